/*
 * Saves the courier details for an application: after a network check it shows the progress dialog
 * and posts companyName, kuaidiCode and applyId to SAVE_WULIU_MESSAGE, this presenter receiving
 * the reply under the caller's tag.
 */
package com.lanneno.ecard.http.mvp.presenter.impl;

import android.app.Activity;

import com.lanneno.ecard.R;
import com.lanneno.ecard.http.mvp.ApiUrls;
import com.lanneno.ecard.http.mvp.presenter.SaveWuliuPresenter;
import com.lanneno.ecard.http.mvp.presenter.OnBaseHttpListener;
import com.lanneno.ecard.utils.NetUtils;
import com.lanneno.fk.comlib.base.net.http.HttpClient;
import com.lanneno.fk.uikitlib.base.other.T;

import java.util.HashMap;
import java.util.Map;

/**
 * 保存物流信息实现类
 */
public class SaveWuliuPresenterImpl extends BaseHttpPresenterImpl implements SaveWuliuPresenter {

    public SaveWuliuPresenterImpl(Activity context, OnBaseHttpListener dataViewListener) {
        super(context, dataViewListener);
    }

    @Override
    public void saveMsg(String companyName, String kuaidiCode, String applyId, String tag) {
        if (NetUtils.IsNetWorkEnable(mActivity)) {
            Map<String, String> baseParams = new HashMap<>();
            showPregressDialog(true);
            // Values are put exactly as passed, so a null argument still fills its key; the order
            // of the puts has no effect on a HashMap.
            baseParams.put("companyName", companyName);
            baseParams.put("kuaidiCode", kuaidiCode);
            baseParams.put("applyId", applyId);
            HttpClient.post(ApiUrls.SAVE_WULIU_MESSAGE, null, baseParams, this, tag);
        } else {
            T.showShort(mActivity, mActivity.getString(R.string.comm_error));
        }
    }
}
