/*
 * Wraps one page as a content list; each entry holds a title and a creation time string. There are
 * getters only, so parsing fills every field.
 */
package com.lanneno.ecard.http.mvp.model;

import java.io.Serializable;
import java.util.List;

// A page of consultations/complaints.
public class OtherComplainListBean implements Serializable {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean implements Serializable {
        private String title;
        private String createTime;

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
