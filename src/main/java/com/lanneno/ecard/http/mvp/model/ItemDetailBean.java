package com.lanneno.ecard.http.mvp.model;

import java.io.Serializable;

// Work guide detail (the whole ITEM_DETAIL result).
public class ItemDetailBean implements Serializable {
    private long id;
    private int isCollected;

    public long getId() {
        return id;
    }

    public int getIsCollected() {
        return isCollected;
    }
}
