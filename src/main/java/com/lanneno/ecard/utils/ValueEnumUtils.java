package com.lanneno.ecard.utils;

/**
 * Request codes for startActivityForResult, each distinct.
 */
public enum ValueEnumUtils {
    LOGIN(101), //登录
    APPOINTMENT_LOGIN(102), //预约前登录
    CHOICE_AREA_URL(103), //选择区域
    LEAVE_WORD_CONSULTATION(104), //留言咨询
    NEW_BUSINESS(105), //新增绑定企业
    BIND_BUSINESS_MESSAGE(106), //绑定企业
    UPLOAD_PICTURE(107), //上传材料图片
    APPLY_RESULT(108), //申报结果
    INSTANT_CONSULTATION_LOGIN(109), //即时咨询前登录
    ;

    private final int statenum;

    ValueEnumUtils(int statenum) {
        this.statenum = statenum;
    }

    public int getStatenum() {
        return statenum;
    }
}
