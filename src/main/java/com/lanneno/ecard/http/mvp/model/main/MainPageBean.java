/*
 * Holds grList and frList of name-only entries, two lists orgns and wbjOrgns that share the
 * OrgnsBean type, and a videoPath string. GrListBean and FrListBean have the same shape but are
 * separate types.
 */
package com.lanneno.ecard.http.mvp.model.main;

import java.io.Serializable;
import java.util.List;

// Home page reply: personal/business service lists and departments.
public class MainPageBean implements Serializable {
    private List<GrListBean> grList;
    private List<FrListBean> frList;
    private List<OrgnsBean> orgns;
    /**
     * Reuses OrgnsBean, so isWeiBanju is available on entries of both lists.
     */
    private List<OrgnsBean> wbjOrgns;
    private String videoPath;

    public List<GrListBean> getGrList() {
        return grList;
    }

    public List<FrListBean> getFrList() {
        return frList;
    }

    public List<OrgnsBean> getOrgns() {
        return orgns;
    }

    public List<OrgnsBean> getWbjOrgns() {
        return wbjOrgns;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public static class GrListBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class FrListBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * id is a boxed Long with a setter but no getter, so a caller can set it but only
     * serialization reads it back; name and isWeiBanju can be both read and set.
     */
    public static class OrgnsBean implements Serializable {
        private Long id;
        private String name;
        private int isWeiBanju;

        public void setId(Long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIsWeiBanju() {
            return isWeiBanju;
        }

        public void setIsWeiBanju(int isWeiBanju) {
            this.isWeiBanju = isWeiBanju;
        }
    }
}
