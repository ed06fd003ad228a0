/*
 * Uploads a user's new head image: after a network check it sends the user id as a form field plus
 * every given image path as a file part, all in one multipart request whose reply comes back to
 * this presenter under the caller's tag.
 */
package com.lanneno.ecard.http.mvp.presenter.impl;

import android.app.Activity;

import com.lanneno.ecard.R;
import com.lanneno.ecard.http.mvp.ApiUrls;
import com.lanneno.ecard.http.mvp.presenter.EditHeadIconPresenter;
import com.lanneno.ecard.http.mvp.presenter.OnBaseHttpListener;
import com.lanneno.ecard.utils.NetUtils;
import com.lanneno.fk.comlib.base.net.http.HttpClient;
import com.lanneno.fk.uikitlib.base.other.T;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 修改头像实现类：图片以 multipart 的 file 部分上传
 */
public class EditHeadIconPresenterImpl extends BaseHttpPresenterImpl implements EditHeadIconPresenter {

    public EditHeadIconPresenterImpl(Activity context, OnBaseHttpListener dataViewListener) {
        super(context, dataViewListener);
    }

    @Override
    public void editIcon(String userId, List<String> filePaths, String tag) {
        if (NetUtils.IsNetWorkEnable(mActivity)) {
            Map<String, String> baseParams = new HashMap<>();
            Map<String, File> files = new HashMap<>();
            showPregressDialog(true);
            baseParams.put("userId", userId);
            for (int i = 0; i < filePaths.size(); i++) {
                // Part names follow list order: three paths give "file", "file1" and "file2". An
                // empty list sends userId with no file part at all.
                files.put(i == 0 ? "file" : "file" + i, new File(filePaths.get(i)));
            }
            HttpClient.upload(ApiUrls.EDIT_HEAD_PIC, null, baseParams, files, this, tag);
        } else {
            T.showShort(mActivity, mActivity.getString(R.string.comm_error));
        }
    }
}
