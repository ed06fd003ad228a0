package com.lanneno.ecard.utils;

import android.content.Context;

import com.lanneno.ecard.http.mvp.model.ChoiceAreaModel;
import com.lanneno.fk.comlib.base.db.ACache;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 地址拼接处理
 */

public class UrlUtils {

    /**
     * 将相对地址拼接成绝对地址并进行转码
     */
    public static String transUrl(String relative, Context context) {
        ChoiceAreaModel mChoiceAreaModel = (ChoiceAreaModel) ACache.get(context).getAsObject(TagEnumUtils.AREA_URL.getStatenum());
        String absoluteUrl = "";
        String code = "";
        // With no cached area, the relative path is appended to the portal host unencoded.
        // Otherwise the whole URL is encoded, spaces as "%20", and ":", "/", "?", "=" and "&" are
        // restored, so "a b?x=1" becomes "a%20b?x=1". An encoding failure returns "".
        if (mChoiceAreaModel == null) {
            code = "http://portal.example/" + relative;
        } else {
            absoluteUrl = mChoiceAreaModel.getLink() + "/" + relative;
            try {
                code = URLEncoder.encode(absoluteUrl, "UTF-8");
                code = code.replaceAll("\\+", "%20").replaceAll("%3A", ":").replaceAll("%2F", "/")
                        .replaceAll("%3F", "?").replaceAll("%3D", "=").replaceAll("%26", "&");
            } catch (UnsupportedEncodingException e) {
                code = "";
                e.printStackTrace();
            }
        }
        return code;
    }


    /**
     * 获取全局通用主机地址
     */
    public static String getServerUrl(Context context) {
        // An area must already be cached, because unlike transUrl there is no fallback when it is
        // null.
        ChoiceAreaModel mChoiceAreaModel = (ChoiceAreaModel) ACache.get(context).getAsObject(TagEnumUtils.AREA_URL.getStatenum());
        return mChoiceAreaModel.getLink() + "/";
    }
}
