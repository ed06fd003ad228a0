/*
 * lookFile takes one id; uploadFile takes file paths and extra string parameters in a map.
 */
package com.lanneno.ecard.http.mvp.presenter;

import java.util.List;
import java.util.Map;

/**
 * 材料附件查看与材料上传
 */
public interface FileUploadPresenter {

    void lookFile(String id, String tag);

    void uploadFile(List<String> filePaths, Map<String, String> params, String tag);
}
