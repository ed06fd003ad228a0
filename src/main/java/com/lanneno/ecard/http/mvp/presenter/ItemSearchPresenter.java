/*
 * Searches by one code string plus the request tag.
 */
package com.lanneno.ecard.http.mvp.presenter;

/**
 * 办件查询
 */
public interface ItemSearchPresenter {

    void itemSearch(String code, String tag);
}
