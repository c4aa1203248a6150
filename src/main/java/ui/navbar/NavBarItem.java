/*
 * Bottom navigation item view that supplies its own item layout and default margin resources to
 * NavigationBarItemView. It also changes measuring: when the parent leaves the height unspecified,
 * the item takes at least the height given in the spec.
 */
package ui.navbar;

import android.content.Context;
import android.view.View;

import com.google.android.material.navigation.NavigationBarItemView;
import com.ralvera.fmyj.R;

public final class NavBarItem extends NavigationBarItemView {
    @Override // com.google.android.material.navigation.NavigationBarItemView
    public final int getItemDefaultMarginResId() {
        return R.dimen.mtrl_navigation_bar_item_default_margin;
    }

    @Override // com.google.android.material.navigation.NavigationBarItemView
    public final int getItemLayoutResId() {
        return R.layout.layout_bottom_navigation_item;
    }

    public NavBarItem(Context context) {
        super(context);
    }

    @Override // com.google.android.material.navigation.NavigationBarItemView, android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With an unspecified height, take at least the size that was passed in.
        if (View.MeasureSpec.getMode(heightMeasureSpec) == 0) {
            int size = View.MeasureSpec.getSize(heightMeasureSpec);
            int measuredHeight = getMeasuredHeight();
            setMeasuredDimension(getMeasuredWidthAndState(), Math.max(measuredHeight, size));
        }
    }
}
