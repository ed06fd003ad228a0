/*
 * Starts the user check. With the network available, it shows a progress dialog and sends a GET to
 * ApiUrls.CHECK_OUSER whose only parameter is userId, passing itself and lcId to HttpClient.get.
 * Without a network, it shows the comm_error string as a short toast and sends nothing.
 */
package com.lanneno.ecard.http.mvp.presenter.impl;

import android.app.Activity;

import com.lanneno.ecard.R;
import com.lanneno.ecard.http.mvp.ApiUrls;
import com.lanneno.ecard.http.mvp.presenter.CheckUserPresenter;
import com.lanneno.ecard.http.mvp.presenter.OnBaseHttpListener;
import com.lanneno.ecard.utils.NetUtils;
import com.lanneno.fk.comlib.base.net.http.HttpClient;
import com.lanneno.fk.uikitlib.base.other.T;

import java.util.HashMap;
import java.util.Map;

/**
 *  校验用户实现类
 */
public class CheckUserPresenterImpl extends BaseHttpPresenterImpl implements
        CheckUserPresenter {

    public CheckUserPresenterImpl(Activity context,
                                 OnBaseHttpListener dataViewListener) {
        super(context, dataViewListener);
    }


    @Override
    public void checkUser(String userId, String lcId) {
        if (NetUtils.IsNetWorkEnable(mActivity)) {
            Map<String, String> baseParams = new HashMap<>();
            baseParams.clear();
            showPregressDialog(true);
            baseParams.put("userId", userId);
            // lcId is not put in baseParams, so it is not a request parameter; it reaches
            // HttpClient.get as a separate argument after this presenter.
            HttpClient.get(ApiUrls.CHECK_OUSER, null, baseParams, this, lcId);
        } else {
            T.showShort(mActivity, mActivity.getString(R.string.comm_error));
        }
    }

}
