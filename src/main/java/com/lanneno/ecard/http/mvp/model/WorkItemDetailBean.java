/*
 * Carries the same kinds of fields as QueryResultBean plus isAppraised, but with id as a long
 * instead of a String. It has its own TracksBean type with the same two fields. The two track
 * types are separate classes, so a list of one cannot be assigned to a list of the other.
 */
package com.lanneno.ecard.http.mvp.model;

import java.io.Serializable;
import java.util.List;

// Work item detail with its track list and appraisal state.
public class WorkItemDetailBean implements Serializable {
    /**
     * A primitive long, so a missing id reads 0.
     */
    private long id;
    private String repoId;
    private String repoName;
    private String department;
    private String orgnId;
    /**
     * A primitive int, so it reads 0 when the source leaves it unset, the same as an explicit 0.
     */
    private int isAppraised;
    private String isBanJianCode;
    private String examineCode;
    private String applyUser;
    private String examineTime;
    private String state;
    private List<TracksBean> tracks;

    public long getId() {
        return id;
    }

    public String getRepoId() {
        return repoId;
    }

    public String getRepoName() {
        return repoName;
    }

    public String getDepartment() {
        return department;
    }

    public String getOrgnId() {
        return orgnId;
    }

    public int getIsAppraised() {
        return isAppraised;
    }

    public String getIsBanJianCode() {
        return isBanJianCode;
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
