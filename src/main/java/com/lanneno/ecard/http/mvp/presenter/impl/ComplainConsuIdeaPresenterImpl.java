/*
 * Sends a GET with six parameters (type, userId, isOpen, start, end and status) and hands the
 * reply to the BaseHttpPresenterImpl callbacks under the given tag.
 */
package com.lanneno.ecard.http.mvp.presenter.impl;

import android.app.Activity;

import com.lanneno.ecard.R;
import com.lanneno.ecard.http.mvp.ApiUrls;
import com.lanneno.ecard.http.mvp.presenter.ComplainConsuIdeaPresenter;
import com.lanneno.ecard.http.mvp.presenter.OnBaseHttpListener;
import com.lanneno.ecard.utils.NetUtils;
import com.lanneno.fk.comlib.base.net.http.HttpClient;
import com.lanneno.fk.uikitlib.base.other.T;

import java.util.HashMap;
import java.util.Map;

/**
 * 咨询投诉列表实现类
 */
public class ComplainConsuIdeaPresenterImpl extends BaseHttpPresenterImpl implements ComplainConsuIdeaPresenter {

    public ComplainConsuIdeaPresenterImpl(Activity context, OnBaseHttpListener dataViewListener) {
        super(context, dataViewListener);
    }

    @Override
    public void getList(String type, String userId, String isOpen, long start, long end, String status, boolean showDialog, String tag) {
        // When offline, only a toast is shown and the listener gets no callback.
        if (NetUtils.IsNetWorkEnable(mActivity)) {
            Map<String, String> baseParams = new HashMap<>();
            // Passing false skips the dialog; the base callbacks still try to dismiss it, which
            // does nothing when no dialog is showing.
            showPregressDialog(showDialog);
            baseParams.put("type", type);
            baseParams.put("userId", userId);
            baseParams.put("isOpen", isOpen);
            // start and end become decimal strings; for example 0 and 10 are sent as 0 and 10 in
            // text.
            baseParams.put("start", String.valueOf(start));
            baseParams.put("end", String.valueOf(end));
            baseParams.put("status", status);
            HttpClient.get(ApiUrls.COMPLAIN_IEDA, null, baseParams, this, tag);
        } else {
            T.showShort(mActivity, mActivity.getString(R.string.comm_error));
        }
    }
}
