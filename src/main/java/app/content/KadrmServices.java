/*
 * Owns two native objects: a content system rooted at the storage root and a web server serving
 * the WebUI assets. It also fetches encryption keys from the UFS server named in the app
 * configuration and can probe whether that server is reachable. Both objects are created in the
 * constructor, which on failure tears down whatever was already built and rethrows as
 * ExceptionInInitializerError. The getters read the holders under the instance lock and throw
 * IllegalArgumentException when a holder is empty, for example after releaseContentSystem.
 */
package app.content;

import android.content.Context;
import android.net.Uri;

import com.syvovex.kadrm_java_proxy.CClientContentSystem;
import com.syvovex.kadrm_java_proxy.CKadrmBaseException;
import com.syvovex.kadrm_java_proxy.CSimpleWebServer;
import com.syvovex.kadrm_java_proxy.CUfsClient;
import com.syvovex.kadrm_java_proxy.LtvKeyEx;
import com.syvovex.kadrm_java_proxy.UfsLtvKeyData;
import com.syvovex.kadrm_java_proxy.VectorLtvKeyEx;

import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class KadrmServices {
  private static final String LOG_TAG = "[KaDRM:" + KadrmServices.class.getSimpleName() + "] ";

  OptionalValue<CClientContentSystem> contentSystemHolder;

  OptionalValue<CSimpleWebServer> webServerHolder;

  public final @NotNull CClientContentSystem getContentSystem() {
    CClientContentSystem contentSystem;
    synchronized(this){
      contentSystem = this.contentSystemHolder.value;
      if (contentSystem == null) {
        throw new IllegalArgumentException();
      }
    }
      return contentSystem;
  }

  public final @NotNull CSimpleWebServer getWebServer() {
        CSimpleWebServer webServer;
    synchronized(this){
      webServer = this.webServerHolder.value;
      if (webServer == null) {
        throw new IllegalArgumentException();
      }
    }
      return webServer;
  }

  private final LogConfig appInfo;

  private final Session logger;

  public boolean ready;

  private final Context context;

  public KadrmServices(Session logger, LogConfig appInfo, StorageLocations storageLocations) {
    this.contentSystemHolder = new OptionalValue<>();
    this.webServerHolder = new OptionalValue<>();
    this.ready = false;
    this.context = appInfo.context;
    this.logger = logger;
    this.appInfo = appInfo;
    // This IP may be null, as getEncryptionKeys checks, and is passed unchanged to both native
    // constructors.
    String localNetworkIp = NetworkUtils.IpLookup.lookup(this.context);

    String ufsUrl = this.appInfo.ufsUrl;
    this.logger.debug(LOG_TAG + "App server: " + ufsUrl);

    String appVersion = this.appInfo.appVersion;
    try {
        CClientContentSystem contentSystem = new CClientContentSystem(-1, localNetworkIp,
                storageLocations.rootDir.getAbsolutePath(), ufsUrl, appVersion);
      this.contentSystemHolder = new OptionalValue<>(contentSystem);

        CSimpleWebServer webServer = new CSimpleWebServer(-1, localNetworkIp,
                                                          storageLocations.webUiAssets.getAbsolutePath());
      this.webServerHolder = new OptionalValue<>(webServer);
    } catch (Exception e) {
      // If the web server constructor is what threw, its holder is still empty, so only the
      // content system gets shut down.
      releaseContentSystem();

      if (this.webServerHolder.value != null) {
        try {
          new WebServerShutdown(this).run();
        } catch (Exception e1) {
          logger.logException("Exception", e1);
        }
      }

        webServerHolder = new OptionalValue<>();
      throw new ExceptionInInitializerError(e);
    }
  }

  private synchronized void releaseContentSystem() {

    if (this.contentSystemHolder.value != null) {
      try {
        new ContentSystemShutdown(this).run();
      } catch (Exception e) {
        logger.logException("Exception", e);
      }
    }

        contentSystemHolder = new OptionalValue<>();
  }

  /**
   * Returns an empty list when no local IP is found; otherwise asks a new UFS client for keys and
   * copies them into a fresh list only on SUCCESS status.
   */
  public final @NotNull List<LtvKeyEx> getEncryptionKeys() {
      List<LtvKeyEx> result = new ArrayList<>();

    try {
      if (false) {
          throw (CKadrmBaseException) null;
      }

      String ufsUrl = this.appInfo.ufsUrl;
        CUfsClient ufsClient = new CUfsClient(ufsUrl);
        String localNetworkIp = NetworkUtils.IpLookup.lookup(this.context);
      if (localNetworkIp != null) {
        String remoteUfsIp = this.appInfo.serverUrl;
        this.logger.debug(LOG_TAG + ":  Calling getKey(" + remoteUfsIp + ')');

          UfsLtvKeyData ufsLtvKeyData = ufsClient.getKey(localNetworkIp, remoteUfsIp);

        this.logger.debug(LOG_TAG + ":  getKey returned status " + ufsLtvKeyData.getStatus().toString() + ", key count: " + ufsLtvKeyData.getKeys().size());
        if (UfsLtvKeyData.Status.SUCCESS != ufsLtvKeyData.getStatus()) {
          this.logger.error(LOG_TAG + ":Error: status" + ufsLtvKeyData.getStatus().toString());

          // After a failed first call, retries at most five times, sleeping 2 seconds before each,
          // and stops at the first SUCCESS; the worst case is six calls and about 10 seconds of
          // waiting.
          for(int i = 5; i > 0; --i) {
            Thread.sleep(2000L);
            ufsLtvKeyData = ufsClient.getKey(localNetworkIp, remoteUfsIp);
            if (UfsLtvKeyData.Status.SUCCESS == ufsLtvKeyData.getStatus()) {
              break;
            }
          }
        }

        if (UfsLtvKeyData.Status.SUCCESS == ufsLtvKeyData.getStatus()) {
            VectorLtvKeyEx keys = ufsLtvKeyData.getKeys();
            for(int n = 0; n < keys.size(); ++n) {
            result.add(keys.get(n));
          }
        }
      } else {
        this.logger.warn(LOG_TAG + ": Could not find my local IP address over WiFi.  Skipping getKey() check.");
        return Collections.emptyList();
      }
    } catch (CKadrmBaseException ex) {
      this.logger.logException("Exception:  getVectorLtvKeyEx() failed!", ex);
    } catch (InterruptedException ex) {
      this.logger.logException("Exception:", ex);
    }

      return result;
  }

  public final boolean isUfsReachable(String remoteUfsIp) {
      boolean result = false;
      Socket socket = null;

    try {
        Uri uri = Uri.parse(remoteUfsIp);
        int port;
      if (uri.getPort() > 0) {
          port = uri.getPort();
      } else if ("https".equals(uri.getScheme())) {
          port = 443;
      } else if ("http".equals(uri.getScheme())) {
          port = 80;
      } else {
          port = 0;
      }

      socket = new Socket(uri.getHost(), port);
      socket.getInputStream();
   
      result = true;
      this.logger.info(LOG_TAG + "Connected to UFS.  We are on the plane");
    } catch (Exception e) {
      this.logger.error("Cannot connect to UFS.  We are not on the plane:" + e.getClass().getSimpleName());
    } finally {
      // The socket is closed in every case; a close failure is only logged and does not change the
      // result.
      if (socket != null) {
        try {
          socket.close();
        } catch (Exception e) {
          this.logger.logException("Exception", e);
        }
      }

    }

      return result;
  }
}
