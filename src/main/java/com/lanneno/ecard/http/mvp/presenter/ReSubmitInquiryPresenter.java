/*
 * Materials go as one pre-built string, keyed by id.
 */
package com.lanneno.ecard.http.mvp.presenter;

/**
 * 补正资料提交
 */
public interface ReSubmitInquiryPresenter {

    void reSubmit(String id, String materials, String tag);
}
