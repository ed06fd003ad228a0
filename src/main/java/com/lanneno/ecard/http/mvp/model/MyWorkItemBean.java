/*
 * Holds five string fields with getters only and no constructor, so deserialization sets their
 * values; being Serializable lets it be stored as an Intent extra.
 */
package com.lanneno.ecard.http.mvp.model;

import java.io.Serializable;

// One of the user's work items (extras "workBean" and "REPAIR").
public class MyWorkItemBean implements Serializable {
    private String id;
    private String repoName;
    private String state;
    private String avgStar;
    private String examineCode;

    public String getId() {
        return id;
    }

    public String getRepoName() {
        return repoName;
    }

    public String getState() {
        return state;
    }

    public String getAvgStar() {
        return avgStar;
    }

    public String getExamineCode() {
        return examineCode;
    }
}
