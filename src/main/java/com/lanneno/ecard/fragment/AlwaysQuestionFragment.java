/*
 * Shows the 常见问题 tab by delegating to WorkGuideBaseInfoFragment.addGuideEntry with the key
 * "question".
 */
package com.lanneno.ecard.fragment;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.lanneno.ecard.R;
import com.lanneno.ecard.ui.activity.office.WorkGuideDetailActivity;
import com.lanneno.fk.uikitlib.base.annotation.BindContentView;
import com.lanneno.fk.uikitlib.base.annotation.BindView;
import com.lanneno.fk.uikitlib.base.ui.fragment.BaseFragment;

/**
 * 常见问题 tab: the item name and the "question" entry of the detail reply's "guide" map.
 */
@BindContentView(R.layout.fragment_work_guide_info)
public class AlwaysQuestionFragment extends BaseFragment {

    @BindView(id = R.id.ll_work_guide_info)
    private LinearLayout ll_work_guide_info;

    @Override
    public void onLoad(Bundle savedInstanceState) {
        // The cast requires the host activity to be WorkGuideDetailActivity. Any other host throws
        // ClassCastException.
        WorkGuideBaseInfoFragment.addGuideEntry(ll_work_guide_info, (WorkGuideDetailActivity) getActivity(), "question");
    }
}
