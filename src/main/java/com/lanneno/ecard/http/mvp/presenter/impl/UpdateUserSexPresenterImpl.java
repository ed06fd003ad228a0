/*
 * Changes a user's sex: after a network check it shows the progress dialog and posts userId and
 * sex to EDIT_SEX, the reply reaching this presenter under the caller's tag.
 */
package com.lanneno.ecard.http.mvp.presenter.impl;

import android.app.Activity;

import com.lanneno.ecard.R;
import com.lanneno.ecard.http.mvp.ApiUrls;
import com.lanneno.ecard.http.mvp.presenter.UpdateUserSexPresenter;
import com.lanneno.ecard.http.mvp.presenter.OnBaseHttpListener;
import com.lanneno.ecard.utils.NetUtils;
import com.lanneno.fk.comlib.base.net.http.HttpClient;
import com.lanneno.fk.uikitlib.base.other.T;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改性别实现类
 */
public class UpdateUserSexPresenterImpl extends BaseHttpPresenterImpl implements UpdateUserSexPresenter {

    public UpdateUserSexPresenterImpl(Activity context, OnBaseHttpListener dataViewListener) {
        super(context, dataViewListener);
    }

    @Override
    public void updateSex(String userId, int sex, String tag) {
        if (NetUtils.IsNetWorkEnable(mActivity)) {
            Map<String, String> baseParams = new HashMap<>();
            showPregressDialog(true);
            baseParams.put("userId", userId);
            // The int becomes its decimal text, e.g. 1 is sent as "1" and 0 as "0"; any int
            // passes, since no range is checked here.
            baseParams.put("sex", String.valueOf(sex));
            HttpClient.post(ApiUrls.EDIT_SEX, null, baseParams, this, tag);
        } else {
            T.showShort(mActivity, mActivity.getString(R.string.comm_error));
        }
    }
}
