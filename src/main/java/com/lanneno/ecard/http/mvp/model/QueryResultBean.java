/*
 * Carries a work item's identifiers, names, state and times as plain strings, plus an ordered
 * tracks list of step records. Only getters exist, so deserialization sets every field, including
 * those of each TracksBean.
 */
package com.lanneno.ecard.http.mvp.model;

import java.io.Serializable;
import java.util.List;

// Work item search/detail reply with its track list.
public class QueryResultBean implements Serializable {
    /**
     * Kept as String even where the value is an id, such as id and repoId, so no number parsing
     * happens here.
     */
    private String id;
    private String isBanJianCode;
    private String department;
    private String repoName;
    private String repoId;
    private String orgnId;
    private String examineCode;
    private String applyUser;
    private String examineTime;
    private String state;
    /**
     * Stays null unless a tracks value is set during parsing; there is no default empty list.
     */
    private List<TracksBean> tracks;

    public String getId() {
        return id;
    }

    public String getIsBanJianCode() {
        return isBanJianCode;
    }

    public String getDepartment() {
        return department;
    }

    public String getRepoName() {
        return repoName;
    }

    public String getRepoId() {
        return repoId;
    }

    public String getOrgnId() {
        return orgnId;
    }

    public String getExamineCode() {
        return examineCode;
    }

    public String getApplyUser() {
        return applyUser;
    }

    public String getExamineTime() {
        return examineTime;
    }

    public String getState() {
        return state;
    }

    public List<TracksBean> getTracks() {
        return tracks;
    }

    /**
     * One step of the track list: an outCodeName string and its examineTime string, both
     * read-only.
     */
    public static class TracksBean implements Serializable {
        private String outCodeName;
        private String examineTime;

        public String getOutCodeName() {
            return outCodeName;
        }

        public String getExamineTime() {
            return examineTime;
        }
    }
}
