package com.lanneno.ecard.utils;

import android.content.Context;

import com.lanneno.ecard.http.mvp.model.UserInfoBean;
import com.lanneno.fk.comlib.base.db.ACache;
import com.lanneno.fk.comlib.base.other.GsonUtils;

/**
 * The logged-in user, kept in the ACache as JSON under TagEnumUtils.USER_BEAN.
 */
public class CommPersonMsg {

    private static String key() {
        return TagEnumUtils.USER_BEAN.getStatenum();
    }

    /** The cached user, or null when nobody is logged in. */
    public static UserInfoBean getUserBean(Context context) {
        String json = ACache.get(context).getAsString(key());
        return json == null ? null : GsonUtils.json2Class(json, UserInfoBean.class);
    }

    /** which 0: the user's JSON text; 3: the user's id as text; "" when nobody is cached. */
    public static String getPerosnMsg(Context context, int which) {
        if (which == 3) {
            UserInfoBean bean = getUserBean(context);
            return bean == null ? "" : String.valueOf(bean.getId());
        }
        String json = ACache.get(context).getAsString(key());
        return json == null ? "" : json;
    }

    /** Callers pass type 1 and the USER_INFO tag with the user's JSON (login or an update); it replaces the cached user. */
    public static void cacheCommPersonMsg(Context context, int type, String userJson, String tag) {
        ACache.get(context).put(key(), userJson);
    }

    /** Forgets the cached user (log out). */
    public static void cleanSPCache(Context context) {
        ACache.get(context).remove(key());
    }
}
