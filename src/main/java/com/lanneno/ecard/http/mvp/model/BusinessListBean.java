/*
 * Bound-company record with getters only. It is Serializable so that it can be passed in an
 * Intent.
 */
package com.lanneno.ecard.http.mvp.model;

import java.io.Serializable;

// A company bound to the user.
public class BusinessListBean implements Serializable {
    private String id;
    /**
     * Shown as the row name by BusinessListAdapter. xyNum is shown as the credit code.
     */
    private String qyName;
    private String xyNum;
    private String frName;
    private String frPhone;

    public String getId() {
        return id;
    }

    public String getQyName() {
        return qyName;
    }

    public String getXyNum() {
        return xyNum;
    }

    public String getFrName() {
        return frName;
    }

    public String getFrPhone() {
        return frPhone;
    }
}
