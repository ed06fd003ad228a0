package com.lanneno.ecard.http.mvp.presenter;

/**
 * 获取默认地址
 */
public interface GetDefaultAreaPresenter {
}
