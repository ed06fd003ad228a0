/*
 * Fills the department tiles of the home menu grid and chooses a destination page per item from
 * its isWeiBanju flag.
 */
package com.lanneno.ecard.adapter;

import android.content.Context;
import android.content.Intent;

import com.lanneno.ecard.http.mvp.model.main.MainPageBean;
import com.lanneno.ecard.ui.SecondDeptActivity;
import com.lanneno.ecard.ui.activity.office.OfficeServiceActivity;
import com.lanneno.ecard.utils.TagEnumUtils;

import java.util.List;

/**
 * Department grid; the 委办局 entry (isWeiBanju 1) opens the second-level departments, any other
 * department the office service page on its department section (0).
 */
public class DeptServiceMenuAdapter extends MenuGridAdapter<MainPageBean.OrgnsBean> {

    public DeptServiceMenuAdapter(Context context, List<MainPageBean.OrgnsBean> data, String pageTag) {
        super(context, data, pageTag);
    }

    @Override
    String titleOf(MainPageBean.OrgnsBean item) {
        return item.getName();
    }

    @Override
    void onItemClick(MainPageBean.OrgnsBean item, int position) {
        Intent intent;
        // Only the value 1 leads to the second-level list. Every other value, including 0, opens
        // the office service page.
        if (item.getIsWeiBanju() == 1) {
            // No extra is added here, so the second-level page gets no department information from
            // this tap.
            intent = new Intent(mContext, SecondDeptActivity.class);
        } else {
            intent = new Intent(mContext, OfficeServiceActivity.class);
            // Section index 0 is the department section of OfficeServiceActivity.
            intent.putExtra(TagEnumUtils.POSITION_ITEM.getStatenum(), 0);
        }
        mContext.startActivity(intent);
    }
}
