/*
 * isLoadOver is checked before loadMore; while it returns true, no further loads start.
 */
package com.lanneno.ecard.http.mvp.presenter;

/**
 * 加载更多回调
 */
public interface LoadMoreListener {

    boolean isLoadOver();

    void loadMore();
}
