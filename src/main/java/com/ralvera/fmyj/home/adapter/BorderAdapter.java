/*
 * Binds each BorderItem to one row of a BaseQuickAdapter list. The base class inflates the item
 * layout given to the constructor, then calls convert with that row's holder and item, which puts
 * the item's name in a text view and its two drawable ids in two image views.
 */
package com.ralvera.fmyj.home.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvera.fmyj.main.data.BorderItem;

public final class BorderAdapter extends BaseQuickAdapter<BorderItem, BaseViewHolder> {
    public BorderAdapter() {
        // item layout resource
        super(2131427771, null);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public final void convert(BaseViewHolder helper, BorderItem item) {
        // Both arguments must be non-null, or Intrinsics throws before any view is touched.
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        // name label, background image and border image
        ((TextView) helper.getView(2131231407)).setText(item.getName());
        ((ImageView) helper.getView(2131231033)).setImageResource(item.getBgId());
        ((ImageView) helper.getView(2131231032)).setImageResource(item.getBorderId());
    }
}
