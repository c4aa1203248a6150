/*
 * Lists drawable resource ids with BaseQuickAdapter. The base class inflates the item layout named
 * in the constructor and calls convert for each row, which shows that row's Integer id in its
 * image view.
 */
package com.ralvera.fmyj.home.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class TagsAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public TagsAdapter() {
        // item layout resource
        super(2131427791, null);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public final void convert(BaseViewHolder helper, Integer item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        ((ImageView) helper.getView(2131231041)).setImageResource(item.intValue());
    }
}
