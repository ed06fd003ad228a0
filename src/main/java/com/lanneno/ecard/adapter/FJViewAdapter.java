/*
 * Lists the attachments of a material and shows each one either as done or with a tappable
 * download button. Starting the download is left to the registered listener.
 */
package com.lanneno.ecard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanneno.ecard.R;
import com.lanneno.ecard.http.mvp.model.AttachBean;
import com.lanneno.fk.uikitlib.base.ui.adapter.SingleTypeViewAdapter;

import java.util.List;

/**
 * Attachment rows: name and 已下载, or a 下载 button that asks the listener to download it.
 */
public class FJViewAdapter extends SingleTypeViewAdapter<AttachBean> {

    /**
     * Null until setOnLoadListener is called. Download taps are dropped while it is null.
     */
    private OnDownLoadClickListener mListener;

    public FJViewAdapter(Context context, List<AttachBean> dataList) {
        super(context, dataList);
    }

    public void setOnLoadListener(OnDownLoadClickListener listener) {
        mListener = listener;
    }

    @Override
    public int layoutForCellView(int position) {
        return R.layout.item_fj_view;
    }

    @Override
    public void bindToView(final int position, View view, AttachBean item) {
        ((TextView) view.findViewById(R.id.tv_fj_name)).setText(item.getName());
        final TextView tv_down = (TextView) view.findViewById(R.id.tv_down);
        // Rows are recycled, so both branches must set the listener. Clearing it for finished
        // items stops a reused view from keeping an old download action.
        if (item.isFinish()) {
            tv_down.setText("已下载");
            tv_down.setOnClickListener(null);
        } else {
            tv_down.setText("下载");
            tv_down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // Passes the row's own button view along with the position, so the
                        // listener can act on that exact view.
                        mListener.downLoad(position, tv_down);
                    }
                }
            });
        }
    }

    /**
     * Called with the list position and the download button of the tapped row.
     */
    public interface OnDownLoadClickListener {
        void downLoad(int pos, TextView tv_down);
    }
}
