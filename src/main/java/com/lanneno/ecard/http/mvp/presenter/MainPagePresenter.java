/*
 * All four arguments are strings, the last one being the request tag.
 */
package com.lanneno.ecard.http.mvp.presenter;

/**
 * 首页大厅列表
 */
public interface MainPagePresenter {

    void getMainPageMessage(String type, String orgnType, String qhCode, String tag);
}
