/*
 * Handles two requests for case materials: lookFile fetches attachments by id with a GET, and
 * uploadFile posts each local path as its own multipart request carrying the caller's extra form
 * fields. Both check the network first, show the progress dialog and hand this presenter to
 * HttpClient as the callback; without a network only the comm_error toast appears.
 */
package com.lanneno.ecard.http.mvp.presenter.impl;

import android.app.Activity;

import com.lanneno.ecard.R;
import com.lanneno.ecard.http.mvp.ApiUrls;
import com.lanneno.ecard.http.mvp.presenter.FileUploadPresenter;
import com.lanneno.ecard.http.mvp.presenter.OnBaseHttpListener;
import com.lanneno.ecard.utils.NetUtils;
import com.lanneno.fk.comlib.base.net.http.HttpClient;
import com.lanneno.fk.uikitlib.base.other.T;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 材料附件查看与材料上传实现类：每个文件单独一次上传请求(file 部分)，每次回复都带同一个 tag
 */
public class FileUploadPresenterImpl extends BaseHttpPresenterImpl implements FileUploadPresenter {

    public FileUploadPresenterImpl(Activity context, OnBaseHttpListener dataViewListener) {
        super(context, dataViewListener);
    }

    @Override
    public void lookFile(String id, String tag) {
        if (NetUtils.IsNetWorkEnable(mActivity)) {
            Map<String, String> baseParams = new HashMap<>();
            showPregressDialog(true);
            baseParams.put("id", id);
            HttpClient.get(ApiUrls.LOOK_MATERIA, null, baseParams, this, tag);
        } else {
            T.showShort(mActivity, mActivity.getString(R.string.comm_error));
        }
    }

    @Override
    public void uploadFile(List<String> filePaths, Map<String, String> params, String tag) {
        if (NetUtils.IsNetWorkEnable(mActivity)) {
            showPregressDialog(true);
            for (String path : filePaths) {
                // A new map per file, filled from params, so no two requests share one parameter
                // map; a null params sends only the file part.
                Map<String, String> baseParams = new HashMap<>();
                if (params != null) {
                    baseParams.putAll(params);
                }
                Map<String, File> files = new HashMap<>();
                // Each request carries a single part named "file", so two paths give two separate
                // requests.
                files.put("file", new File(path));
                HttpClient.upload(ApiUrls.UPLOAD_MATERIA, null, baseParams, files, this, tag);
            }
        } else {
            T.showShort(mActivity, mActivity.getString(R.string.comm_error));
        }
    }
}
