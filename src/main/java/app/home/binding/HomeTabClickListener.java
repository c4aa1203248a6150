package app.home.binding;

import android.graphics.Color;
import android.view.View;

import com.ralvera.fmyj.main.fragment.HomeFragment;

/**
 * Action 0 selects the first tab and action 1 selects the second. Any other action opens an album
 * chosen at random.
 */
public final class HomeTabClickListener implements View.OnClickListener {
    public final int action;
    public final HomeFragment fragment;

    public HomeTabClickListener(HomeFragment homeFragment, int action) {
        this.action = action;
        this.fragment = homeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        HomeFragment homeFragment = this.fragment;
        switch (action) {
            case 0: {
                c3.h_2[] properties = HomeFragment.delegatedProperties;
                E1.f_2.i(homeFragment, "this$0");
                // Tapping the tab that is already active changes nothing.
                if (homeFragment.type != 0) {
                    homeFragment.type = 0;
                    // 8 hides a view (GONE) and 0 shows it (VISIBLE). The other tab's content and
                    // indicator are hidden before this tab's are shown.
                    homeFragment.getBinding().secondTabContent.setVisibility(8);
                    homeFragment.getBinding().firstTabContent.setVisibility(0);
                    homeFragment.getBinding().secondTabIndicator.setVisibility(8);
                    homeFragment.getBinding().firstTabIndicator.setVisibility(0);
                    // Unit 2 is scaled pixels. The selected title is set to 16sp and the other to
                    // 14sp.
                    homeFragment.getBinding().firstTabTitle.setTextSize(2, 16.0f);
                    homeFragment.getBinding().secondTabTitle.setTextSize(2, 14.0f);
                    // The selected title gets the accent colour and the unselected title gets the
                    // dark grey.
                    homeFragment.getBinding().firstTabTitle.setTextColor(Color.parseColor("#fff03fa8"));
                    homeFragment.getBinding().secondTabTitle.setTextColor(Color.parseColor("#ff3d3d3d"));
                    break;
                }
                break;
            }
            case 1: {
                c3.h_2[] properties = HomeFragment.delegatedProperties;
                E1.f_2.i(homeFragment, "this$0");
                if (homeFragment.type != 1) {
                    homeFragment.type = 1;
                    homeFragment.getBinding().firstTabContent.setVisibility(8);
                    homeFragment.getBinding().secondTabContent.setVisibility(0);
                    homeFragment.getBinding().firstTabIndicator.setVisibility(8);
                    homeFragment.getBinding().secondTabIndicator.setVisibility(0);
                    homeFragment.getBinding().firstTabTitle.setTextSize(2, 14.0f);
                    homeFragment.getBinding().secondTabTitle.setTextSize(2, 16.0f);
                    homeFragment.getBinding().secondTabTitle.setTextColor(Color.parseColor("#fff03fa8"));
                    homeFragment.getBinding().firstTabTitle.setTextColor(Color.parseColor("#ff3d3d3d"));
                    break;
                }
                break;
            }
            default: {
                c3.h_2[] properties = HomeFragment.delegatedProperties;
                E1.f_2.i(homeFragment, "this$0");
                // Open the album of a randomly picked tag.
                int size = homeFragment.tagItems.size();
                // nextInt(size) picks an index from 0 to size - 1 of tagItems.
                homeFragment.openAlbum(Z2.d_2.b.a().nextInt(size));
                break;
            }
        }
    }
}
