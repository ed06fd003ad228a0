/*
 * Fills the business tiles of the home menu grid with their names and sends every tap to the same
 * destination.
 */
package com.lanneno.ecard.adapter;

import android.content.Context;
import android.content.Intent;

import com.lanneno.ecard.http.mvp.model.main.MainPageBean;
import com.lanneno.ecard.ui.activity.office.OfficeServiceActivity;
import com.lanneno.ecard.utils.TagEnumUtils;

import java.util.List;

/**
 * Business service grid; a tap opens the office service page on its business section (2).
 */
public class BusinessServiceMenuAdapter extends MenuGridAdapter<MainPageBean.FrListBean> {

    public BusinessServiceMenuAdapter(Context context, List<MainPageBean.FrListBean> data, String pageTag) {
        super(context, data, pageTag);
    }

    @Override
    String titleOf(MainPageBean.FrListBean item) {
        return item.getName();
    }

    @Override
    void onItemClick(MainPageBean.FrListBean item, int position) {
        // The tapped item and position are not passed on, so each tile opens the same page.
        Intent intent = new Intent(mContext, OfficeServiceActivity.class);
        // Section index 2 selects the business section, matching 0 for departments and 1 for
        // personal services.
        intent.putExtra(TagEnumUtils.POSITION_ITEM.getStatenum(), 2);
        mContext.startActivity(intent);
    }
}
