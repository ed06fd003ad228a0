/*
 * Loads a user's courier list: after a network check it shows the progress dialog and sends userId
 * and type as GET parameters to WULIU_MANAGER, the reply returning to this presenter under the
 * caller's tag.
 */
package com.lanneno.ecard.http.mvp.presenter.impl;

import android.app.Activity;

import com.lanneno.ecard.R;
import com.lanneno.ecard.http.mvp.ApiUrls;
import com.lanneno.ecard.http.mvp.presenter.WuLiuListPresenter;
import com.lanneno.ecard.http.mvp.presenter.OnBaseHttpListener;
import com.lanneno.ecard.utils.NetUtils;
import com.lanneno.fk.comlib.base.net.http.HttpClient;
import com.lanneno.fk.uikitlib.base.other.T;

import java.util.HashMap;
import java.util.Map;

/**
 * 物流列表实现类
 */
public class WuLiuListPresenterImpl extends BaseHttpPresenterImpl implements WuLiuListPresenter {

    public WuLiuListPresenterImpl(Activity context, OnBaseHttpListener dataViewListener) {
        super(context, dataViewListener);
    }

    @Override
    public void getWuLiuList(String userId, String type, String tag) {
        if (NetUtils.IsNetWorkEnable(mActivity)) {
            Map<String, String> baseParams = new HashMap<>();
            showPregressDialog(true);
            baseParams.put("userId", userId);
            // type is passed through as the caller's string; its values are not checked here.
            baseParams.put("type", type);
            HttpClient.get(ApiUrls.WULIU_MANAGER, null, baseParams, this, tag);
        } else {
            T.showShort(mActivity, mActivity.getString(R.string.comm_error));
        }
    }
}
