/*
 * Posts userId, repoId and isCollect as string parameters and leaves reply handling to
 * BaseHttpPresenterImpl, which calls the listener with the given tag.
 */
package com.lanneno.ecard.http.mvp.presenter.impl;

import android.app.Activity;

import com.lanneno.ecard.R;
import com.lanneno.ecard.http.mvp.ApiUrls;
import com.lanneno.ecard.http.mvp.presenter.CollectionPresenter;
import com.lanneno.ecard.http.mvp.presenter.OnBaseHttpListener;
import com.lanneno.ecard.utils.NetUtils;
import com.lanneno.fk.comlib.base.net.http.HttpClient;
import com.lanneno.fk.uikitlib.base.other.T;

import java.util.HashMap;
import java.util.Map;

/**
 * 收藏/取消收藏实现类
 */
public class CollectionPresenterImpl extends BaseHttpPresenterImpl implements CollectionPresenter {

    public CollectionPresenterImpl(Activity context, OnBaseHttpListener dataViewListener) {
        super(context, dataViewListener);
    }

    @Override
    public void collect(long userId, long repoId, int isCollect, String tag) {
        // Without a network there is only a toast, and the listener gets no callback.
        if (NetUtils.IsNetWorkEnable(mActivity)) {
            Map<String, String> baseParams = new HashMap<>();
            showPregressDialog(true);
            // Numbers become decimal strings; for example userId 12, repoId 34 and isCollect 1
            // give 12, 34 and 1 as text.
            baseParams.put("userId", String.valueOf(userId));
            baseParams.put("repoId", String.valueOf(repoId));
            baseParams.put("isCollect", String.valueOf(isCollect));
            // Uses POST, unlike the list calls in this package, which use GET.
            HttpClient.post(ApiUrls.COLLECTION, null, baseParams, this, tag);
        } else {
            T.showShort(mActivity, mActivity.getString(R.string.comm_error));
        }
    }
}
