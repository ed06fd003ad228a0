/*
 * Requests by a long repoId, unlike the string ids used by other calls.
 */
package com.lanneno.ecard.http.mvp.presenter;

/**
 * 在线申办所需材料
 */
public interface GetApplyNeedMsgPresenter {

    void getApplyNeed(long repoId, String tag);
}
