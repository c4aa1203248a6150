/*
 * Dialog callback whose single method asks the held HomeFragment for its storage permissions with
 * request code 1. Only after that request does it hand the MessageDialog, wrapped in h1.h_2 with
 * 1, to BaseDialog.A.
 */
package app.home.binding;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.ralvera.fmyj.main.fragment.HomeFragment;

public final class HomeDialogCallback implements j1.g {
    public final HomeFragment fragment;

    public HomeDialogCallback(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // j1.g
    public final void a(MessageDialog messageDialog) {
        c3.h_2[] properties = HomeFragment.delegatedProperties;
        HomeFragment homeFragment = this.fragment;
        E1.f_2.i(homeFragment, "this$0");
        homeFragment.requestPermissionWithRationale(homeFragment.storagePermissions, 1);
        BaseDialog.A(new h1.h_2(messageDialog, 1));
    }
}
