/*
 * Takes only the examineId string and a request tag.
 */
package com.lanneno.ecard.http.mvp.presenter;

/**
 * 办件详情
 */
public interface WorkItemDetailPresenter {

    void getDtail(String examineId, String tag);
}
