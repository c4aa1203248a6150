/*
 * Click handler for HomeFragment's two-tab header and for its random-album control; the action
 * given at construction picks the branch. Selecting a tab records the choice in the fragment's
 * type field and shows that tab's content and indicator while hiding the other tab's. It also
 * enlarges and recolors that tab's title. The third branch draws a random position within the
 * fragment's tagItems list and opens the album there.
 */
package app.home.binding;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import com.ralvera.fmyj.main.fragment.HomeFragment;

public final class HomeTabClickListener implements View.OnClickListener {
    /**
     * 0 selects the first tab, 1 selects the second tab, and any other value opens a random album.
     */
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
                // Tapping the tab that is already selected changes nothing. type is set before the
                // views change, so the field names the tab these views now show.
                if (homeFragment.type != 0) {
                    homeFragment.type = 0;
                    // The other tab's content and indicator are hidden before this tab's are shown.
                    homeFragment.getBinding().secondTabContent.setVisibility(View.GONE);
                    homeFragment.getBinding().firstTabContent.setVisibility(View.VISIBLE);
                    homeFragment.getBinding().secondTabIndicator.setVisibility(View.GONE);
                    homeFragment.getBinding().firstTabIndicator.setVisibility(View.VISIBLE);
                    // The selected title is set to 16sp and the other to 14sp.
                    homeFragment.getBinding().firstTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
                    homeFragment.getBinding().secondTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                    // The selected title takes #fff03fa8 and the other title takes #ff3d3d3d; case
                    // 1 applies the same two values the other way round.
                    homeFragment.getBinding().firstTabTitle.setTextColor(Color.parseColor("#fff03fa8"));
                    homeFragment.getBinding().secondTabTitle.setTextColor(Color.parseColor("#ff3d3d3d"));
                    break;
                }
                break;
            }
            case 1: {
                c3.h_2[] properties = HomeFragment.delegatedProperties;
                E1.f_2.i(homeFragment, "this$0");
                // Mirror of case 0 for the second tab: the same guard, the same visibility swap
                // and the same sizes and colors with the tabs exchanged.
                if (homeFragment.type != 1) {
                    homeFragment.type = 1;
                    homeFragment.getBinding().firstTabContent.setVisibility(View.GONE);
                    homeFragment.getBinding().secondTabContent.setVisibility(View.VISIBLE);
                    homeFragment.getBinding().firstTabIndicator.setVisibility(View.GONE);
                    homeFragment.getBinding().secondTabIndicator.setVisibility(View.VISIBLE);
                    homeFragment.getBinding().firstTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                    homeFragment.getBinding().secondTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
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
                // The bound passed to nextInt is the size of tagItems when the click happens, so
                // the drawn number is used as a position in that list and handed to openAlbum.
                homeFragment.openAlbum(Z2.d_2.b.a().nextInt(size));
                break;
            }
        }
    }
}
