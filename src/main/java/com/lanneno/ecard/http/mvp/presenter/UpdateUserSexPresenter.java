/*
 * sex is an int here but a String in UserInfoBean.
 */
package com.lanneno.ecard.http.mvp.presenter;

/**
 * 修改性别
 */
public interface UpdateUserSexPresenter {

    void updateSex(String userId, int sex, String tag);
}
