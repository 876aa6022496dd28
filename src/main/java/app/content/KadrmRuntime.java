/*
 * Builds and holds one process-wide runtime. The native proxy library loads when the class
 * initializes. install then constructs the runtime, whose constructor creates settings,
 * preferences, storage locations, native services and the content manager in dependency order. The
 * constructor next compares free space on external and internal storage and records the chosen
 * storage type. It clears the WebUI asset folder whenever the app version stored in preferences
 * differs from this build's, then stores the current version. getInstance returns null until
 * install runs.
 */
package app.content;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public class KadrmRuntime {

  private static final String LOG_PREFIX = String.format("[%s] ", KadrmRuntime.class.getSimpleName());

  static {
    // Loading in the static initializer puts the native library in place before any constructor or
    // static method of this class runs, and a missing library fails class initialization.
    System.loadLibrary("kadrm_proxy");
  }

  private final KadrmServices services;

  public final SettingsStore settingsStore;

  public final Preferences preferences;

  public final Session logger;

  private final ContentManager contentManager;

  public final StorageLocations storageLocations;

  public final LogConfig appInfo;

  public final LogConfig getAppInfo() {
        return this.appInfo;
     }

  public final StorageLocations getStorageLocations() {
        return this.storageLocations;
     }

  public final KadrmServices getServices() {
        return this.services;
     }

  public final ContentManager getContentManager() {
        return this.contentManager;
     }

  public final SettingsStore getSettingsStore() {
        return this.settingsStore;
     }

  public final Preferences getPreferences() {
        return this.preferences;
     }

  public final Session getLogger() {
        return this.logger;
     }

  
  private KadrmRuntime(@NotNull LogConfig appInfo, @NotNull Session logger) {
        this.launched = true;
        this.appInfo = appInfo;
        this.logger = logger;
        Context context = this.appInfo.context;

        // The order matters: Preferences is initialized before StorageLocations reads it, services
        // take the storage root and WebUI asset paths, and the content manager takes the services;
        // settingsStore receives this runtime before its construction finishes.
        this.settingsStore = new SettingsStore(this.appInfo, logger, this);
        this.preferences = new Preferences(context, logger);
        this.preferences.init();
        this.storageLocations = new StorageLocations(this.appInfo, logger, preferences);
        this.services = new KadrmServices(this.logger, this.appInfo, this.storageLocations);
        this.contentManager = new ContentManager(this, this.services);


        logger.debug(LOG_PREFIX + "=== Launched " + this.appInfo.packageName + ' ' + this.appInfo.appVersion + " [" + this.appInfo.outputPath + "] =");
        boolean externalStorageUsable;
        long externalStorageSpace = 0L;
        // Choose external storage only when it has clearly more free space than internal storage
        {
          File envDirectory;
          StatFs statFS;
          long blockSize;
          long availableBlocks;

          // Emulated external storage shares space with internal storage
           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Environment.isExternalStorageEmulated()) {
            logger.warn("StorageLocationItem: Rejecting request for application external storage:  shares space with application internal storage");
             externalStorageUsable = false;
           }else {
            externalStorageUsable = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
           }


          if (externalStorageUsable) {
            // Free space on external storage
            envDirectory = Environment.getExternalStorageDirectory();
            statFS = new StatFs(envDirectory.getPath());

            if(Build.VERSION.SDK_INT < (Build.VERSION_CODES.JELLY_BEAN_MR2)){
              blockSize = statFS.getBlockSize();
              availableBlocks = statFS.getAvailableBlocks();
            }else{
              blockSize = statFS.getBlockSizeLong();
              availableBlocks = statFS.getAvailableBlocksLong();
            }
            externalStorageSpace = availableBlocks * blockSize;
          }

          // Free space on internal storage
          envDirectory = Environment.getDataDirectory();
          statFS = new StatFs(envDirectory.getPath());
          if(Build.VERSION.SDK_INT < (Build.VERSION_CODES.JELLY_BEAN_MR2)){
            blockSize = statFS.getBlockSize();
            availableBlocks = statFS.getAvailableBlocks();
          }else{
            blockSize = statFS.getBlockSizeLong();
            availableBlocks = statFS.getAvailableBlocksLong();
          }
          long internalStorageSpace = availableBlocks * blockSize;

          int storageType;
          // External storage wins only with a margin above 5 MiB. With 100 MiB free internally,
          // 110 MiB external picks EXTERNAL while 104 MiB picks INTERNAL. When external storage
          // was rejected its space stays 0, so INTERNAL is chosen.
          if (externalStorageSpace > internalStorageSpace + 5L * 1024 * 1024) {
            storageType = StorageTypeIndex.get(StorageType.EXTERNAL);
          } else {
            if (externalStorageSpace < 0) {
              logger.error("StorageLocationItem: Error: available external storage = " + externalStorageSpace);
            }
            storageType = StorageTypeIndex.get(StorageType.INTERNAL);
          }
          // Stores the StorageTypeIndex value minus one, as a string, under the StorageType key of
          // the storage locations' preference store.
          this.storageLocations.preferences.settings.store.put("ConfigSettings_" + "StorageType", String.valueOf(storageType - 1));
        }

        File webuiRoot = this.storageLocations.webUiAssets;


        // The prefix is set from the storage root only here, after StorageLocations has been
        // built.
        this.appInfo.prefix = this.storageLocations.rootDir.getPath();

        PreferenceSettings settings = this.preferences.settings;
        String storedVersion = settings.store.get("ConfigSettings_" + "MostRecentAppVersion");
        String previousVersion = storedVersion == null ? "" : storedVersion;
        String buildVersion = this.appInfo.appVersion;
        // Existing WebUI assets are kept only when the recorded version equals this build's
        // version.
        boolean isSameVersion = buildVersion != null && previousVersion.equals(buildVersion);

        try {
          // A missing stored version reads as an empty string, so a first launch or a null build
          // version counts as a change and clears the folder, which is then recreated if absent.
          if(!isSameVersion) {
            KeyHasher.clearDirectory(webuiRoot);

            if (!webuiRoot.exists() && !webuiRoot.mkdirs()) {
              logger.warn("Unable to create folder:" + webuiRoot.getAbsolutePath());
            }
          }
        } catch (Exception e) {
          // Clearing failures are only logged and construction continues, so the current version
          // is still recorded below.
          logger.logException(" Caught exception clearing WebUI assets from " + webuiRoot.getAbsolutePath(), e);
        }

        //Now that we've either cleared out the old assets or left them alone, set this as the most recent app version
        settings.store.put("ConfigSettings_" + "MostRecentAppVersion", buildVersion);
  }

  private boolean launched;

  private static KadrmRuntime instance = null;

  public static void install(@NotNull LogConfig appInfo, Session logger) {
      // Each call constructs a new runtime and overwrites the stored instance.
      instance = new KadrmRuntime(appInfo, logger);
  }

  public static KadrmRuntime getInstance() {
      return instance;
  }

  public static boolean isInstalled() {
      return instance != null;
  }
  
}
