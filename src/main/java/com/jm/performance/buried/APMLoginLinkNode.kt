package com.jm.performance.buried

/**
 * Each entry pairs a login-flow step with the string in value. Several steps reuse one value:
 * TCP_LOGIN holds "login", the same as ApmType.ModuleType.LOGIN, so value alone cannot tell a step
 * from a module. Only the Kotlin name is unique here. Renaming a constant changes name and
 * ordinal, but value stays put, so anything keyed on value is unaffected. Reordering entries
 * shifts ordinal for every later constant.
 */
enum class APMLoginLinkNode(val value:String) {

    /**
     *  获取验证码 sid
     */
    GETSID("getCaptchaSid"),

    /**
     *  验证码
     */
    GETPIC_VERIFY("verify"),

    /**
     *  获取短信验证码
     */
    GETVERIFY_CODE("getMessageCodeForCompanyLogin"),
    /**
     * 查询验证码是否有效
     */
    CHECK_VERIFYCODE("checkMessageCodeForCompanyLogin"),
    /**
     *  验证码登录
     */
    GETA2_PHONE_ACCOUNT_LIST("loginWithNameForCompanyLogin"),
    /**
     * 密码登录
     */
    GETA2_PWD("JDLoginWithPasswordNew"),
    /**
     * 本机号码登录拿取 Token 前置流程
     */
    GET_PHONE_PRE("preGeetMobile"),
    /**
     * 本机号码登录 拿取Token
     */
    GET_TOKEN("getAccessToken"),
    /**
     * 本机号码登录拿取对应的账号列表
     */
    GET_ACCOUNT_LIST_LOCAL_PHONE("oneKeyCompanyLoginGetAccountList"),
    /**
     * TCP  退出登录
     */
     TCP_LOGOUT("logout"),
    /**
     * TCP  登录
     */
     TCP_LOGIN("login"),
    /**
     * TCP  获取用户信息
     */
    TCP_GET_USERINFO("getUserInfo"),
    /**
     * TCP 检查本机号码登录入参是否合法
     */
    CHECK_PARAMS("check_params"),
    /**
     * 注册 正式注册接口
     */
    REGIST_REGIST("checkMsgForCompanyRegister"),
    /**
     * 注册 预检查用户名是否重复
     */
    REGIST_PRECHECK("checkUserNameForCompanyRegister"),
    /**
     * 注册 获取短信验证码
     */
    REGIST_GET_MESSAGE_CODE("getMessageCodeForCompanyRegister"),
    /**
     * 注册 一键注册
     */
    REGIST_ONE_KEY_REGIST("onekeyCompanyRegisterSetPassword"),
    /**
     * 注册 获取相关账号
     */
    REGIST_GET_RELATIVE_PHONE("checkPhoneNumForCompanyRegister"),
    /**
     * 注册 是否是亲自注册
     */
    REGIST_IS_ALLMY_ACCOUNT("companyRegister"),
    /**
     * 注册 一键注册流程检查本机号码可用性
     */
    REGIST_CHECK_PHONENUM("oneKeyCompanyRegistCheckPhoneNum"),
    /**
     * 注册 一键注册风控检查
     */
    REGIST_ONE_KEY_CHECK_RISK("oneKeyCompanyRegistCheckRisk"),
    /**
     * 注册 获取语音验证码
     */
    REGIST_GET_VOICE_MSG("getOnekeyCompanyRegisterVoiceSms"),
    /**
     * 校验语音验证码
     */
    REGIST_CHECK_VOICE_MSG("checkOnekeyCompanyRegisterVoiceSms"),


    /**
     * C网登录,绑定企业账号
     */
    GETA2_BIND_ChinaNetApp("bindChinaNetAccountWithJDAccount"),
    /**
     * C网登录
     */
    GETA2_ChinaNetApp("GETA2ChinaNetApp")

}
