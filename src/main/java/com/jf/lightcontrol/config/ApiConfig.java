/*
 * Holds the server root and the endpoint paths as static strings. ROOT_URL ends with a slash and
 * each path starts without one, so BASE_URL plus a path such as login_code yields exactly one
 * separator, ending in app/user/login_code. Two entries share the comment for a second conditional
 * query, but one names a project path and the other a controller path. PRIVACY_URL is the only
 * entry that is a complete address rather than a path relative to BASE_URL.
 */
package com.jf.lightcontrol.config;

public class ApiConfig {

    //请求根地址
    private static final String ROOT_URL = "http://203.0.113.10:8265/renren-fast/app/";
    /**
     * BASE_URL and the endpoint fields are public static but not final, so any code may reassign
     * them at runtime, for example to point at another server. Every later read sees the new
     * value, while the constant ROOT_URL keeps the built-in root.
     */
    public static String BASE_URL = ROOT_URL;
    //发送验证码
    public static String get_code = "send_code";
    //登陆  验证码
    public static String login_code = "user/login_code";
    //登陆  密码
    public static String login_account = "user/login_account";
    //获取邀请码
    public static String Invite_code = "user/Invite_code";
    //获取手机验证码
    public static String get_mobilePhoneCode = "user/edit/send_code";
    //更改头像
    public static String upadate_headimg = "user/update_headimg";
    //更改密码
    public static String update_userpsw = "user/edit/updateUserPassword";
    //忘记登陆密码
    public static String reset_userpsw = "user/edit/resetUserPassword";
    //忘记登陆密码 获取验证码
    public static String reset_userpswgetCode = "user/edit/send_resetCode";
    //更改生日
    public static String update_birthday = "user/update_birthday";
    //更改手机号码
    public static String update_usermobile = "user/edit/updateUserMobile";
    //更新用户名称
    public static String update_username = "user/edit/updateUserMsg";
    //更新版本
    public static String update_version = "getVersions";
    //反馈意见
    public static String postfeedback = "user/upload_suggestion";
    //获取激光器
    public static String home_get_likes = "get_likes";
    //更新激光器
    public static String update_likes = "user/update_likes";
    //竣工项目列表
    public static String home_projetcList = "home/getProjectList";
    //条件查询
    public static String home_projectCondition = "home/getProjectCondition";
    //竣工项目列表2
    public static String home_queryProjectList = "home/queryProjectList";
    //条件查询2
    public static String home_projectListByCondition = "home/queryProjectListByCondition";
    //推送信息
    public static String bindPush_app = "home/informationPush";
    //消息列表
    public static String information_list = "home/informationList";
    //获取未读信息
    public static String information_Num = "home/informationNum";
    //删除消息
    public static String information_delete = "home/deleteInformation";
    //设为已读
    public static String information_read = "home/informationRead";
    //具体消息
    public static String information_details = "home/informationDetails";
    //项目基础信息
    public static String detail_projectBaseInfo = "projectDetail/projectBaseInfo";
    //简单的项目列表控制器列表
    public static String detail_controllerList = "home/controllerList";
    //条件查询2
    public static String detail_controllerListByConditiont = "home/queryControllerListByCondition";
    //箱变详情
    public static String detail_controllerDetail = "home/queryCon";
    //路灯详情
    public static String detail_queryLightDetails = "home/queryLightDetails";
    //箱变控制器详情列表
    public static String detail_queryControllerList = "home/queryControllerList";
    //路灯控制器详情列表
    public static String detail_queryLightByCondition = "home/queryLightByCondition";
    //手动操作控制器
    public static String detail_controllerSetting = "home/controllerSetting";
    //手动操作路灯
    public static String detail_controllerSetting_2 = "home/controllerSetting_2";
    //查询项目风述报警值
    public static String getProjectWindWarning = "home/getProjectWindWarning";
    //设置风述报警值
    public static String setProjectWindWarning = "home/setProjectWindWarning";

    /**
     * Ends with "language=", so a caller appends a language code as the value of that query
     * parameter. It is a complete address and is not joined to BASE_URL.
     */
    public static final String PRIVACY_URL = "http://203.0.113.10:8002/img/info.html?language=";

}
