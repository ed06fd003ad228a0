/*
 * Shows one row per required document of an online application and sends each button tap to a
 * single OnMaterialChoice callback. The callback gets two flags that tell it which button was
 * pressed. The list is shared with the caller by reference, so the caller updates the beans and
 * asks for a rebind to change the status shown.
 */
package com.lanneno.ecard.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanneno.ecard.R;
import com.lanneno.ecard.http.mvp.model.OnLineApplyBean;

import java.util.List;

/**
 * Materials of an application: name and state (uploaded / handed in at the window / missing) with
 * upload, window and attachment buttons that report to OnMaterialChoice.
 */
public class MaterialUploadAdapter extends RecyclerView.Adapter<MaterialUploadAdapter.Holder> {

    private Context mContext;
    /**
     * May be null. getItemCount treats null as an empty list.
     */
    private List<OnLineApplyBean.DocsBean> mData;
    private OnMaterialChoice mListener;

    public MaterialUploadAdapter(Context context, List<OnLineApplyBean.DocsBean> data) {
        mContext = context;
        mData = data;
    }

    public void setOnMaterialChoiceListener(OnMaterialChoice listener) {
        mListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_material_upload, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        final OnLineApplyBean.DocsBean bean = mData.get(position);
        holder.name.setText(bean.getName());
        // The status checks run in a fixed order, so checked wins over the window flag. A checked
        // bean with null photos shows 已上传0张. A bean with isWindow 1 that is unchecked shows 窗口提交.
        // Any other case shows 未上传.
        if (bean.isChecked()) {
            holder.status.setText("已上传" + (bean.getPhotos() == null ? 0 : bean.getPhotos().size()) + "张");
        } else if (bean.getIsWindow() == 1) {
            holder.status.setText("窗口提交");
        } else {
            holder.status.setText("未上传");
        }
        // The three buttons map to flag pairs: upload sends (false, false), window sends (true,
        // false), and look sends (false, true). The pair (true, true) is never sent.
        holder.upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report(bean, position, false, false);
            }
        });
        holder.window.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report(bean, position, true, false);
            }
        });
        holder.look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report(bean, position, false, true);
            }
        });
    }

    /**
     * Single exit point for all three buttons. It does nothing while no listener is registered.
     */
    private void report(OnLineApplyBean.DocsBean bean, int position, boolean isWindow, boolean lookAttach) {
        if (mListener != null) {
            mListener.choice(bean, position, isWindow, lookAttach);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so an adapter built with null data shows no rows.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Looks up the five row views once per inflated row, so rebinding needs no further
     * findViewById calls.
     */
    static class Holder extends RecyclerView.ViewHolder {
        TextView name;
        TextView status;
        TextView upload;
        TextView window;
        TextView look;

        Holder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.tv_material_name);
            status = (TextView) view.findViewById(R.id.tv_material_status);
            upload = (TextView) view.findViewById(R.id.tv_material_upload);
            window = (TextView) view.findViewById(R.id.tv_material_window);
            look = (TextView) view.findViewById(R.id.tv_material_look);
        }
    }

    public interface OnMaterialChoice {
        void choice(OnLineApplyBean.DocsBean materialIntroBean, int pos, boolean isWindow, boolean lookAttach);
    }
}
