/*
 * Sends a list of file paths along with the user id.
 */
package com.lanneno.ecard.http.mvp.presenter;

import java.util.List;

/**
 * 修改头像
 */
public interface EditHeadIconPresenter {

    void editIcon(String userId, List<String> filePaths, String tag);
}
