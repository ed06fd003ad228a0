/*
 * Changes a user's birthday: after a network check it shows the progress dialog and posts userId
 * and birthday to EDIT_BIRTHDAY, this presenter receiving the reply under the caller's tag.
 */
package com.lanneno.ecard.http.mvp.presenter.impl;

import android.app.Activity;

import com.lanneno.ecard.R;
import com.lanneno.ecard.http.mvp.ApiUrls;
import com.lanneno.ecard.http.mvp.presenter.UpdateBirthdayPresenter;
import com.lanneno.ecard.http.mvp.presenter.OnBaseHttpListener;
import com.lanneno.ecard.utils.NetUtils;
import com.lanneno.fk.comlib.base.net.http.HttpClient;
import com.lanneno.fk.uikitlib.base.other.T;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改生日实现类
 */
public class UpdateBirthdayPresenterImpl extends BaseHttpPresenterImpl implements UpdateBirthdayPresenter {

    public UpdateBirthdayPresenterImpl(Activity context, OnBaseHttpListener dataViewListener) {
        super(context, dataViewListener);
    }

    @Override
    public void editBirthday(String userId, String birthday, String tag) {
        if (NetUtils.IsNetWorkEnable(mActivity)) {
            Map<String, String> baseParams = new HashMap<>();
            showPregressDialog(true);
            baseParams.put("userId", userId);
            // birthday is sent as the caller's string with no parsing or format check here, so the
            // caller must supply the form the server expects.
            baseParams.put("birthday", birthday);
            HttpClient.post(ApiUrls.EDIT_BIRTHDAY, null, baseParams, this, tag);
        } else {
            T.showShort(mActivity, mActivity.getString(R.string.comm_error));
        }
    }
}
