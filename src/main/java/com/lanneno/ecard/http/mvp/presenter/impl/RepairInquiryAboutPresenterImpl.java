/*
 * Loads the page data for a correction request: after a network check it shows the progress dialog
 * and sends id as the only GET parameter to GET_APPOINT_MSG, the reply arriving at this presenter
 * under the caller's tag.
 */
package com.lanneno.ecard.http.mvp.presenter.impl;

import android.app.Activity;

import com.lanneno.ecard.R;
import com.lanneno.ecard.http.mvp.ApiUrls;
import com.lanneno.ecard.http.mvp.presenter.RepairInquiryAboutPresenter;
import com.lanneno.ecard.http.mvp.presenter.OnBaseHttpListener;
import com.lanneno.ecard.utils.NetUtils;
import com.lanneno.fk.comlib.base.net.http.HttpClient;
import com.lanneno.fk.uikitlib.base.other.T;

import java.util.HashMap;
import java.util.Map;

/**
 * 补正页面信息实现类
 */
public class RepairInquiryAboutPresenterImpl extends BaseHttpPresenterImpl implements RepairInquiryAboutPresenter {

    public RepairInquiryAboutPresenterImpl(Activity context, OnBaseHttpListener dataViewListener) {
        super(context, dataViewListener);
    }

    @Override
    public void getAboutMsg(String id, String tag) {
        if (NetUtils.IsNetWorkEnable(mActivity)) {
            Map<String, String> baseParams = new HashMap<>();
            showPregressDialog(true);
            baseParams.put("id", id);
            HttpClient.get(ApiUrls.GET_APPOINT_MSG, null, baseParams, this, tag);
        } else {
            // Without a network no dialog is shown and no request is made; only the comm_error
            // toast appears.
            T.showShort(mActivity, mActivity.getString(R.string.comm_error));
        }
    }
}
