package com.lanneno.ecard.fragment;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.lanneno.ecard.R;
import com.lanneno.ecard.ui.activity.office.WorkGuideDetailActivity;
import com.lanneno.fk.uikitlib.base.annotation.BindContentView;
import com.lanneno.fk.uikitlib.base.annotation.BindView;
import com.lanneno.fk.uikitlib.base.ui.fragment.BaseFragment;

import java.util.Map;

/**
 * 申请条件 tab: the item name and the "condition" entry of the detail reply's "guide" map.
 */
@BindContentView(R.layout.fragment_work_guide_info)
public class WorkGuideConditionFragment extends BaseFragment {

    @BindView(id = R.id.ll_work_guide_info)
    private LinearLayout ll_work_guide_info;

    @Override
    public void onLoad(Bundle savedInstanceState) {
        WorkGuideDetailActivity activity = (WorkGuideDetailActivity) getActivity();
        WorkGuideBaseInfoFragment.addRow(ll_work_guide_info, getString(R.string.workguideinfo_item_name), activity.getItemName());
        Map<String, Object> guide = activity.getWorkInfo(1);
        Object value = guide == null ? null : guide.get("condition");
        WorkGuideBaseInfoFragment.addRow(ll_work_guide_info, null, value == null ? getString(R.string.workguideinfo_none) : value);
    }
}
