/*
 * Shows the activity's progress bar when a page starts loading and hides it when the page
 * finishes. The binding is read on each call, and nothing happens if it or the bar is null.
 */
package app.webview;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velvivel.ctl.common.ui.CommonWebViewActivity;
import com.velvivel.ctl.databinding.ActivityCommonWebviewBinding;

public final class CommonWebViewClient extends WebViewClient {
    public final CommonWebViewActivity activity;

    public CommonWebViewClient(CommonWebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        ActivityCommonWebviewBinding binding = activity.binding;
        View progressBar;
        if (binding != null) {
            progressBar = binding.progressBar;
        } else {
            progressBar = null;
        }
        if (progressBar != null) {
            // GONE takes the bar out of the layout; onPageStarted sets it back to VISIBLE on the
            // next load.
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        ActivityCommonWebviewBinding binding = activity.binding;
        View progressBar;
        if (binding != null) {
            progressBar = binding.progressBar;
        } else {
            progressBar = null;
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
