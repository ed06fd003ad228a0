/*
 * Declares the single call that starts a user check request.
 */
package com.lanneno.ecard.http.mvp.presenter;

public interface CheckUserPresenter {
    /**
     * 数据获取方法
     */
    void checkUser(String userId, String lcId);
}
