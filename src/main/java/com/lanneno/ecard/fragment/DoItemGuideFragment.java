package com.lanneno.ecard.fragment;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.lanneno.ecard.R;
import com.lanneno.ecard.ui.activity.office.WorkGuideDetailActivity;
import com.lanneno.fk.uikitlib.base.annotation.BindContentView;
import com.lanneno.fk.uikitlib.base.annotation.BindView;
import com.lanneno.fk.uikitlib.base.ui.fragment.BaseFragment;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 办事指南 tab: the detail reply's "guide" map as label: value rows, less the "condition" and
 * "question" entries that the 申请条件 and 常见问题 tabs show.
 */
@BindContentView(R.layout.fragment_work_guide_info)
public class DoItemGuideFragment extends BaseFragment {

    @BindView(id = R.id.ll_work_guide_info)
    private LinearLayout ll_work_guide_info;

    @Override
    public void onLoad(Bundle savedInstanceState) {
        Map<String, Object> guide = ((WorkGuideDetailActivity) getActivity()).getWorkInfo(1);
        if (guide != null) {
            guide = new LinkedHashMap<>(guide);
            guide.remove("condition");
            guide.remove("question");
        }
        WorkGuideBaseInfoFragment.addRows(ll_work_guide_info, guide);
    }
}
