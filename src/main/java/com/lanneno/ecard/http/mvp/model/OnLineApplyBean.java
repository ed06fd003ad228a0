/*
 * Collects the applicant, delivery and material fields for one online application. The top-level
 * fields have setters but no getters, so the caller writes them and they are read back only when
 * the bean is serialized. The exception is docs, which can be both read and replaced. Each
 * DocsBean in docs carries one material together with the photos and upload ids attached to it.
 */
package com.lanneno.ecard.http.mvp.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// Online application: material list from GET_APPOINT_MSG, sent back as JSON on submit.
public class OnLineApplyBean implements Serializable {
    /**
     * repoId and userId are boxed Long, so an unset value stays null rather than 0.
     */
    private Long repoId;
    private Long userId;
    private String userType;
    private String corpId;
    private String email;
    private String cailiaoWay;
    private String isExpress;
    private String expressAddress;
    private String province;
    private String city;
    private String county;
    private String name;
    private String phone;
    /**
     * Null until setDocs is called; getDocs returns this same list, so edits made through it
     * change this bean.
     */
    private List<DocsBean> docs;

    public void setRepoId(Long repoId) {
        this.repoId = repoId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCailiaoWay(String cailiaoWay) {
        this.cailiaoWay = cailiaoWay;
    }

    public void setIsExpress(String isExpress) {
        this.isExpress = isExpress;
    }

    public void setExpressAddress(String expressAddress) {
        this.expressAddress = expressAddress;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public List<DocsBean> getDocs() {
        return docs;
    }

    public void setDocs(List<DocsBean> docs) {
        this.docs = docs;
    }

    /**
     * ifRequire has only a getter, so only deserialization can set it; the caller can also set the
     * other fields.
     */
    public static class DocsBean implements Serializable {
        private String id;
        private String name;
        private String uuid;
        private String ifRequire;
        private int isWindow;
        /**
         * A primitive boolean, so it reads false until setChecked(true) is called or a parsed
         * value sets it.
         */
        private boolean checked;
        /**
         * Declared as ArrayList rather than List, so setPhotos only accepts that concrete type.
         */
        private ArrayList<String> photos;
        /**
         * Has a setter but no getter, so this value leaves the object only when the bean is
         * serialized.
         */
        private ArrayList<String> uploadDetailId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getIfRequire() {
            return ifRequire;
        }

        public int getIsWindow() {
            return isWindow;
        }

        public void setIsWindow(int isWindow) {
            this.isWindow = isWindow;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public ArrayList<String> getPhotos() {
            return photos;
        }

        public void setPhotos(ArrayList<String> photos) {
            this.photos = photos;
        }

        public void setUploadDetailId(ArrayList<String> uploadDetailId) {
            this.uploadDetailId = uploadDetailId;
        }
    }
}
