/*
 * Routes banner clicks and list item clicks from HomeFragment's views back to that fragment. A
 * banner click first stores the tapped position on the fragment. It then either requests camera
 * permissions with request code 2 or opens BannerActivity at that position. An item click calls
 * openPhotoActivity when action is 0 and openAlbum otherwise, passing the clicked position in both
 * cases.
 */
package app.home.binding;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvera.fmyj.home.BannerActivity;
import com.ralvera.fmyj.main.fragment.HomeFragment;
import com.youth.banner.listener.OnBannerListener;

public final class HomeFragmentListener implements OnBannerListener, g0.a_2 {
    /**
     * Only item clicks read this: 0 selects openPhotoActivity, any other value selects openAlbum.
     * Banner clicks behave the same for every value.
     */
    public final int action;
    public final HomeFragment fragment;

    public HomeFragmentListener(HomeFragment homeFragment, int action) {
        this.action = action;
        this.fragment = homeFragment;
    }

    @Override // com.youth.banner.listener.OnBannerListener
    public final void OnBannerClick(Object obj, int position) {
        c3.h_2[] properties = HomeFragment.delegatedProperties;
        HomeFragment homeFragment = this.fragment;
        E1.f_2.i(homeFragment, "this$0");
        // Stored before the permission check, so the position stays on the fragment even when this
        // call returns early to request permissions. The obj argument is not used.
        homeFragment.bannerIndex = position;
        if (!homeFragment.hasCameraPermissions()) {
            homeFragment.requestPermissionWithRationale(homeFragment.cameraPermissions, 2);
            return;
        }
        Intent intent = new Intent(homeFragment.requireContext(), BannerActivity.class);
        // The tapped position travels to BannerActivity in the "index" extra.
        intent.putExtra("index", position);
        homeFragment.startActivity(intent);
    }

    @Override // g0.a_2
    public final void a(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        int action = this.action;
        HomeFragment homeFragment = this.fragment;
        switch (action) {
            case 0: {
                c3.h_2[] properties = HomeFragment.delegatedProperties;
                E1.f_2.i(homeFragment, "this$0");
                E1.f_2.i(view, "view");
                homeFragment.openPhotoActivity(position);
                return;
            }
            default: {
                c3.h_2[] properties = HomeFragment.delegatedProperties;
                E1.f_2.i(homeFragment, "this$0");
                E1.f_2.i(view, "view");
                homeFragment.openAlbum(position);
                return;
            }
        }
    }
}
