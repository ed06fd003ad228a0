/*
 * birthday travels as a string whose format is set by the caller.
 */
package com.lanneno.ecard.http.mvp.presenter;

/**
 * 修改生日
 */
public interface UpdateBirthdayPresenter {

    void editBirthday(String userId, String birthday, String tag);
}
