/*
 * Read-only result of an application submit. It is Serializable so that it can travel whole as an
 * Intent extra.
 */
package com.lanneno.ecard.http.mvp.model;

import java.io.Serializable;

// Reply of the application submit, shown by ApplyResultActivity (extra "result").
public class ApplyDateReusltBean implements Serializable {
    /**
     * The fields have only getters, so they are filled by deserialization, not by app code.
     */
    private String examineCode;
    private String repoName;
    private String state;
    private String examineTime;

    public String getExamineCode() {
        return examineCode;
    }

    public String getRepoName() {
        return repoName;
    }

    public String getState() {
        return state;
    }

    public String getExamineTime() {
        return examineTime;
    }
}
