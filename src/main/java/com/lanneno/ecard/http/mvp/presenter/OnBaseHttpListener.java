/*
 * BaseHttpPresenterImpl reports each parsed reply or failure here, together with the request's
 * tag.
 */
package com.lanneno.ecard.http.mvp.presenter;

import com.lanneno.ecard.http.mvp.model.ResponseBean;

/**
 * 网络请求结果回调
 */
public interface OnBaseHttpListener {

    void onHttpSucceed(ResponseBean bean, String requestTag);

    void onHttpFailed(Throwable t, String requestTag);
}
