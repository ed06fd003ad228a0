/*
 * Same shape as getApplyNeed: a long repoId and a request tag.
 */
package com.lanneno.ecard.http.mvp.presenter;

/**
 * 事项详情
 */
public interface ItemDetailPresenter {

    void getItemDetail(long repoId, String tag);
}
