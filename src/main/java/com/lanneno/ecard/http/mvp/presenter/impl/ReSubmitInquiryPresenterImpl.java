/*
 * Submits corrected materials for an application: after a network check it shows the progress
 * dialog and posts id and materials to RESUBMIT_MESSAGE, the presenter itself being the callback
 * that receives the reply under the caller's tag.
 */
package com.lanneno.ecard.http.mvp.presenter.impl;

import android.app.Activity;

import com.lanneno.ecard.R;
import com.lanneno.ecard.http.mvp.ApiUrls;
import com.lanneno.ecard.http.mvp.presenter.ReSubmitInquiryPresenter;
import com.lanneno.ecard.http.mvp.presenter.OnBaseHttpListener;
import com.lanneno.ecard.utils.NetUtils;
import com.lanneno.fk.comlib.base.net.http.HttpClient;
import com.lanneno.fk.uikitlib.base.other.T;

import java.util.HashMap;
import java.util.Map;

/**
 * 补正资料提交实现类
 */
public class ReSubmitInquiryPresenterImpl extends BaseHttpPresenterImpl implements ReSubmitInquiryPresenter {

    public ReSubmitInquiryPresenterImpl(Activity context, OnBaseHttpListener dataViewListener) {
        super(context, dataViewListener);
    }

    @Override
    public void reSubmit(String id, String materials, String tag) {
        if (NetUtils.IsNetWorkEnable(mActivity)) {
            Map<String, String> baseParams = new HashMap<>();
            showPregressDialog(true);
            baseParams.put("id", id);
            // materials is posted as one string exactly as the caller built it; nothing here
            // splits or encodes it.
            baseParams.put("materials", materials);
            HttpClient.post(ApiUrls.RESUBMIT_MESSAGE, null, baseParams, this, tag);
        } else {
            T.showShort(mActivity, mActivity.getString(R.string.comm_error));
        }
    }
}
