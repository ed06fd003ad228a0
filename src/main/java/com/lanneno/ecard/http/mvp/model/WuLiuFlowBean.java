/*
 * Not Serializable, unlike most beans here; data lists DataBean entries, each holding a time
 * string and a context string, both read-only.
 */
package com.lanneno.ecard.http.mvp.model;

import java.util.List;

// Courier tracking reply of the kuaidi100 "query" request.
public class WuLiuFlowBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String time;
        private String context;

        public String getTime() {
            return time;
        }

        public String getContext() {
            return context;
        }
    }
}
