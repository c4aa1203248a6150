/*
 * Shows a list of drawable resource ids as row backgrounds in a RecyclerView. Callers fill the
 * public items list, getItemCount reports its size, and onCreateViewHolder inflates one row into a
 * PhotoViewHolder. onBindViewHolder then sets the id at the bound position as that holder's
 * container background. Changes to items reach the screen only after the adapter is notified.
 */
package com.ralvera.fmyj.home.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class PhotoAdapter extends RecyclerView.Adapter<PhotoViewHolder> {
    /**
     * Holds resource ids rather than images, and an entry of 0 clears the row background instead
     * of setting one.
     */
    public final ArrayList<Integer> items = new ArrayList<>();

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // item layout resource
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131427788, parent, false);
        Intrinsics.checkNotNull(itemView);
        return new PhotoViewHolder(itemView);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(PhotoViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // position indexes items directly, so it must stay within 0..size-1.
        holder.container.setBackgroundResource(this.items.get(position).intValue());
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }
}
