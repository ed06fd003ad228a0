package com.lanneno.ecard.http.mvp.model;

import java.io.Serializable;

// A courier company, returned by ChoiceKuaidiCompanyActivity as extra "wuliu".
public class WuLiuCompanyListBean implements Serializable {
    private String displayName;

    public String getDisplayName() {
        return displayName;
    }
}
