package com.lanneno.ecard.http.mvp.model;

import java.io.Serializable;

// An area (service hall host), cached in ACache under "area_url".
public class ChoiceAreaModel implements Serializable {
    private String name;
    private String link;

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }
}
