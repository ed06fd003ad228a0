/*
 * Submits an online application: after a network check it shows the progress dialog, turns the
 * whole OnLineApplyBean into JSON and posts it to SUBMIT_APPLY_DATA, the reply returning to this
 * presenter under the caller's tag.
 */
package com.lanneno.ecard.http.mvp.presenter.impl;

import android.app.Activity;

import com.lanneno.ecard.R;
import com.lanneno.ecard.http.mvp.ApiUrls;
import com.lanneno.ecard.http.mvp.model.OnLineApplyBean;
import com.lanneno.ecard.http.mvp.presenter.OnBaseHttpListener;
import com.lanneno.ecard.http.mvp.presenter.SubmitApplyDataPresenter;
import com.lanneno.ecard.utils.NetUtils;
import com.lanneno.fk.comlib.base.net.http.HttpClient;
import com.lanneno.fk.comlib.base.other.GsonUtils;
import com.lanneno.fk.uikitlib.base.other.T;

import java.util.HashMap;
import java.util.Map;

/**
 * 在线申办提交实现类：申办数据以 JSON 放在 data 参数中
 */
public class SubmitApplyDataPresenterImpl extends BaseHttpPresenterImpl implements SubmitApplyDataPresenter {

    public SubmitApplyDataPresenterImpl(Activity context, OnBaseHttpListener dataViewListener) {
        super(context, dataViewListener);
    }

    @Override
    public void submitApplyData(OnLineApplyBean bean, String tag) {
        if (NetUtils.IsNetWorkEnable(mActivity)) {
            Map<String, String> baseParams = new HashMap<>();
            showPregressDialog(true);
            // The JSON text is made at call time, so edits to bean after submitApplyData returns
            // are not part of the request; the field layout follows the bean as GsonUtils
            // serializes it.
            baseParams.put("data", GsonUtils.toJson(bean));
            HttpClient.post(ApiUrls.SUBMIT_APPLY_DATA, null, baseParams, this, tag);
        } else {
            T.showShort(mActivity, mActivity.getString(R.string.comm_error));
        }
    }
}
