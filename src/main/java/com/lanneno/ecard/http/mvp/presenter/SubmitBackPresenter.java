/*
 * Needs only the examineId string and a request tag.
 */
package com.lanneno.ecard.http.mvp.presenter;

/**
 * 撤回申请
 */
public interface SubmitBackPresenter {

    void submitBackData(String examineId, String tag);
}
