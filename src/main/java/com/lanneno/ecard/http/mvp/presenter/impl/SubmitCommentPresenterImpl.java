/*
 * Submits a rating for a handled case: after a network check it shows the progress dialog and
 * posts userId, level, examineCode and remark to SUBMIT_COMMENT, the reply returning to this
 * presenter under the caller's tag.
 */
package com.lanneno.ecard.http.mvp.presenter.impl;

import android.app.Activity;

import com.lanneno.ecard.R;
import com.lanneno.ecard.http.mvp.ApiUrls;
import com.lanneno.ecard.http.mvp.presenter.SubmitCommentPresenter;
import com.lanneno.ecard.http.mvp.presenter.OnBaseHttpListener;
import com.lanneno.ecard.utils.NetUtils;
import com.lanneno.fk.comlib.base.net.http.HttpClient;
import com.lanneno.fk.uikitlib.base.other.T;

import java.util.HashMap;
import java.util.Map;

/**
 * 提交评价实现类
 */
public class SubmitCommentPresenterImpl extends BaseHttpPresenterImpl implements SubmitCommentPresenter {

    public SubmitCommentPresenterImpl(Activity context, OnBaseHttpListener dataViewListener) {
        super(context, dataViewListener);
    }

    @Override
    public void comment(String userId, String level, String examineCode, String remark, String tag) {
        if (NetUtils.IsNetWorkEnable(mActivity)) {
            Map<String, String> baseParams = new HashMap<>();
            showPregressDialog(true);
            baseParams.put("userId", userId);
            baseParams.put("level", level);
            baseParams.put("examineCode", examineCode);
            // A null remark becomes an empty string, so the remark field is always a string: null
            // gives "", while "good" is sent unchanged. The other three values are not defaulted.
            baseParams.put("remark", remark == null ? "" : remark);
            HttpClient.post(ApiUrls.SUBMIT_COMMENT, null, baseParams, this, tag);
        } else {
            T.showShort(mActivity, mActivity.getString(R.string.comm_error));
        }
    }
}
