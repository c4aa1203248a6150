package listener;

import android.content.Context;
import android.content.Intent;

import com.velvivel.ctl.common.ui.CommonWebViewActivity;

import config.AppConfig;

/**
 * The user-agreement (index 0) and privacy (index 1) pages that the consent links open, the same
 * pages the Mine tab opens.
 */
final class AgreementPages {
    private AgreementPages() {}

    static void open(Context context, int index) {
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
