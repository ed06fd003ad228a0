/*
 * Groups a work item's correction data into three nested objects and one flag. preBase holds the
 * applicant's identity and contact details, materials holds an onlineApplyId with its material
 * list, and expressAddress holds a delivery address. Everything is read through getters. Only
 * MaterialsBeanX and MaterialsBean offer setters, for onlineApplyId and uploadDetailId, so those
 * are the parts a caller can change after parsing.
 */
package com.lanneno.ecard.http.mvp.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// Correction (补正) data of a work item: applicant, materials and express address.
public class RepairInquiryBean implements Serializable {
    private PreBaseBean preBase;
    private MaterialsBeanX materials;
    private String isLicense;
    /**
     * Typed with the lowercase-named nested class expressBean declared further down.
     */
    private expressBean expressAddress;

    public PreBaseBean getPreBase() {
        return preBase;
    }

    public MaterialsBeanX getMaterials() {
        return materials;
    }

    public String getIsLicense() {
        return isLicense;
    }

    public expressBean getExpressAddress() {
        return expressAddress;
    }

    /**
     * Applicant record; userId and repoId are strings here, unlike the Long ids of
     * OnLineApplyBean.
     */
    public static class PreBaseBean implements Serializable {
        private String userId;
        private String repoId;
        private String userType;
        private String name;
        private String companyName;
        private String cardNum;
        private String contactName;
        private String mobile;
        private String address;
        private String email;

        public String getUserId() {
            return userId;
        }

        public String getRepoId() {
            return repoId;
        }

        public String getUserType() {
            return userType;
        }

        public String getName() {
            return name;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCardNum() {
            return cardNum;
        }

        public String getContactName() {
            return contactName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public String getEmail() {
            return email;
        }
    }

    /**
     * Holds the inner materials list; the outer RepairInquiryBean.materials and this inner
     * materials field share a name but differ in type.
     */
    public static class MaterialsBeanX implements Serializable {
        private String onlineApplyId;
        private List<MaterialsBean> materials;

        /**
         * A setter without a getter, so the id set here is read back only through serialization.
         */
        public void setOnlineApplyId(String onlineApplyId) {
            this.onlineApplyId = onlineApplyId;
        }

        public List<MaterialsBean> getMaterials() {
            return materials;
        }

        /**
         * One material; unlike OnLineApplyBean.DocsBean it has no ifRequire, checked or photos
         * fields, and uploadDetailId is the only field that can be changed.
         */
        public static class MaterialsBean implements Serializable {
            private String id;
            private String name;
            private String uuid;
            /**
             * A primitive int, so it reads 0 when not set.
             */
            private int isWindow;
            private ArrayList<String> uploadDetailId;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getUuid() {
                return uuid;
            }

            public int getIsWindow() {
                return isWindow;
            }

            public ArrayList<String> getUploadDetailId() {
                return uploadDetailId;
            }

            /**
             * Replaces the list reference; getUploadDetailId then returns that same list, so later
             * edits to it show through here.
             */
            public void setUploadDetailId(ArrayList<String> uploadDetailId) {
                this.uploadDetailId = uploadDetailId;
            }
        }
    }

    /**
     * Address with province, city, connty and receipt address, name and phone, all strings with
     * getters only.
     */
    public static class expressBean implements Serializable {
        private String province;
        private String city;
        private String connty;
        private String receiptAddress;
        private String receiptUserName;
        private String receiptUserPhone;

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getConnty() {
            return connty;
        }

        public String getReceiptAddress() {
            return receiptAddress;
        }

        public String getReceiptUserName() {
            return receiptUserName;
        }

        public String getReceiptUserPhone() {
            return receiptUserPhone;
        }
    }
}
