/*
 * A presenter with no request method of its own: the constructor only passes the activity and
 * listener on to BaseHttpPresenterImpl.
 */
package com.lanneno.ecard.http.mvp.presenter.impl;

import android.app.Activity;

import com.lanneno.ecard.http.mvp.presenter.OnBaseHttpListener;
import com.lanneno.ecard.http.mvp.presenter.SaveAdressPresenter;

/**
 * 保存地址实现类(无调用的请求)
 */
public class SaveAdressPresenterImpl extends BaseHttpPresenterImpl implements SaveAdressPresenter {

    public SaveAdressPresenterImpl(Activity context, OnBaseHttpListener dataViewListener) {
        super(context, dataViewListener);
    }
}
