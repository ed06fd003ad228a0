/*
 * showDialog is passed on to decide whether the progress dialog is shown.
 */
package com.lanneno.ecard.http.mvp.presenter;

/**
 * 咨询投诉列表
 */
public interface ComplainConsuIdeaPresenter {

    void getList(String type, String userId, String isOpen, long start, long end, String status, boolean showDialog, String tag);
}
