/*
 * Takes a user id and a type, both strings, plus a tag.
 */
package com.lanneno.ecard.http.mvp.presenter;

/**
 * 物流列表
 */
public interface WuLiuListPresenter {

    void getWuLiuList(String userId, String type, String tag);
}
