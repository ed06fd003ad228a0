/*
 * Work item record holding an id, names, organ info and int flags, all read through getters only.
 * It is Serializable so that it can be passed whole between screens.
 */
package com.lanneno.ecard.http.mvp.model;

import java.io.Serializable;

// Work guide detail (the whole ITEM_DETAIL result), also a row of the guide list (GET_ITEM_LIST).
public class ItemDetailBean implements Serializable {
    /**
     * A long, unlike the String ids of the other beans.
     */
    private long id;
    /**
     * The int flags are returned as received. No boolean conversion happens here, so callers
     * compare the values themselves.
     */
    private int isCollected;
    private String name;
    private String orgnName;
    private String organId;
    private int canWebApplicate;
    private int isSupportSubscribe;

    public long getId() {
        return id;
    }

    public int getIsCollected() {
        return isCollected;
    }

    public String getName() {
        return name;
    }

    public String getOrgnName() {
        return orgnName;
    }

    public String getOrganId() {
        return organId;
    }

    public int getCanWebApplicate() {
        return canWebApplicate;
    }

    public int getIsSupportSubscribe() {
        return isSupportSubscribe;
    }
}
