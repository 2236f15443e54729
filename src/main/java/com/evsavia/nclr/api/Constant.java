/*
 * Holds relative endpoint paths, page names and a few absolute addresses as fields of an
 * interface, so every field is implicitly public static final. Each value is a literal, which
 * makes it a compile-time constant that can appear inside annotations such as
 * @GET(Constant.API_HOME).
 */
package com.evsavia.nclr.api;

/**
 * 保存应用中请求的url为常量接口
 */
public interface Constant {
    /**
     * These are bare file names rather than API paths. Unlike the protocol addresses below, they
     * carry no scheme or host.
     */
    String USER_PUSH_MONEY_PROTOCOL = "userRecharge.html"; //充值协议
    String USER_GET_MONEY_PROTOCOL = "withdraw.html"; //提现协议


    String MINE_mine = "mine";//个人中心
    /**
     * Starts with a slash, unlike most paths here. In a Retrofit annotation a leading slash
     * resolves from the host root and drops any path on the base URL: with a base ending in v1/,
     * data/center becomes v1/data/center, but /data/product-rank stays /data/product-rank.
     */
    String data_center_product_rank = "/data/product-rank";      //数据榜单
    String data_center = "data/center"; //数据中心
    String WALLET_wallet = "mine/wallet"; //钱包
    String OSS_PAY_UPLOAD = "order/upload";
    String ADDRESS_DETAIL = "mine/address/detail";

    String PRODUCT_SEARCH = "product/search";
    String USER_LIVE_PROTOCOL = "http://www.appvendor.example/user.html"; //用户服务协议
    String USER_PRIVATE_PROTOCOL = "http://www.appvendor.example/privacy.html"; //隐私协议
    String OSS_AUTH = "util/oss/auth"; //获取阿里云token
    String VERSION_LOCK = "api/common/extra";
    String USER_LOGIN_EMAIL = "email-login"; //登录

    String USER_REGISTER = "api/account/register"; //注册
    String USER_LOGIN_BY_TOKEN = "user/loginByToken"; //登录
    String USER_LOGIN = "api/account/login"; //登录
    String USER_account_loginByThirdParty = "api/account/loginByThirdParty"; //第三方登录、第三方首次授权登录
    String USER_account_loginByThirdPartySecond = "api/account/loginByThirdPartySecond"; //第三方登录、第三方首次授权登录补全信息
    /**
     * Holds the same string that AffiliateService.tokenUpdate writes inline.
     */
    String USER_account_token_update = "api/account/token/update"; //token更新


    /**
     * WALLET_buy holds the same path that withdrawBuy writes inline, so editing the constant alone
     * does not move that call.
     */
    String WALLET_buy = "api/buy/withdraw";
    String WALLET_user_bind_ali = "api/user/bind/ali";
    String account_deal_alert = "api/account/deal/alert";//修改交易密码
    String account_forgetPassword = "api/account/forgetPassword";//忘记密码
    String GET_VERIFICATION_CODE = "api/common/send/code";
    String API_HOME = "api/index";
    /*第二部首页*/
    String API_index_community = "api/index/community";
    /*第三部首页*/
    String API_index_supply = "api/index/supply";

    String API_HOME_NEW_IN = "home/new-in";
    String CATEGORY_PRODUCT = "category/product";
    /**
     * MINE_PROFILE holds the same path written inline for getMineProfile.
     */
    String MINE_PROFILE = "mine/profile/detail";
    String Like_PRODUCT = "product/like";
    String MINE_PROFILE_MODIFY = "mine/profile/modify";
    String MINE_report = "mine/report/add";

    /**
     * The only int field here. As a compile-time constant it can be used as a switch case label.
     */
    int SDK_PAY_FLAG = 1621;
    /**
     * Absolute addresses on the public WeChat OAuth host, so a request to them never uses the API
     * base URL.
     */
    String GET_WECHAT_OPENID = "https://api.weixin.qq.com/sns/oauth2/access_token";
    String GET_WECHAT_USER_INFO = "https://api.weixin.qq.com/sns/userinfo";
    String API_UPLOAD_PIC_TO_FAST_FDS = "supplement/image/upload"; //上传

    String USER_GET_USER_INFO = "user/getUserInfo"; //普通用户 云IM 信息获取
    String API_UPLOAD_PIC_TO_CDN = "supplement/image/cdn/upload";
    /**
     * The leading slash makes getTCIMsign resolve from the host root, as explained for
     * data_center_product_rank.
     */
    String API_GET_IM_USER_SIGN = "/api/common/getUserSig";

    /**
     * Backs both uploadPicToOssCDN and uploadPicToAli.
     */
    String API_UPLOAD_PIC_TO_OSS = "api/common/img/save";

    String index_open = "api/index/open";
    String index_search_hot = "api/index/search/hot";
    String demand_canspeak = "api/user/chat";
    String common_sensitive_word = "api/common/sensitive/word";//聊天敏感词

    //支付列表
    String pay_list = "api/buy/pay/list";
    //vip列表
    String vip_list = "api/mine/member/list";
    //当前vip用户类型
    String mine_member = "api/mine/member";

    /**
     * Holds the same string that getInverstList writes inline.
     */
    String gold_list = "api/mine/gold/list";

    //关注接口

    String common_type_list = "api/common/type/list";//分类
    /**
     * Backs commonDomainList, which uses POST even though it takes no arguments.
     */
    String common_domain_list = "api/common/domain/list";//行业
    String concern_myconcernList = "api/concern/myConcernList";//我的关注列表
    String user_company_list = "api/index/company/list";//公司列表
    String continue_list = "api/mine/continue/list";//我的转让列表
    String concern_add = "api/concern/add";//关注
    String concern_del = "api/concern/del";//取消关注
    String concern_article_detail = "api/article/detail";//文章详情
    /**
     * concern_articleList and article_type_list hold the same path. AffiliateService uses
     * concern_articleList for both articleList and articleTypeList.
     */
    String concern_articleList = "api/article/list";//文章列表
    String concern_article_del = "api/article/del";//文章删除
    String article_love_del = "api/article/love/del";//取消点赞
    String article_love_add = "api/article/love/add";//点赞
    String article_love_list = "api/article/love/list";//保存的文章
    String article_type_list = "api/article/list";//文章列表
    String article_add = "api/article/add";//文章发布

    String comment_article_list = "api/article/comment/list";//文章评论列表
    String comment_article_add = "api/article/comment/add";//文章评论发布
    String comment_article_del = "api/article/comment/del";//文章评论删除

    String attestation_company = "api/mine/attestation/company";//公司认证
    String attestation_personal = "api/mine/attestation/personal";//个人认证
    String attestation_skill = "api/mine/attestation/skill";//技能认证
    String attestation_status = "api/mine/attestation/status";//认证状态

    String concern_article_buy = "api/article/buy";//购买文章

    String demand_add = "api/demand/add"; //需求发布
    String demand_continue = "api/demand/continue"; //转让需求发布
    String demand_information = "api/demand/information"; //需求详情

    String demand_del = "api/demand/del";//需求删除
    /**
     * Shared by demandEnd and demandEndAdd. The second adds endNote and endImages to the same
     * query.
     */
    String demand_end = "api/demand/end";//确认完成
    String demand_finish = "api/demand/finish";//确认接单
    String demand_end_cancel = "api/demand/end/cancel";//取消确认完成
    String demand_finish_cancel = "api/demand/finish/cancel";//取消确认接单
    String demand_evaluate = "api/demand/evaluate";//设置评价
    String demand_platform_interven = "api/demand/platform/intervene";//平台介入


    String demand_continue_del = "api/demand/continue/del";
    String demand_continue_information_set = "api/demand/continue/information/set";
    String demand_continue_information_del = "api/demand/continue/information/del";
    String demand_continue_abandon = "api/demand/continue/abandon";
    String demand_continue_add = "api/demand/continue/add";
    /**
     * Shared by all three demandList overloads.
     */
    String demand_list = "api/demand/list";
    String demand_continue_examine = "api/demand/continue/examine";
    String demand_continue_select = "api/demand/continue/select";

    String user_bind_wechat = "api/user/bind/wechat";
    /**
     * user_opinion, user_read, user_list, user_cancel, user_information_set, user_personal and
     * son_list hold the paths that AffiliateService writes inline for userOpinion, getUserRead,
     * getUserList, setUserCancel, setUserInformation, getUserPersonal and getSonList.
     */
    String user_opinion = "api/user/opinion";
    String user_read = "api/user/read";
    String user_list = "api/user/list";
    String user_msg_list = "api/user/msg/list";
    String user_cancel = "api/account/cancel";
    String user_information_set = "api/user/information/set";
    String user_personal = "api/user/personal";
    String son_list = "api/mine/son/list";
}
