/*
 * Registers a user account: with a network it shows the progress dialog, copies all ten arguments
 * into form fields under their own parameter names and posts them to REGISTER, with this presenter
 * as the callback and the caller's tag; without a network it shows only the comm_error toast.
 */
package com.lanneno.ecard.http.mvp.presenter.impl;

import android.app.Activity;

import com.lanneno.ecard.R;
import com.lanneno.ecard.http.mvp.ApiUrls;
import com.lanneno.ecard.http.mvp.presenter.RegisterPresenter;
import com.lanneno.ecard.http.mvp.presenter.OnBaseHttpListener;
import com.lanneno.ecard.utils.NetUtils;
import com.lanneno.fk.comlib.base.net.http.HttpClient;
import com.lanneno.fk.uikitlib.base.other.T;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户注册实现类
 */
public class RegisterPresenterImpl extends BaseHttpPresenterImpl implements RegisterPresenter {

    public RegisterPresenterImpl(Activity context, OnBaseHttpListener dataViewListener) {
        super(context, dataViewListener);
    }

    @Override
    public void register(String loginName, String password, String name, String idCard, String phone, String shouhuo, String userType, String jigouName, String zhengzhao, String faren, String tag) {
        if (NetUtils.IsNetWorkEnable(mActivity)) {
            Map<String, String> baseParams = new HashMap<>();
            showPregressDialog(true);
            // Every field is put whatever its value, so the map always holds the same ten keys;
            // nothing here validates them, so any checks must happen before register is called.
            baseParams.put("loginName", loginName);
            baseParams.put("password", password);
            baseParams.put("name", name);
            baseParams.put("idCard", idCard);
            baseParams.put("phone", phone);
            baseParams.put("shouhuo", shouhuo);
            baseParams.put("userType", userType);
            baseParams.put("jigouName", jigouName);
            baseParams.put("zhengzhao", zhengzhao);
            baseParams.put("faren", faren);
            HttpClient.post(ApiUrls.REGISTER, null, baseParams, this, tag);
        } else {
            T.showShort(mActivity, mActivity.getString(R.string.comm_error));
        }
    }
}
