/*
 * Holds the user's account, identity, contact and company details as one object. Most fields are
 * read-only. Only sex, nation, birthDay, headPicUrl and bindCompany have setters, so these are the
 * values that can be changed in place after parsing.
 */
package com.lanneno.ecard.http.mvp.model;

import java.io.Serializable;

// The logged-in user (login reply), cached as JSON.
public class UserInfoBean implements Serializable {
    /**
     * A primitive long, so an id missing from the source reads 0; other beans use String or Long
     * for ids.
     */
    private long id;
    private String loginName;
    private String realName;
    private String userType;
    private String mobile;
    private String email;
    private String sex;
    private String nation;
    private String birthDay;
    private String headPicUrl;
    private String cardType;
    private String idCard;
    /**
     * ifReal is a string, not a boolean, so any check on it is a text comparison.
     */
    private String ifReal;
    private String bindCompany;
    private String address;
    private String companyName;
    private String businessInfo;
    private String businessIdcard;
    private String legalRepresent;

    public long getId() {
        return id;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getRealName() {
        return realName;
    }

    public String getUserType() {
        return userType;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getSex() {
        return sex;
    }

    /**
     * Takes a String here, although UpdateUserSexPresenter.updateSex sends sex as an int.
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getBirthDay() {
        return birthDay;
    }

    /**
     * birthDay is kept as an unparsed string, so its format is whatever the setter or the source
     * supplied.
     */
    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public String getCardType() {
        return cardType;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getIfReal() {
        return ifReal;
    }

    public String getBindCompany() {
        return bindCompany;
    }

    public void setBindCompany(String bindCompany) {
        this.bindCompany = bindCompany;
    }

    public String getAddress() {
        return address;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getBusinessInfo() {
        return businessInfo;
    }

    public String getBusinessIdcard() {
        return businessIdcard;
    }

    public String getLegalRepresent() {
        return legalRepresent;
    }
}
