/*
 * Single method taking a user id string and a request tag string.
 */
package com.lanneno.ecard.http.mvp.presenter;

/**
 * 绑定企业列表
 */
public interface BusinessListPresenter {

    void getBusinessList(String userId, String tag);
}
