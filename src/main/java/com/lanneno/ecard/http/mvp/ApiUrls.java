/*
 * Holds endpoint paths for the app's server calls, plus a base host URL and three fixed code
 * strings, all as static final String constants with no methods or state. A path is appended to a
 * host root: either BASE_URL, whose trailing slash makes plain concatenation give a valid address,
 * or a cached area link, to which AboutUsActivity adds the slash itself. CheckUserPresenterImpl
 * passes CHECK_OUSER straight to HttpClient.get, and AboutUsActivity builds its page address from
 * ABOUT_US. Each value is a literal, so Java inlines it into the classes that use it, and a
 * changed value only takes effect once those classes are recompiled too.
 */
package com.lanneno.ecard.http.mvp;

/**
 * Endpoint paths relative to a host root, none starting with "/". Several names share one path
 * (COMPLAIN_IEDA and My_CONSULT_LIST, GET_APPOINT_DETAIL and APOINT_MESSAGE,
 * COMPLAIN_CONSU_IDEA_DETAIL and CONSULT_DETAIL, UPDATE_PASSWORD and CHANGE_PASSWORD), so a path
 * change must be made under every name that uses it. Not every value is a .do path: SEARCH_WULIU
 * is a bare word.
 */
public class ApiUrls {
    /**
     * FR and GR are opaque codes that differ only in their last character, so swapping one for the
     * other would pass any length or prefix check unnoticed.
     */
    public static final String FR = "FWDX02";
    public static final String QH_CODE = "320502";
    public static final String GR = "FWDX01";
    /**
     * Ends with "/" because no path here starts with one, so BASE_URL + ABOUT_US gives this root
     * followed directly by "dsf/app/h5/about.do?type=1". Paths are appended unchanged, so ABOUT_US
     * already carries a query string and anything added after it must start with "&". AREA_URL
     * names a .json file rather than a .do action. Removing this slash, or giving a path a leading
     * one, breaks every address built by plain concatenation.
     */
    public static final String BASE_URL = "https://gov-service.example/";

    /**
     * 地区
     */
    public static final String AREA_URL = "platform-frame/xzsp_hosts.json";

    /**
     * 发送短信
     */
    public static final String SEND_CODE = "dsf/app/sms/generateCode.do";

    /**
     * 校验短信
     */
    public static final String VALIDATE_CODE = "dsf/app/sms/validateCode.do";

    /**
     * 用户注册
     */
    public static final String REGISTER = "dsf/app/user/register.do";

    /**
     * banner轮播视频
     */
    public static final String BANNER_VIDEO = "dsf/app/index/getVideo.do";

    /**
     * 用户登录
     */
    public static final String LOGIN_USER = "dsf/app/user/login.do";

    /**
     * 修改用户头像
     */
    public static final String EDIT_HEAD_PIC = "dsf/app/user/headPic.do";

    /**
     * 修改用户性别
     */
    public static final String EDIT_SEX = "dsf/app/user/updateSex.do";

    /**
     * 修改用户生日
     */
    public static final String EDIT_BIRTHDAY = "dsf/app/user/updateBirthday.do";

    /**
     * 修改用户民族
     */
    public static final String EDIT_NATION = "dsf/app/user/updateNation.do";

    /**
     * 中心介绍
     */
    public static final String CENTRAL_INTRODUCE = "dsf/app/webArticle/getZxjs.do";

    /**
     * 事项搜索
     */
    public static final String ITEM_SEARCH = "dsf/app/examine/search.do";

    /**
     * 用户绑定
     */
    public static final String BIND_COMPANY = "dsf/app/user/bindCompany.do";

    /**
     * 修改密码(重置密码)
     */
    public static final String UPDATE_PASSWORD = "dsf/app/user/bindPsw.do";

    /**
     * 修改密码
     */
    public static final String CHANGE_PASSWORD = "dsf/app/user/bindPsw.do";

    /**
     * 绑定企业
     */
    public static final String BIND_BUSINESS = "dsf/app/corp/saveAndBond.do";

    /**
     * 绑定邮箱
     */
    public static final String CHANGE_EMAIL = "dsf/app/user/bindEmail.do";

    /**
     * 解除绑定
     */
    public static final String UNBIND_BUSINESS = "dsf/app/user/unbond.do";

    /**
     * 实名认证
     */
    public static final String REAUTH = "dsf/app/user/reaAuth.do";

    /**
     * 查询实名认证状态(查询用户绑定企业)
     */
    public static final String LIST_BUSINESS = "dsf/app/user/corps.do";

    /**
     * 绑定手机号
     */
    public static final String CHANGE_PHONE = "dsf/app/user/bindMobie.do";

    /**
     * 文章列表
     */
    public static final String ARTICAL_LIST = "dsf/app/webArticle/getList.do";

    /**
     * 文章详情
     */
    public static final String ARTICAL_DETAIL = "dsf/app/webArticle/getDetail.do";

    /**
     * 首页大厅列表
     */
    public static final String MAIN_PAGE = "dsf/app/index/home.do";

    /**
     * 预约订单回显
     */
    public static final String GET_APPOINT_MSG = "dsf/app/apply/getPrebase.do";

    /**
     * 申请审批提交
     */
    public static final String SUBMIT_APPLY_DATA = "dsf/app/apply/save.do";

    /**
     * 补证资料补充提交
     */
    public static final String RESUBMIT_MESSAGE = "dsf/app/apply/complete.do";

    /**
     * 预约列表
     */
    public static final String APPOINT_LIST = "dsf/app/order/list.do";

    /**
     * 重置密码
     */
    public static final String FIND_PASSWORD = "dsf/app/user/findPassWord.do";

    /**
     * 预约详情
     */
    public static final String APPOINT_DETAIL = "dsf/app/order/getDetail.do";

    /**
     * 预约提交
     */
    public static final String SAVE_APPOINT = "dsf/app/order/save.do";

    /**
     * 窗口预约
     */
    public static final String ITEM_LIST = "dsf/app/order/getRepos.do";

    /**
     * 窗口预约时间数目
     */
    public static final String GET_APPOINT_TIME_NUMBER = "dsf/app/order/getTimes.do";

    /**
     * 下5工作日
     */
    public static final String GET_NEXT_WORKDAY = "dsf/app/order/getNext5Days.do";

    /**
     * 事项详情
     */
    public static final String ITEM_DETAIL = "dsf/app/repertory/getDetail.do";

    /**
     * 事项列表
     */
    public static final String GET_ITEM_LIST = "dsf/app/repertory/list.do";

    /**
     * 大厅列表
     */
    public static final String DEPT_LIST = "dsf/app/orgn/getOrgns.do";

    /**
     * 事项队列状况
     */
    public static final String WORK_ITEM_LIST = "dsf/app/examine/list.do";

    /**
     * 事项队列详情
     */
    public static final String WORK_ITEM_DETAIL = "dsf/app/examine/getDetail.do";

    /**
     * 全文检索
     */
    public static final String MAIN_SEARCH = "dsf/app/search/search.do";

    /**
     * 全文检索热搜
     */
    public static final String HOT_SEARCH = "dsf/app/search/getTips.do";

    /**
     * 我的收藏列表
     */
    public static final String My_APPOINT_LIST = "dsf/app/appoint/list.do";

    /**
     * Same path as My_APPOINT_LIST just above; the two names differ only in spelling and case.
     * This pair is not in the class comment's list, so a path change must be made under both names
     * here as well.
     */
    public static final String MY_APOINT_LIST = "dsf/app/appoint/list.do";

    /**
     * 我的收藏删除
     */
    public static final String CANCLE_APPOINT = "dsf/app/appoint/cancle.do";

    /**
     * 我的收藏预约详情
     */
    public static final String GET_APPOINT_DETAIL = "dsf/app/appoint/getDetail.do";

    /**
     * 个人中心---我的预约-取消预约
     */
    public static final String CANCEL_APPOINTMENT = "dsf/app/order/cancel.do";

    /**
     * 个人中心---我的申请
     */
    public static final String APOINT_MESSAGE = "dsf/app/appoint/getDetail.do";

    /**
     * 我的申请撤回
     */
    public static final String MY_WORK_BACK = "dsf/app/apply/back.do";

    /**
     * 我的申请
     */
    public static final String APPOINT_MSG_DETAIL = "dsf/app/apply/create.do";

    /**
     * 我的申请-实名认证
     */
    public static final String CHECK_OUSER = "dsf/app/apply/checkUser.do";

    /**
     * 我的申请
     */
    public static final String DOWNLOAD_MATERIA = "dsf/app/apply/downloadDetail.do";

    /**
     * 已办件
     */
    public static final String ALREADY_HANDLE = "dsf/app/order/finishedList.do";

    /**
     * 已办件提交评论
     */
    public static final String SUBMIT_COMMENT = "dsf/appraise/save.do";

    /**
     * 个人法人业务筛选
     */
    public static final String PERSON_BUSINESS_LIST = "dsf/app/index/grOrFrList.do";

    /**
     * 上传文件
     */
    public static final String UPLOAD_MATERIA = "dsf/app/apply/upload.do";

    /**
     * 下载文件
     */
    public static final String LOOK_MATERIA = "dsf/app/apply/getFile.do";

    /**
     * 我的收藏，收藏/取消收藏
     */
    public static final String COLLECTION = "dsf/collection/update.do";

    /**
     * 我的收藏，收藏列表
     */
    public static final String COLLECT_LIST = "dsf/collection/list.do";

    /**
     * 收货地址管理，收货列表
     */
    public static final String GET_ADRESS_LIST = "dsf/app/adress/list.do";

    /**
     * 收货地址管理，设置默认地址
     */
    public static final String SET_DEFAULT = "dsf/app/adress/setDefault.do";

    /**
     * 收货地址管理，获取默认地址
     */
    public static final String GET_DEFAULT_AREA = "dsf/app/adress/getDefault.do";

    /**
     * 收货地址管理，删除地址
     */
    public static final String DELETE_ADRESS = "dsf/app/adress/delete.do";

    /**
     * 收货地址管理，保存地址（新增地址）
     */
    public static final String SAVE_ADRESS = "dsf/app/adress/save.do";

    /**
     * 物流管理，物流列表
     */
    public static final String WULIU_MANAGER = "dsf/app/express/list.do";

    /*服务平台监管端，物流公司名*/
    public static final String WULIU_UNIT_LIST = "dsf/app/express/getCompany.do";

    /**
     * 服务平台监管端，二级部门列表
     */
    public static final String SECOND_LEVEL_DEPT = "dsf/app/index/getWbjDepartment.do";

    /**
     * 服务平台购买服务，邮寄信息填写
     */
    public static final String SAVE_WULIU_MESSAGE = "dsf/app/express/save.do";


    /*投诉咨询业务，各项列表*/
    public static final String COMPLAIN_IEDA = "dsf/consult/list.do";

    /**
     * 投诉咨询业务，各项列表详情
     */
    public static final String COMPLAIN_CONSU_IDEA_DETAIL = "dsf/consult/detail.do";

    /*关于我们*/
    public static final String ABOUT_US = "dsf/app/h5/about.do?type=1";

    /**
     * 物流管理，物流详情信息
     */
    public static final String WULIU_COMPANY_NAME = "dsf/app/express/detail.do";

    /**
     * 获取可能违章的车两具列表以及信息
     */
    public static final String CHARGE_MANAGER = "dsf/app/charge/list.do";

    /**
     * 缴纳罚单
     */
    public static final String CHARGE_DETAIL = "dsf/app/charge/detail.do";

    /**
     * 新增投诉建议
     */
    public static final String SUBMIT_COMPLAIN_IDEA_DATA = "dsf/consult/save.do";

    /**
     * 我的投诉建议列表
     */
    public static final String My_CONSULT_LIST = "dsf/consult/list.do";

    /**
     * 投诉建议详情
     */
    public static final String CONSULT_DETAIL = "dsf/consult/detail.do";

    /**
     * 消息列表
     */
    public static final String MESSAGE_LIST = "dsf/app/message/list.do";

    /**
     * 消息已读
     */
    public static final String MESSAGE_READED = "dsf/app/message/read.do";

    /**
     * 绑定企业 查询编码
     */
    public static final String SEARCH_WULIU = "query";

    /**
     * 业务导办
     */
    public static final String CONVENICE_LIST = "dsf/app/convenience/list.do";

    /**
     * 用户注册 注册协议
     */
    public static final String REGISTER_PROTOCOL = "dsf/app/h5/protocol.do";

}
