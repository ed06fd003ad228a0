/*
 * result is kept as an untyped JsonElement so each caller can parse it into its own bean type once
 * isSuccess is true.
 */
package com.lanneno.ecard.http.mvp.model;

import com.google.gson.JsonElement;

// Server reply: {"success":true,"message":"...","result":<any JSON>}
public class ResponseBean {
    private boolean success;
    private String message;
    private JsonElement result;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public JsonElement getResult() {
        return result;
    }
}
