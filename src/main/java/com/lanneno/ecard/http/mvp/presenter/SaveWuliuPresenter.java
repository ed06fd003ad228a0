/*
 * Takes companyName, kuaidiCode and applyId strings plus the request tag.
 */
package com.lanneno.ecard.http.mvp.presenter;

/**
 * 保存物流信息
 */
public interface SaveWuliuPresenter {

    void saveMsg(String companyName, String kuaidiCode, String applyId, String tag);
}
