/*
 * Loads the home hall list: with a network it shows the progress dialog and sends type, orgnType
 * and qhCode as GET parameters to MAIN_PAGE, this presenter taking the reply under the caller's
 * tag; otherwise it shows only the comm_error toast.
 */
package com.lanneno.ecard.http.mvp.presenter.impl;

import android.app.Activity;

import com.lanneno.ecard.R;
import com.lanneno.ecard.http.mvp.ApiUrls;
import com.lanneno.ecard.http.mvp.presenter.MainPagePresenter;
import com.lanneno.ecard.http.mvp.presenter.OnBaseHttpListener;
import com.lanneno.ecard.utils.NetUtils;
import com.lanneno.fk.comlib.base.net.http.HttpClient;
import com.lanneno.fk.uikitlib.base.other.T;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页大厅列表实现类
 */
public class MainPagePresenterImpl extends BaseHttpPresenterImpl implements MainPagePresenter {

    public MainPagePresenterImpl(Activity context, OnBaseHttpListener dataViewListener) {
        super(context, dataViewListener);
    }

    @Override
    public void getMainPageMessage(String type, String orgnType, String qhCode, String tag) {
        if (NetUtils.IsNetWorkEnable(mActivity)) {
            Map<String, String> baseParams = new HashMap<>();
            showPregressDialog(true);
            // All three are put as given; HashMap accepts null values, so a null argument still
            // fills its key.
            baseParams.put("type", type);
            baseParams.put("orgnType", orgnType);
            baseParams.put("qhCode", qhCode);
            HttpClient.get(ApiUrls.MAIN_PAGE, null, baseParams, this, tag);
        } else {
            T.showShort(mActivity, mActivity.getString(R.string.comm_error));
        }
    }
}
