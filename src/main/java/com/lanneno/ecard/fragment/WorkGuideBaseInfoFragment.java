package com.lanneno.ecard.fragment;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanneno.ecard.R;
import com.lanneno.ecard.ui.activity.office.WorkGuideDetailActivity;
import com.lanneno.fk.uikitlib.base.annotation.BindContentView;
import com.lanneno.fk.uikitlib.base.annotation.BindView;
import com.lanneno.fk.uikitlib.base.ui.fragment.BaseFragment;

import java.util.Map;

/**
 * 基本信息 tab: the detail reply's "base" map (事项名称 among it) as label: value rows.
 */
@BindContentView(R.layout.fragment_work_guide_info)
public class WorkGuideBaseInfoFragment extends BaseFragment {

    @BindView(id = R.id.ll_work_guide_info)
    private LinearLayout ll_work_guide_info;

    @Override
    public void onLoad(Bundle savedInstanceState) {
        addRows(ll_work_guide_info, ((WorkGuideDetailActivity) getActivity()).getWorkInfo(0));
    }

    /** One "label: value" row per map entry; a row saying 暂无 when there is nothing. */
    public static void addRows(LinearLayout layout, Map<String, Object> map) {
        if (map == null || map.isEmpty()) {
            addRow(layout, null, layout.getContext().getString(R.string.workguideinfo_none));
            return;
        }
        for (Map.Entry<String, Object> e : map.entrySet()) {
            addRow(layout, e.getKey(), e.getValue());
        }
    }

    /** The item name and one entry of the "guide" map (or 暂无), as the condition and question tabs show them. */
    public static void addGuideEntry(LinearLayout layout, WorkGuideDetailActivity activity, String key) {
        addRow(layout, layout.getContext().getString(R.string.workguideinfo_item_name), activity.getItemName());
        Map<String, Object> guide = activity.getWorkInfo(1);
        Object value = guide == null ? null : guide.get(key);
        addRow(layout, null, value == null ? layout.getContext().getString(R.string.workguideinfo_none) : value);
    }

    public static void addRow(LinearLayout layout, String label, Object value) {
        TextView tv = new TextView(layout.getContext());
        tv.setTextSize(15);
        tv.setPadding(0, 8, 0, 8);
        tv.setText((label == null ? "" : label + ": ") + (value == null ? "" : value));
        layout.addView(tv);
    }
}
