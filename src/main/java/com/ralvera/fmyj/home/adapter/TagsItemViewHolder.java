/*
 * A RecyclerView view holder with no fields of its own and a protected constructor.
 */
package com.ralvera.fmyj.home.adapter;

import androidx.recyclerview.widget.RecyclerView;

public final class TagsItemViewHolder extends RecyclerView.ViewHolder {
    protected TagsItemViewHolder() {
        super(null);
    }
}
