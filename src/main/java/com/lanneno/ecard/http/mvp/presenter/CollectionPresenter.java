/*
 * Both ids are longs; the int isCollect selects which of the two actions runs.
 */
package com.lanneno.ecard.http.mvp.presenter;

/**
 * 收藏/取消收藏
 */
public interface CollectionPresenter {

    void collect(long userId, long repoId, int isCollect, String tag);
}
