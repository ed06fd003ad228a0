/*
 * level is a string, not a number, as are all the other arguments.
 */
package com.lanneno.ecard.http.mvp.presenter;

/**
 * 提交评价
 */
public interface SubmitCommentPresenter {

    void comment(String userId, String level, String examineCode, String remark, String tag);
}
