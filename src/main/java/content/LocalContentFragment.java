/*
 * Shows the local web UI in a WebView. The page URL is the native web server's URL, extended with
 * keyMode and isOnline query parameters when the fragment has arguments. launch is the static way
 * into VideoPlayerActivity. The runtime must be installed before the view is created.
 */
package content;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvovex.kadrm.ui.VideoPlayerActivity;

import app.content.BaseFragment;
import app.content.KadrmRuntime;

/**
 * The content screen: the local web UI, served by the native web server, in a WebView. The key
 * mode and online flag of its arguments are handed to the page as query parameters.
 */
public class LocalContentFragment extends BaseFragment {

    /**
     * Starts the player for the URI.
     */
    public static void launch(Activity activity, Uri uri) {
        // An explicit intent to VideoPlayerActivity, carrying ACTION_VIEW and the URI as its data.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri, activity, VideoPlayerActivity.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Depends on KadrmRuntime already being installed with its services and web server, so
        // this fragment must not be shown before initialization.
        Uri.Builder url = Uri.parse(KadrmRuntime.getInstance().getServices().getWebServer().getServerUrl()).buildUpon();
        Bundle arguments = getArguments();
        // Without arguments, as in MainContentFragment, the page loads the bare server URL.
        if (arguments != null) {
            url.appendQueryParameter("keyMode", arguments.getString("keyMode"));
            // A missing isOnline argument reads as false and is still sent as "false".
            url.appendQueryParameter("isOnline", String.valueOf(arguments.getBoolean("isOnline")));
        }
        // A new WebView is built each time the view is created, so page state is not kept across
        // view recreation.
        WebView webView = new WebView(getHostContext());
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url.build().toString());
        return webView;
    }
}
