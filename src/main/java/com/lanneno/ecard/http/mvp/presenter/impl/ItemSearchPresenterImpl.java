/*
 * Looks up a handled case by its code: after a network check it shows the progress dialog and
 * sends code as the only GET parameter to ITEM_SEARCH, with this presenter as the callback and the
 * caller's tag attached.
 */
package com.lanneno.ecard.http.mvp.presenter.impl;

import android.app.Activity;

import com.lanneno.ecard.R;
import com.lanneno.ecard.http.mvp.ApiUrls;
import com.lanneno.ecard.http.mvp.presenter.ItemSearchPresenter;
import com.lanneno.ecard.http.mvp.presenter.OnBaseHttpListener;
import com.lanneno.ecard.utils.NetUtils;
import com.lanneno.fk.comlib.base.net.http.HttpClient;
import com.lanneno.fk.uikitlib.base.other.T;

import java.util.HashMap;
import java.util.Map;

/**
 * 办件查询实现类
 */
public class ItemSearchPresenterImpl extends BaseHttpPresenterImpl implements ItemSearchPresenter {

    public ItemSearchPresenterImpl(Activity context, OnBaseHttpListener dataViewListener) {
        super(context, dataViewListener);
    }

    @Override
    public void itemSearch(String code, String tag) {
        if (NetUtils.IsNetWorkEnable(mActivity)) {
            Map<String, String> baseParams = new HashMap<>();
            showPregressDialog(true);
            baseParams.put("code", code);
            HttpClient.get(ApiUrls.ITEM_SEARCH, null, baseParams, this, tag);
        } else {
            // With no network the dialog is never shown and no request leaves; only the comm_error
            // toast appears.
            T.showShort(mActivity, mActivity.getString(R.string.comm_error));
        }
    }
}
