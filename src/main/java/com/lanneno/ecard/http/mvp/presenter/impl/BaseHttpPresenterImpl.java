/*
 * Shared base for request presenters. Subclasses show the dialog and start a request with this
 * object as its listener. The callbacks here close the dialog and turn each reply into a success
 * or failure call on the OnBaseHttpListener. A reply counts as success only if it parses and its
 * success flag is true.
 */
package com.lanneno.ecard.http.mvp.presenter.impl;

import android.app.Activity;
import android.app.ProgressDialog;

import com.lanneno.ecard.http.mvp.model.ResponseBean;
import com.lanneno.ecard.http.mvp.presenter.OnBaseHttpListener;
import com.lanneno.fk.comlib.base.net.http.BaseInterceptor;
import com.lanneno.fk.comlib.base.net.http.listener.api.BaseHttpListener;
import com.lanneno.fk.comlib.base.other.GsonUtils;

/**
 * 请求基类：进度框，把回复解析成 ResponseBean 后交给 OnBaseHttpListener
 */
public class BaseHttpPresenterImpl implements BaseHttpListener {

    protected Activity mActivity;
    private OnBaseHttpListener mListener;
    /**
     * Created on the first show and reused afterwards, so there is at most one dialog per
     * presenter.
     */
    private ProgressDialog mDialog;

    public BaseHttpPresenterImpl(Activity activity, OnBaseHttpListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    protected void showPregressDialog(boolean show) {
        if (show) {
            // Skips the dialog when the activity is missing or finishing; the request itself still
            // goes ahead.
            if (mActivity == null || mActivity.isFinishing()) {
                return;
            }
            if (mDialog == null) {
                mDialog = new ProgressDialog(mActivity);
                mDialog.setMessage("加载中...");
            }
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        } else if (mDialog != null && mDialog.isShowing()) {
            // Not dismissed once the activity is destroyed, since the window behind the dialog is
            // gone.
            if (!mActivity.isDestroyed()) {
                mDialog.dismiss();
            }
        }
    }

    @Override
    public void onSucceed(String json, BaseInterceptor interceptor, String requestTag) {
        showPregressDialog(false);
        ResponseBean bean = GsonUtils.json2Class(json, ResponseBean.class);
        // A reply that cannot be parsed is reported as a failure with a fixed message instead of
        // being dropped.
        if (bean == null) {
            mListener.onHttpFailed(new Exception("数据解析失败"), requestTag);
        } else if (bean.isSuccess()) {
            mListener.onHttpSucceed(bean, requestTag);
        } else {
            // When success is false, the server's own message becomes the exception text.
            mListener.onHttpFailed(new Exception(bean.getMessage()), requestTag);
        }
    }

    @Override
    public void onCompleted(String json) {
        showPregressDialog(false);
    }

    @Override
    public void onFailed(Throwable cause, String requestTag) {
        showPregressDialog(false);
        mListener.onHttpFailed(cause, requestTag);
    }
}
