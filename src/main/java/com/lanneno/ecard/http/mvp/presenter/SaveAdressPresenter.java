package com.lanneno.ecard.http.mvp.presenter;

/**
 * 保存地址
 */
public interface SaveAdressPresenter {
}
