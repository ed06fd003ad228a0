/*
 * Both steps share one signature, so a code is passed even when only sending.
 */
package com.lanneno.ecard.http.mvp.presenter;

/**
 * 短信验证码：type 0 发送，1 校验
 */
public interface SendCodePresenter {

    void operateCode(String phone, String code, int type, boolean showDialog, String tag);
}
