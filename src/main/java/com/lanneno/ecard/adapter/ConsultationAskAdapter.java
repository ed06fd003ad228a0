/*
 * Shows consultation entries as two text fields per row, using the base single-type adapter for
 * inflation and recycling.
 */
package com.lanneno.ecard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanneno.ecard.R;
import com.lanneno.ecard.http.mvp.model.OtherComplainListBean;
import com.lanneno.fk.uikitlib.base.ui.adapter.SingleTypeViewAdapter;

import java.util.List;

/**
 * Consultation rows: title and time.
 */
public class ConsultationAskAdapter extends SingleTypeViewAdapter<OtherComplainListBean.ContentBean> {

    /**
     * The list goes straight to the base adapter, which drives the row count.
     */
    public ConsultationAskAdapter(Context context, List<OtherComplainListBean.ContentBean> dataList) {
        super(context, dataList);
    }

    @Override
    public int layoutForCellView(int position) {
        return R.layout.item_consultation_ask;
    }

    /**
     * No click listener is set, so rows here are display-only. The time is shown exactly as the
     * string the bean holds.
     */
    @Override
    public void bindToView(int position, View view, OtherComplainListBean.ContentBean item) {
        ((TextView) view.findViewById(R.id.tv_consultation_title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.tv_consultation_time)).setText(item.getCreateTime());
    }
}
