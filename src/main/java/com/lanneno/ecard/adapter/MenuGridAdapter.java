/*
 * Shared base for the home page menu grids. It inflates item_menu, binds each item's title and
 * optional icon, and sends taps to the subclass. Subclasses supply the title text and the tap
 * action, and may override bindIcon.
 */
package com.lanneno.ecard.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanneno.ecard.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared base of the home page's menu grids: one icon + title cell per item, tap goes to onItemClick.
 */
abstract class MenuGridAdapter<T> extends RecyclerView.Adapter<MenuGridAdapter.Holder> {

    /**
     * Subclasses use this context to start activities from their tap handlers.
     */
    protected Context mContext;
    protected List<T> mData;
    /**
     * Passed through unchanged for subclasses that report it, such as MainFourMenuAdapter.
     */
    protected String mPageTag;

    MenuGridAdapter(Context context, List<T> data, String pageTag) {
        mContext = context;
        // A null list becomes an empty one, so getItemCount and binding never see null.
        mData = data == null ? new ArrayList<T>() : data;
        mPageTag = pageTag;
    }

    /** Replaces the shown items with the new list. */
    public void clearData(List<T> data) {
        // Stores the given list itself, not a copy. notifyDataSetChanged then redraws every cell.
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    abstract String titleOf(T item);

    abstract void onItemClick(T item, int position);

    /**
     * The default does nothing, which leaves the icon as the layout defines it.
     */
    void bindIcon(ImageView icon, T item) {
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        final T item = mData.get(position);
        holder.title.setText(titleOf(item));
        bindIcon(holder.icon, item);
        // Each bind installs a new listener that captures this bind's item and position, so
        // recycled cells report their current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(item, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Safe without a null check, because the constructor and clearData both replace null with
        // an empty list.
        return mData.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;

        Holder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.iv_menu_icon);
            title = (TextView) view.findViewById(R.id.tv_menu_title);
        }
    }
}
