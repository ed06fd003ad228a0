/*
 * Handles the SMS code in two modes chosen by type. Either way the reply comes back to this
 * presenter under the caller's tag, and without a network only the comm_error toast appears.
 */
package com.lanneno.ecard.http.mvp.presenter.impl;

import android.app.Activity;

import com.lanneno.ecard.R;
import com.lanneno.ecard.http.mvp.ApiUrls;
import com.lanneno.ecard.http.mvp.presenter.OnBaseHttpListener;
import com.lanneno.ecard.http.mvp.presenter.SendCodePresenter;
import com.lanneno.ecard.utils.NetUtils;
import com.lanneno.fk.comlib.base.net.http.HttpClient;
import com.lanneno.fk.uikitlib.base.other.T;

import java.util.HashMap;
import java.util.Map;

/**
 * 短信验证码实现类
 */
public class SendCodePresenterImpl extends BaseHttpPresenterImpl implements SendCodePresenter {

    public SendCodePresenterImpl(Activity context, OnBaseHttpListener dataViewListener) {
        super(context, dataViewListener);
    }

    @Override
    public void operateCode(String phone, String code, int type, boolean showDialog, String tag) {
        if (NetUtils.IsNetWorkEnable(mActivity)) {
            Map<String, String> baseParams = new HashMap<>();
            // showDialog goes straight to the base class, where the other presenters always pass
            // true.
            showPregressDialog(showDialog);
            baseParams.put("phone", phone);
            // type 0 posts only phone to SEND_CODE and ignores code; any other value, such as 1,
            // sends phone and code as a GET to VALIDATE_CODE.
            if (type == 0) {
                HttpClient.post(ApiUrls.SEND_CODE, null, baseParams, this, tag);
            } else {
                baseParams.put("code", code);
                HttpClient.get(ApiUrls.VALIDATE_CODE, null, baseParams, this, tag);
            }
        } else {
            T.showShort(mActivity, mActivity.getString(R.string.comm_error));
        }
    }
}
