/*
 * Shows a placeholder fragment when the activity is created, then initializes the runtime in the
 * background. It uses an InitTask when the runtime is not installed and an InitThread otherwise.
 * initAndRoute then prepares the storage root folder and picks the first content screen from the
 * intent's "key" parameter or the stored key info. Key presses are ignored until initAndRoute has
 * set the logger and cleared initTask; after that Back is routed through the navigator.
 */
package com.syvovex.kadrm.ui;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.syvovex.kadrm.R;

import java.io.File;
import java.util.List;

import content.Screens;
import content.InitRunnable;
import content.InitTask;
import content.InitThread;
import app.content.KadrmRuntime;
import app.content.KeyHasher;
import app.content.KeyMode;
import app.content.KeyModeResult;
import app.content.LayoutInflatingFragment;
import app.content.AbstractLogger;
import app.content.BaseFragment;
import app.content.ContentManager;
import content.LocalContentFragment;
import app.content.Logger;
import content.MainContentFragment;
import content.ScreenHelper;
import app.content.StorageLocations;

import org.jetbrains.annotations.NotNull;

public class MainContentActivity extends FragmentActivity
{
  private AbstractLogger logger;

  /**
   * Built in the constructor, bound to this activity, handed to InitTask and exposed through
   * getScreenHelper.
   */
  private final ScreenHelper screenHelper;

  private KadrmRuntime environment;

  /**
   * Non-null only while an InitTask started by onCreate is pending; initAndRoute and onDestroy
   * clear it, and onKeyDown uses it as a gate.
   */
  private InitTask initTask;

  public MainContentActivity()
  {
    this.screenHelper = new ScreenHelper(this);
  }

  /**
   * Static and given the activity explicitly; environment and logger are assigned first because
   * every later step logs or reads the runtime through them.
   */
  public static void initAndRoute(MainContentActivity mainActivity) {

    mainActivity.environment = KadrmRuntime.getInstance();
    mainActivity.logger = mainActivity.environment.getLogger();

    mainActivity.logger.info( "[device] Device:%s, Model:%s, OSVersion: [%s], name[%s]", Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE, KadrmRuntime.class.getCanonicalName() );

    // Create data folder
    StorageLocations storageLocations = mainActivity.environment.getStorageLocations();

    File rootFolder = storageLocations.getRootDir();

    if ( !rootFolder.exists() ) {
      if ( !rootFolder.mkdirs() ) {
        mainActivity.logger.error("Unable to create root folder:" + rootFolder);
      }
    }

    // list() returns null when the path is not a readable directory, so extraction happens only
    // for a folder that exists and is empty.
    String[] files = rootFolder.list();

    // Populate an empty root folder with the bundled webpages
    if ( null != files && 0 == files.length ) {
      KeyHasher.extractWebpages(mainActivity, "Webpages",
        rootFolder, mainActivity.logger);
    }

    ContentManager contentMgr = mainActivity.environment.getContentManager();

    // Having keys counts as online; only then is the launching intent consulted for a key.
    boolean isOnline = contentMgr.hasKeys();
    mainActivity.logger.info( "[device] isOnline: [%s]", isOnline );

    // Determine whether the intent carries a key
    boolean intentHasKey = false;
    if ( isOnline ) {
      // I'm going to let what is present in the intent make the decision
      Uri intentURI = mainActivity.getIntent().getData();

      String keyValue = null;

      // Android's getQueryParameter throws on opaque URIs such as "mailto:x", so only hierarchical
      // URIs are queried.
      if ( intentURI != null && intentURI.isHierarchical() ) {
        keyValue = intentURI.getQueryParameter( "key" );
      }

      // A missing or empty "key" parameter leaves intentHasKey false; offline it stays false
      // whatever the intent holds.
      intentHasKey = !TextUtils.isEmpty(keyValue);
    }

    // Check if the application should go straight to content viewing here.
    if ( intentHasKey ) {
      KeyMode mode = KeyMode.SINGLE_KEY_MODE;

      Uri uri = mainActivity.getIntent().getData();
      // The intent's full URI is passed on, not just the extracted key, and the method returns
      // before stored key info is read.
      mainActivity.finish();
      LocalContentFragment.launch( mainActivity, uri );
      mainActivity.initTask = null;
      return;
    }

    // Reached only when the intent supplied no usable key, including every offline case.
    KeyModeResult keyInfo = contentMgr.getKeyInfo();

    mainActivity.logger.info("[device] keyInfo mode: [%s] size [%s]", keyInfo.getMode(), keyInfo.getKeys().size());

    boolean singleKeyMode = keyInfo.getMode() == KeyMode.SINGLE_KEY_MODE;

    // Check if the application should go straight to web viewing here
    if ( singleKeyMode ) {
      Uri uri = null;
      List<String> keys = keyInfo.getKeys();
      // With stored keys ["k1", "k2"], only "k1" is used, giving serverUrl plus "?key=k1"; an
      // empty list is logged and the launch still happens with a null URI.
      if ( keys.size() > 0 ) {
        String keyValue = keys.get(0);
        Uri uriBase = Uri.parse(mainActivity.environment.getAppInfo().serverUrl);
        Uri.Builder builder = uriBase.buildUpon();
        builder.appendQueryParameter( "key", keyValue );
        uri = builder.build();
      }
      else {
        mainActivity.logger.error("Key list is empty");
      }
      mainActivity.finish();
      LocalContentFragment.launch( mainActivity, uri );
    } else {
      KeyMode keyMode = keyInfo.getMode();

      // Multi-key or other modes stay in this activity; the mode travels as its enum name string
      // so the fragment can read it back from the bundle.
      BaseFragment fragment = new LocalContentFragment();
      final Bundle bundle = new Bundle();
      bundle.putString( "keyMode",  keyMode.name() );
      bundle.putBoolean( "isOnline",  isOnline );
      fragment.setArguments( bundle );

      Screens.Navigator.show( mainActivity, fragment );
    }

    mainActivity.initTask = null;
  }

  /**
   * Replaces the current screen with a MainContentFragment built around this activity.
   */
  public static void showContent( MainContentActivity mainActivity )
  {
    Screens.Navigator.show( mainActivity, new MainContentFragment( mainActivity ) );
  }

  public static ScreenHelper getScreenHelper(MainContentActivity mainActivity)
  {
    return mainActivity.screenHelper;
  }

  @TargetApi(Build.VERSION_CODES.CUPCAKE)
  @Override
  protected void onCreate( Bundle savedInstanceState )
  {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_main_content);

    // Show the initial fragment, then initialize the environment in the background
    Screens.Navigator.show( this, new LayoutInflatingFragment() );

    // Only the not-installed path sets initTask, so only that path blocks key handling through the
    // initTask check.
    if ( !KadrmRuntime.isInstalled() ) {
      initTask = new InitTask(this.getApplicationContext(), new Handler(), screenHelper, new Logger());
      initTask.execute();
    }
    else {
      new InitThread( new InitRunnable( this ), "init" ).start();
    }
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // Stops a still-pending initialization so it does not continue after the activity is gone.
    if ( initTask != null ) {
      initTask.cancel(true);
      initTask = null;
    }
  }

  @Override
  public boolean onKeyDown( int keyCode, @NotNull KeyEvent event )
  {
    // Key events are declined while initTask is set or the logger is not yet set, so none reach
    // the handling below until initAndRoute has run.
    if ( initTask != null || logger == null )
      return false;

    logger.info( ": LocalContentScreen.onKeyDown(): " + event.toString());
    switch ( keyCode ) {
      // Back is consumed after the navigator steps back; every other key falls through to the
      // default handling.
      case KeyEvent.KEYCODE_BACK: {
        Screens.Navigator.goBack( this );
        return true;
      }
    }

    return super.onKeyDown( keyCode, event );
  }
}
