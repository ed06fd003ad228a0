/*
 * Takes the whole OnLineApplyBean rather than separate fields.
 */
package com.lanneno.ecard.http.mvp.presenter;

import com.lanneno.ecard.http.mvp.model.OnLineApplyBean;

/**
 * 在线申办提交
 */
public interface SubmitApplyDataPresenter {

    void submitApplyData(OnLineApplyBean bean, String tag);
}
