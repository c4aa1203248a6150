package listener;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.velvivel.ctl.common.ui.CommonWebViewActivity;

import config.AppConfig;

/**
 * An underlined link in a consent dialog's text: index 0 opens the user agreement, 1 the privacy
 * policy, the same pages the Mine tab opens.
 */
public class AgreementLinkSpan extends ClickableSpan {
    public final DialogFragment dialog;
    public final int index;

    public AgreementLinkSpan(DialogFragment dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public final void onClick(View widget) {
        Context context = dialog.requireContext();
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        if (index == 0) {
            intent.putExtra("title", "用户协议");
            intent.putExtra("url", "https://advert.app.example/web/pages/camera/polices?appKey=" + AppConfig.appKey);
        } else {
            intent.putExtra("title", "隐私政策");
            intent.putExtra("url", "https://advert.app.example/web/pages/camera/privacy?appKey=" + AppConfig.appKey);
        }
        context.startActivity(intent);
    }
}
