/*
 * Withdraws a submitted application: after a network check it shows the progress dialog and posts
 * examineId to MY_WORK_BACK, with this presenter as the callback that gets the reply under the
 * caller's tag.
 */
package com.lanneno.ecard.http.mvp.presenter.impl;

import android.app.Activity;

import com.lanneno.ecard.R;
import com.lanneno.ecard.http.mvp.ApiUrls;
import com.lanneno.ecard.http.mvp.presenter.SubmitBackPresenter;
import com.lanneno.ecard.http.mvp.presenter.OnBaseHttpListener;
import com.lanneno.ecard.utils.NetUtils;
import com.lanneno.fk.comlib.base.net.http.HttpClient;
import com.lanneno.fk.uikitlib.base.other.T;

import java.util.HashMap;
import java.util.Map;

/**
 * 撤回申请实现类
 */
public class SubmitBackPresenterImpl extends BaseHttpPresenterImpl implements SubmitBackPresenter {

    public SubmitBackPresenterImpl(Activity context, OnBaseHttpListener dataViewListener) {
        super(context, dataViewListener);
    }

    @Override
    public void submitBackData(String examineId, String tag) {
        if (NetUtils.IsNetWorkEnable(mActivity)) {
            Map<String, String> baseParams = new HashMap<>();
            showPregressDialog(true);
            baseParams.put("examineId", examineId);
            HttpClient.post(ApiUrls.MY_WORK_BACK, null, baseParams, this, tag);
        } else {
            // Without a network nothing is posted and no dialog appears, only the comm_error
            // toast, so no reply arrives for that tag.
            T.showShort(mActivity, mActivity.getString(R.string.comm_error));
        }
    }
}
