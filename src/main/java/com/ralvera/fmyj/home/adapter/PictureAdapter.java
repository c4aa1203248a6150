package com.ralvera.fmyj.home.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvera.fmyj.main.data.TagsData;

/**
 * Shows a tag image and marks selected items with an overlay.
 */
public final class PictureAdapter extends BaseQuickAdapter<TagsData, BaseViewHolder> {
    public PictureAdapter() {
        // item layout resource
        super(2131427789, null);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public final void convert(BaseViewHolder helper, TagsData item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        ((ImageView) helper.getView(2131231041)).setImageResource(item.getId());
        // The overlay of an unselected row is GONE, so it takes no space at all.
        boolean select = item.getSelect();
        // selection overlay is shown only for selected items
        ((RelativeLayout) helper.getView(2131231241)).setVisibility(select ? View.VISIBLE : View.GONE);
    }
}
