/*
 * Fetches by a string id, not the long ids used by item calls.
 */
package com.lanneno.ecard.http.mvp.presenter;

/**
 * 补正页面信息
 */
public interface RepairInquiryAboutPresenter {

    void getAboutMsg(String id, String tag);
}
