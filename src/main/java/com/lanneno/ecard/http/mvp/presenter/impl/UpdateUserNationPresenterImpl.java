/*
 * Changes a user's nation value: after a network check it shows the progress dialog and posts
 * userId and nation to EDIT_NATION, with this presenter as the callback for the reply under the
 * caller's tag.
 */
package com.lanneno.ecard.http.mvp.presenter.impl;

import android.app.Activity;

import com.lanneno.ecard.R;
import com.lanneno.ecard.http.mvp.ApiUrls;
import com.lanneno.ecard.http.mvp.presenter.UpdateUserNationPresenter;
import com.lanneno.ecard.http.mvp.presenter.OnBaseHttpListener;
import com.lanneno.ecard.utils.NetUtils;
import com.lanneno.fk.comlib.base.net.http.HttpClient;
import com.lanneno.fk.uikitlib.base.other.T;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改民族实现类
 */
public class UpdateUserNationPresenterImpl extends BaseHttpPresenterImpl implements UpdateUserNationPresenter {

    public UpdateUserNationPresenterImpl(Activity context, OnBaseHttpListener dataViewListener) {
        super(context, dataViewListener);
    }

    @Override
    public void editNation(String userId, String nation, String tag) {
        if (NetUtils.IsNetWorkEnable(mActivity)) {
            Map<String, String> baseParams = new HashMap<>();
            showPregressDialog(true);
            baseParams.put("userId", userId);
            // nation is posted as given; nothing here checks it against a list of allowed values.
            baseParams.put("nation", nation);
            HttpClient.post(ApiUrls.EDIT_NATION, null, baseParams, this, tag);
        } else {
            T.showShort(mActivity, mActivity.getString(R.string.comm_error));
        }
    }
}
