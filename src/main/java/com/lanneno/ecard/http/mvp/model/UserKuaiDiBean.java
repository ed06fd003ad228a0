/*
 * Field names keep upper-case and underscore spellings, and each getter mirrors its field name
 * exactly; all four are read-only strings.
 */
package com.lanneno.ecard.http.mvp.model;

import java.io.Serializable;

// An express-mail row of the user's work items.
public class UserKuaiDiBean implements Serializable {
    private String REPO_NAME;
    private String EXAMINE_CODE;
    private String EXPRESS_CODE;
    private String apply_id;

    public String getREPO_NAME() {
        return REPO_NAME;
    }

    public String getEXAMINE_CODE() {
        return EXAMINE_CODE;
    }

    public String getEXPRESS_CODE() {
        return EXPRESS_CODE;
    }

    public String getApply_id() {
        return apply_id;
    }
}
