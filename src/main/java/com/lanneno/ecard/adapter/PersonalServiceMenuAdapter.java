/*
 * Fills the personal-service tiles of the home menu grid with their names and sends every tap to
 * one fixed section of the office service page.
 */
package com.lanneno.ecard.adapter;

import android.content.Context;
import android.content.Intent;

import com.lanneno.ecard.http.mvp.model.main.MainPageBean;
import com.lanneno.ecard.ui.activity.office.OfficeServiceActivity;
import com.lanneno.ecard.utils.TagEnumUtils;

import java.util.List;

/**
 * Personal service grid; a tap opens the office service page on its personal section (1).
 */
public class PersonalServiceMenuAdapter extends MenuGridAdapter<MainPageBean.GrListBean> {

    public PersonalServiceMenuAdapter(Context context, List<MainPageBean.GrListBean> data, String pageTag) {
        super(context, data, pageTag);
    }

    @Override
    String titleOf(MainPageBean.GrListBean item) {
        return item.getName();
    }

    @Override
    void onItemClick(MainPageBean.GrListBean item, int position) {
        Intent intent = new Intent(mContext, OfficeServiceActivity.class);
        // Section index 1 is the personal section. The tapped item is not passed on.
        intent.putExtra(TagEnumUtils.POSITION_ITEM.getStatenum(), 1);
        mContext.startActivity(intent);
    }
}
