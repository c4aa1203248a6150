/*
 * Forwards a WebView's loading progress and page title to a CommonWebViewActivity's views. Each
 * callback calls the superclass first, then reads the activity's binding at call time. It skips
 * the update when the binding or target view is null, so events arriving while no binding is set
 * are ignored.
 */
package app.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.velvivel.ctl.common.ui.CommonWebViewActivity;
import com.velvivel.ctl.databinding.ActivityCommonWebviewBinding;

public final class CommonWebChromeClient extends WebChromeClient {
    public final CommonWebViewActivity activity;

    public CommonWebChromeClient(CommonWebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView webView, int progress) {
        super.onProgressChanged(webView, progress);
        ActivityCommonWebviewBinding binding = activity.binding;
        if (binding != null) {
            RoundCornerProgressBar progressBar = binding.progressBar;
            if (progressBar != null) {
                // progress is the WebView's 0–100 value, passed straight to the bar.
                progressBar.setProgress(progress);
            }
        }
    }

    @Override
    public final void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        // When showTitle is false, the title view is never touched.
        if (activity.showTitle) {
            ActivityCommonWebviewBinding binding = activity.binding;
            TextView tvTitle;
            if (binding != null) {
                tvTitle = binding.tvTitle;
            } else {
                tvTitle = null;
            }
            if (tvTitle != null) {
                tvTitle.setText(title);
            }
        }
    }
}
