/*
 * nation is free text, passed as a string along with the user id.
 */
package com.lanneno.ecard.http.mvp.presenter;

/**
 * 修改民族
 */
public interface UpdateUserNationPresenter {

    void editNation(String userId, String nation, String tag);
}
