/*
 * Feeds a ViewPager2 from a list of fragment instances supplied by the activity. getItemCount
 * reports the list size and createFragment hands back the stored instance for each page, so page
 * order follows list order.
 */
package com.ralvera.fmyj.main.fragment.adapter;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public final class MainViewPagerAdapter extends FragmentStateAdapter {
    /**
     * Keeps the caller's list object itself rather than a copy, so later edits to that list change
     * the page count and must be followed by notifying the adapter.
     */
    public final List<Fragment> fragments;

    /**
     * @param activity FragmentActivity
     */
    public MainViewPagerAdapter(FragmentActivity activity, ArrayList<Fragment> fragmentList) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(fragmentList, "fragmentList");
        this.fragments = fragmentList;
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public final Fragment createFragment(int position) {
        // Returns the stored instance for position, which must be in 0..size-1.
        return this.fragments.get(position);
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter, androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.fragments.size();
    }
}
