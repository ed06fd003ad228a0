/*
 * Loads one matter's details by repoId with a GET to ITEM_DETAIL, adding the user id only for a
 * logged-in user; the presenter itself receives the reply tagged with the caller's tag. Without a
 * network nothing is sent and the comm_error toast is shown.
 */
package com.lanneno.ecard.http.mvp.presenter.impl;

import android.app.Activity;

import com.lanneno.ecard.R;
import com.lanneno.ecard.http.mvp.ApiUrls;
import com.lanneno.ecard.http.mvp.presenter.ItemDetailPresenter;
import com.lanneno.ecard.http.mvp.presenter.OnBaseHttpListener;
import com.lanneno.ecard.utils.CommPersonMsg;
import com.lanneno.ecard.utils.IsFirstComeInUtils;
import com.lanneno.ecard.utils.NetUtils;
import com.lanneno.fk.comlib.base.net.http.HttpClient;
import com.lanneno.fk.uikitlib.base.other.T;

import java.util.HashMap;
import java.util.Map;

/**
 * 事项详情实现类
 */
public class ItemDetailPresenterImpl extends BaseHttpPresenterImpl implements ItemDetailPresenter {

    public ItemDetailPresenterImpl(Activity context, OnBaseHttpListener dataViewListener) {
        super(context, dataViewListener);
    }

    @Override
    public void getItemDetail(long repoId, String tag) {
        if (NetUtils.IsNetWorkEnable(mActivity)) {
            Map<String, String> baseParams = new HashMap<>();
            showPregressDialog(true);
            // Sent as decimal text, e.g. 7 becomes "7".
            baseParams.put("repoId", String.valueOf(repoId));
            // The logged-in user's id tells the server whether this user has collected the item.
            if (IsFirstComeInUtils.getLoginStatus(mActivity)) {
                // When the login check is false, the request carries only repoId. The id sent is
                // the value CommPersonMsg.getPerosnMsg returns for 3.
                baseParams.put("userId", CommPersonMsg.getPerosnMsg(mActivity, 3));
            }
            HttpClient.get(ApiUrls.ITEM_DETAIL, null, baseParams, this, tag);
        } else {
            T.showShort(mActivity, mActivity.getString(R.string.comm_error));
        }
    }
}
