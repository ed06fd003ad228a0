/*
 * Builds the home page's top menu grid from MenuBean items with icon and title, and reports taps
 * outward instead of navigating itself.
 */
package com.lanneno.ecard.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.lanneno.ecard.http.mvp.model.MenuBean;

import java.util.List;

/**
 * The home page's row of menu buttons; a tap is reported with the page tag.
 */
public class MainFourMenuAdapter extends MenuGridAdapter<MenuBean> {

    /**
     * Null until setOnMenuClickListener is called. Taps are ignored until then.
     */
    private OnMenuClicked mListener;

    public MainFourMenuAdapter(Context context, List<MenuBean> data, String pageTag) {
        super(context, data, pageTag);
    }

    public void setOnMenuClickListener(OnMenuClicked listener) {
        mListener = listener;
    }

    @Override
    String titleOf(MenuBean item) {
        return item.getMenuTitle();
    }

    /**
     * Unlike the other grids, which keep the empty default, this one sets the drawable resource
     * from each item.
     */
    @Override
    void bindIcon(ImageView icon, MenuBean item) {
        icon.setImageResource(item.getMenuIcon());
    }

    @Override
    void onItemClick(MenuBean item, int position) {
        if (mListener != null) {
            // Sends the page tag given at construction, not the position.
            mListener.clicked(item, mPageTag);
        }
    }

    public interface OnMenuClicked {
        void clicked(MenuBean menu, String pageTag);
    }
}
