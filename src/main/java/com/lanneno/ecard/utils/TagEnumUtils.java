/*
 * Gives a named set of string keys, each constant holding one string that getStatenum returns. The
 * strings serve as HTTP request tags, such as WULIU_FLOW passed with the tracking query and
 * WULIU_COMPANY_NAME checked in onHttpSucceed, and as cache keys, such as AREA_URL in UrlUtils.
 * Handlers compare the strings with equals, not the constants, so a string shared by two constants
 * in the same role would make their replies indistinguishable.
 */
package com.lanneno.ecard.utils;

/**
 * Tag标识
 */
public enum TagEnumUtils {
    LEAVE_CHOICE_DEPT("LEAVE_CHOICE_DEPT"), //选择部门
    LEAVE_CHOICE_ITEM("LEAVE_CHOICE_ITEM"), //选择事项
    USER_BEAN("USER_BEAN"), //用户信息类
    USER_INFO("USER_INFO"), //用户信息返回页面
    USER_PHONE("USER_PHONE"),
    USER_PASS("USER_PASS"),
    DO_ITEM_DETAIL("DO_ITEM_DETAIL"), //已办理事项详情
    IS_APPOINTMENT_YES("IS_APPOINTMENT_YES"), //是否进行过预约
    IS_COMPLAIN("IS_COMPLAIN"), //是否进行过投诉
    COMPLAIN_BEAN("COMPLAIN_BEAN"), //投诉实体类字段
    MY_WANT_IDEA("MY_WANT_IDEA"), //我的建议
    UPLOAD_MATERIAL("UPLOAD_MATERIAL"), //上传材料
    /**
     * The stored string is lower case, unlike the constant's name, so string comparisons must use
     * "upload_back_arr".
     */
    UPLOAD_BACK_ARR("upload_back_arr"), //已上传材料
    POSITION_ITEM("POSITION_ITEM"), // 职位详情
    COMPLAIN_BEAN_TO_MY_OFFICE("COMPLAIN_BEAN_TO_MY_OFFICE"), //投诉实体类字段
    OTHER_COMPLAIN_BEAN("OTHER_COMPLAIN_BEAN"), //别人的投诉bean
    IDEA_TO_DETAIL("IDEA_TO_DETAIL"), //查看投诉详情点击查看建议
    COMMENT_TO_DETAIL("COMMENT_TO_DETAIL"), //查看咨询详情点击查看回复

    ONLINE_BIND_SOURSE("ONLINE_BIND_SOURSE"),
    ONLINE_BIND_PERSON("ONLINE_BIND_PERSON"),
    ONLINE_BIND_BUSINESS("ONLINE_BIND_BUSINESS"),
    CHANGE_FUNCTION("CHANGE_FUNCTION"),
    CHANGE_EMAIL("CHANGE_EMAIL"),
    CHANGE_PASSWORD("CHANGE_PASSWORD"),
    CHANGE_PHONE("CHANGE_PHONE"),

    IS_FINISH("IS_FINISH"),  //第三方登录状态码 200不用注册 400注册账号
    CONSULTATION_BEAN("CONSULTATION_BEAN"),  //我要问我要问
    IS_EDIT_ADDRESS("IS_EDIT_ADDRESS"),  // 是否保存地址
    GET_ADRESS_LIST("GET_ADRESS_LIST"),  // 获取地址列表
    ADD_ADRESS("ADD_ADRESS"),   //添加地址
    SAVE_ADRESS("SAVE_ADRESS"),   //保存地址
    DELETE_ADRESS("DELETE_ADRESS"),   //删除地址
    SET_DEFAULT("SET_DEFAULT"),   //设置默认地址
    REAUTH("REAUTH"),  //第三方登录自动登录用


    PERSEN_SERVICE("PERSEN_SERVICE"), //服务事项页面跳转标识
    BUSINESS_SERVICE("BUSINESS_SERVICE"),
    DEPT_SERVICE("DEPT_SERVICE"),
    SECOND_DEPT_SERVICE("SECOND_DEPT_SERVICE"),

    SERVICE("SERVICE"),
    MAIN_MENU("MAIN_MENU"),
    FUNCTION("FUNCTION"),
    COLLECTION("COLLECTION"),
    /**
     * The string "phone_value" differs from the constant name PHONE; code matching by string needs
     * the former.
     */
    PHONE("phone_value"),
    MAIN_PAGE("main_page"),     // 首页

    DEPT_LIST("dept_list"),     // 部门列表
    APPOINT_CONDITION("appoint_condition"),    // 预约进度
    MY_APPOINT_LIST("MY_APPOINT_LIST"),     // 我的预约列表
    APPOINT_DETAILS("APPOINT_DETAILS"),     // 预约详情
    CANCLE_APPOINT("CANCLE_APPOINT"),     // 取消预约详情

    MY_CONSULT_LIST("MY_CONSULT_LIST"),     // 我的咨询列表

    LOGIN("login"),
    REGISTER("register"),

    ITEM_SEARCH("item_search"), //查询事项列表标识
    FIND_PASSWORD("find_password"), //找回密码
    PERSON_BUSINESS_LIST("person_business_list"), //根据服务事项标识获取办事事项列表
    USER_ID("user_id"),//用户id标识或键名
    COMPLAIN_LIST("complain_list"),//我的投诉列表
    MY_WANT_COMMENT("my_want_comment"),//我的咨询
    NO_HANLE_COMPLAIN_LIST("no_hanle_complain_list"),//未处理的投诉
    COMPLAIN_IDEA_LIST("complain_idea_list"),//处理投诉的单位
    SUBMIT_COMPALN("submit_compaln"),//提交投诉
    SUBMIT_COMMENT("submit_comment"),//提交留言
    SUBMIT_APPOINT("submit_appoint"),//提交预约信息
    COMPLAIN_DETAIL("complain_detail"),//投诉详情
    CONSULATATION("consulatation"),//我要问 -咨询接口
    MY_WANT_WAHT("my_want_waht"),//我要问 -查询接口
    QUERY_RESULT("query_result"),//查询结果
    COMMENT_DETAIL("comment_detail"),//咨询详情
    BACK_DETAIL("back_detail"),//回复详情
    PRAISE("praise"),   // 点赞
    CONSULATION_MESSAGE("consulation_message"),   // 我要问留言
    APPLY_NEED_MESSAGE("apply_need_message"),   // 办事指南（投诉、预约、咨询等）标题、材料、备注、股室、联系人信息
    SUBMIT_APPLY_DATA("submit_apply_data"),     //提交表单申报（办事指南、投诉、预约、咨询等）指南、备注、材料信息

    GET_DEFAULT_AREA("get_default_area"), //切换区域
    KEY_SEARCH("key_search"),   //关键字搜索

    MY_WORK_ITEM("my_work_item"),   // 已办事项
    MY_COLLECT("my_collect"),   // 我的收藏
    HOT_SEARCH("hot_search"),   // 热门搜索
    BIND_BUSINESS("bind_business"), //第三方登录绑定业务
    UNBIND_BUSINESS("unbind_business"), //第三方登录解绑业务
    EDIT_SEX("edit_sex"), // 第三方登录绑定性别
    EDIT_NATION("edit_nation"), // 第三方登录绑定民族
    EDIT_BIRTHDAY("edit_birthday"), // 第三方登录绑定生日
    ARTICAL_LIST("artical_list"),   // 文章列表
    ARTICAL_DETAIL("artical_detail"),       // 文章详情
    REPAIR_INQUIRY_MSG("repair_inquiry_msg"),       // 维修查询
    EDIT_HEAD_ICON("edit_head_icon"),       // 设置头像

    /**
     * FIVE_WORKDAY carries the shorter string "workday".
     */
    FIVE_WORKDAY("workday"),    // 内间服务
    BUSINESS_LIST("business_list"),     // 事项列表
    CHECK_USER("check_user"),   // 验证用户

    MESSAGE_LIST("message_list"),       // 消息列表
    MESSAGE_READED("message_readed"),       // 消息已读

    REPAIR_INQUIRY("repair_inquiry"), //报修查询

    CENTRALINTRODUCE("centralintroduce"), //服务大厅介绍

    CONVENNICES_SERVICE("convennices_service"), //便民服务

    SERVICE_ALL_THEME("service_all_theme"),  //服务全部专题

    BUSINESS_BIND_LIST("business_bind_list"), //绑定业务(绑定之前)

    SEND_CODE("send_code"),  //获取验证码
    VALIDATE_CODE("validate_code"),  // 验证验证码

    /**
     * UrlUtils reads a cached ChoiceAreaModel under this key; when nothing is cached, transUrl
     * falls back to the portal host, and getServerUrl calls getLink on null.
     */
    AREA_URL("area_url"),  //缓存当前区域url

    WULIU_LIST("wuliu_list"), //获取物流信息列表
    KUAIDI_EMAIL("kuaidi_email"),   //查询物流单号

    PAY_LIST("pay_list"),  //缴费查询

    PAY_DETAIL("PAY_DETAIL"), //缴费详情

    /**
     * The tracking query in the logistics detail screen passes this tag, so its callbacks receive
     * "wuliu_flow".
     */
    WULIU_FLOW("wuliu_flow"), //查看物流信息

    /**
     * onHttpSucceed in the logistics detail screen compares requestTag against this string to
     * choose its branch.
     */
    WULIU_COMPANY_NAME("wuliu_company_name"), //公司列表
    WULIU_UNIT_LIST("wuliu_unit_list"),

    SAVE_WULIU_MESSAGE("save_wuliu_message"), //保存物流信息
    LOOK_ATTACH("look_attach"), //查看附件
    WBJ("wbj"),
    VIDEO("video"),
    /**
     * The lone semicolon ends the constant list so that fields and methods can follow; the
     * trailing comma before it is allowed.
     */
    ;

    /**
     * Fixed per constant at construction and never reassigned.
     */
    private final String cacheName;

    /**
     * Enum constructors are implicitly private, so only the constants above can supply a string.
     */
    TagEnumUtils(String cacheName) {
        this.cacheName = cacheName;
    }

    /**
     * Returns the stored string, which may differ from name(); for example, LOGIN gives "login",
     * while name() gives "LOGIN".
     */
    public String getStatenum() {
        return cacheName;
    }
}
