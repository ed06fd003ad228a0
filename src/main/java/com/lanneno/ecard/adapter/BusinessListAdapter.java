/*
 * Binds each bound-company item to a row and forwards row taps to a listener that the caller
 * registers.
 */
package com.lanneno.ecard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanneno.ecard.R;
import com.lanneno.ecard.http.mvp.model.BusinessListBean;
import com.lanneno.fk.uikitlib.base.ui.adapter.SingleTypeViewAdapter;

import java.util.List;

/**
 * Bound companies: name and credit code; a tap on a row is reported with its item.
 */
public class BusinessListAdapter extends SingleTypeViewAdapter<BusinessListBean> {

    /**
     * Null until setOnItemClickListener is called. Taps before that are ignored.
     */
    private OnItemsClick mListener;

    public BusinessListAdapter(Context context, List<BusinessListBean> dataList) {
        super(context, dataList);
    }

    public void setOnItemClickListener(OnItemsClick listener) {
        mListener = listener;
    }

    @Override
    public int layoutForCellView(int position) {
        return R.layout.item_business_list;
    }

    @Override
    public void bindToView(final int position, View view, final BusinessListBean item) {
        ((TextView) view.findViewById(R.id.tv_qy_name)).setText(item.getQyName());
        ((TextView) view.findViewById(R.id.tv_xy_num)).setText(item.getXyNum());
        // Rows are reused, so each bind replaces the click listener with one that captures this
        // bind's position and item. A recycled row then reports its current item, not an old one.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClicked(position, item);
                }
            }
        });
    }

    /**
     * Receives the tapped row's position and its bean.
     */
    public interface OnItemsClick {
        void onItemClicked(int pos, BusinessListBean item);
    }
}
