package com.lanneno.ecard.http.mvp.model;

// One entry of assets/nation.json "data".
public class NationBean {
    private String name;

    public String getName() {
        return name;
    }
}
