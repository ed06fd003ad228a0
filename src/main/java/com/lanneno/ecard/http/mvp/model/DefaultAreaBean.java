/*
 * Default address record, read-only and Serializable.
 */
package com.lanneno.ecard.http.mvp.model;

import java.io.Serializable;

// The user's default delivery address.
public class DefaultAreaBean implements Serializable {
    private String area;
    private String adress;

    public String getArea() {
        return area;
    }

    public String getAdress() {
        return adress;
    }
}
