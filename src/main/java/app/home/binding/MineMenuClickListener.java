/*
 * Click handler for MineFragment's menu entries, with the action given at construction picking the
 * entry. Actions 0 and 1 report a click event through the fragment's view model when it has one.
 * They then open CommonWebViewActivity with a title and a URL made of a fixed base plus
 * AppConfig.appKey. Any other action opens AboutUsActivity.
 */
package app.home.binding;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ralvera.fmyj.activity.AboutUsActivity;
import com.ralvera.fmyj.base.AppManager;
import com.ralvera.fmyj.main.fragment.MineFragment;
import com.velvivel.ctl.common.ui.CommonWebViewActivity;
import com.velvivel.ctl.common.viewmodel.MainViewModel;

import config.AppConfig;
import kotlin.jvm.internal.Intrinsics;

public final class MineMenuClickListener implements View.OnClickListener {
    /**
     * 0 and 1 open CommonWebViewActivity on two different pages, reporting "userAgreementClick"
     * and "privacyClick" respectively. Any other value opens AboutUsActivity.
     */
    public final int action;
    public final MineFragment fragment;

    public MineMenuClickListener(MineFragment mineFragment, int action) {
        this.action = action;
        this.fragment = mineFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                MainViewModel mainViewModel = fragment.viewModel;
                // The event is sent only when the fragment has a view model. It is sent before the
                // config check below, so it is recorded even when that check throws and no page
                // opens.
                if (mainViewModel != null) {
                    Context context = fragment.requireContext();
                    mainViewModel.reportEvent(context, "userAgreementClick");
                }
                // CommonWebViewActivity receives its page through the "title" and "url" extras.
                // The url is the fixed base followed directly by AppConfig.appKey.
                Intent intent = new Intent(fragment.getContext(), CommonWebViewActivity.class);
                intent.putExtra("title", "用户协议");
                StringBuilder sb = new StringBuilder("https://advert.app.example/web/pages/camera/polices?appKey=");
                // Without an app config the lateinit check throws
                // UninitializedPropertyAccessException, so no page is opened.
                if (AppManager.getConfig() == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                    throw null;
                }
                sb.append(AppConfig.appKey);
                intent.putExtra("url", sb.toString());
                fragment.startActivity(intent);
                break;
            }
            case 1: {
                MainViewModel mainViewModel = fragment.viewModel;
                // Same order as case 0: report "privacyClick" if possible, then build the page
                // intent, then check the config.
                if (mainViewModel != null) {
                    Context context = fragment.requireContext();
                    mainViewModel.reportEvent(context, "privacyClick");
                }
                Intent intent = new Intent(fragment.getContext(), CommonWebViewActivity.class);
                intent.putExtra("title", "隐私政策");
                StringBuilder sb = new StringBuilder("https://advert.app.example/web/pages/camera/privacy?appKey=");
                if (AppManager.getConfig() == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                    throw null;
                }
                sb.append(AppConfig.appKey);
                intent.putExtra("url", sb.toString());
                fragment.startActivity(intent);
                break;
            }
            default: {
                // The hosting activity serves as the context, and no extras are passed.
                fragment.startActivity(new Intent(fragment.getActivity(), AboutUsActivity.class));
                break;
            }
        }
    }
}
