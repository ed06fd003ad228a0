package com.lanneno.ecard.http.mvp.presenter;

/**
 * 物流公司名
 */
public interface WuLiuCompanyNamePresenter {
}
