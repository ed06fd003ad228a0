/*
 * Eleven string arguments, the last one being the request tag; userType is a string too.
 */
package com.lanneno.ecard.http.mvp.presenter;

/**
 * 用户注册
 */
public interface RegisterPresenter {

    void register(String loginName, String password, String name, String idCard, String phone, String shouhuo, String userType, String jigouName, String zhengzhao, String faren, String tag);
}
