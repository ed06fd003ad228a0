/*
 * Binds each UserKuaiDiBean to a row showing the implementing body and case number, with one
 * action button. The mode passed to the constructor decides both the button label and what a click
 * does. Mode 0 hands the bean to a listener registered by the host. Any other mode opens
 * WuLiuDetailActivity with the bean as an extra.
 */
package com.lanneno.ecard.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanneno.ecard.R;
import com.lanneno.ecard.http.mvp.model.UserKuaiDiBean;
import com.lanneno.ecard.ui.activity.user.WuLiuDetailActivity;
import com.lanneno.fk.uikitlib.base.ui.adapter.SingleTypeViewAdapter;

import java.util.List;

public class UserWuLiuListAdapter extends SingleTypeViewAdapter<UserKuaiDiBean> {


    //0为寄送，1为查看物流
    private int mType;

    /**
     * Stays null until setOnWriteSendClickListener is called; in mode 0, clicks before that do
     * nothing.
     */
    private OnWriteSendClickListener mWriteSendClick;


    public UserWuLiuListAdapter(Context context, List<UserKuaiDiBean> dataList, int type) {
        super(context, dataList);
        mType = type;
    }

    @Override
    public int layoutForCellView(int i) {
        return R.layout.item_my_pay_list;
    }

    @Override
    public void bindToView(int i, View view, final UserKuaiDiBean kuaiDiBean) {
        // Every row uses item_my_pay_list, so the views are looked up again on each bind rather
        // than held.
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.rl_pay_item);
        TextView tv_pay_item = (TextView) view.findViewById(R.id.tv_pay_item);
        TextView tv_pay_dept = (TextView) view.findViewById(R.id.tv_pay_dept);
        Button btn_type = (Button) view.findViewById(R.id.btn_type);
        tv_pay_dept.setText("实施机构:" + kuaiDiBean.getREPO_NAME());
        tv_pay_item.setText("办件编号:" + kuaiDiBean.getEXAMINE_CODE());
        // Only 0 selects the send label; any other value, not just 1, gives the view-logistics
        // label and branch.
        btn_type.setText(mType == 0 ? "寄送材料" : "查看物流");
        btn_type.setVisibility(View.VISIBLE);


        btn_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                // mType is read when the click happens, not when the row is bound, although it
                // never changes after construction.
                if (mType == 0) {
                    if (mWriteSendClick != null) {
                        mWriteSendClick.onWriteSend(kuaiDiBean);
                    }
                } else {
                    intent.setClass(getContext(), WuLiuDetailActivity.class);
                    // The Intent extra overload used here requires UserKuaiDiBean to be
                    // Serializable or Parcelable; the detail screen reads it back under the key
                    // "kuaidi".
                    intent.putExtra("kuaidi", kuaiDiBean);
                    getContext().startActivity(intent);
                }
            }
        });

    }


    public void setOnWriteSendClickListener(OnWriteSendClickListener writeSendClickListener) {
        mWriteSendClick = writeSendClickListener;
    }

    /**
     * Implemented by the hosting screen to handle a mode-0 click for the bean of the clicked row.
     */
    public interface OnWriteSendClickListener {
        public void onWriteSend(UserKuaiDiBean kuaiDiBean);
    }

}
