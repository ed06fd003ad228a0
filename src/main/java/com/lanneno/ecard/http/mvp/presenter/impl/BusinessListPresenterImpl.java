/*
 * Sends a GET with the single userId parameter; the reply comes back through the base class
 * callbacks under the given tag.
 */
package com.lanneno.ecard.http.mvp.presenter.impl;

import android.app.Activity;

import com.lanneno.ecard.R;
import com.lanneno.ecard.http.mvp.ApiUrls;
import com.lanneno.ecard.http.mvp.presenter.BusinessListPresenter;
import com.lanneno.ecard.http.mvp.presenter.OnBaseHttpListener;
import com.lanneno.ecard.utils.NetUtils;
import com.lanneno.fk.comlib.base.net.http.HttpClient;
import com.lanneno.fk.uikitlib.base.other.T;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定企业列表实现类
 */
public class BusinessListPresenterImpl extends BaseHttpPresenterImpl implements BusinessListPresenter {

    public BusinessListPresenterImpl(Activity context, OnBaseHttpListener dataViewListener) {
        super(context, dataViewListener);
    }

    @Override
    public void getBusinessList(String userId, String tag) {
        // When offline, only a toast is shown; no dialog opens and no listener callback fires.
        if (NetUtils.IsNetWorkEnable(mActivity)) {
            Map<String, String> baseParams = new HashMap<>();
            // The dialog is shown before the request starts, so onSucceed or onFailed in the base
            // class can close it.
            showPregressDialog(true);
            baseParams.put("userId", userId);
            HttpClient.get(ApiUrls.LIST_BUSINESS, null, baseParams, this, tag);
        } else {
            T.showShort(mActivity, mActivity.getString(R.string.comm_error));
        }
    }
}
