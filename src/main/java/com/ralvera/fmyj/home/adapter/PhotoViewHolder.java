/*
 * Wraps one inflated row and finds its LinearLayout container once, when the holder is built, so
 * each bind skips the view search; the constructor throws if no view is found.
 */
package com.ralvera.fmyj.home.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class PhotoViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout container;

    public PhotoViewHolder(View itemView) {
        super(itemView);
        View findViewById = itemView.findViewById(2131231062);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.container = (LinearLayout) findViewById;
    }
}
