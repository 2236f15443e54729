/*
 * Declares the app's HTTP API as a Retrofit interface: each abstract method maps one endpoint to
 * an RxJava Observable, Retrofit generates the implementation, and nothing here holds state. Most
 * paths come from the string constants in Constant and some are written inline. Relative paths
 * resolve against the base URL given when the Retrofit instance is built. The calls cover login
 * and registration, home and search feeds, articles and comments, demands and their transfer
 * steps, attestation, membership and payment, uploads and messaging. A request is sent only when
 * the returned Observable is subscribed, and sent again for each new subscription, so callers pick
 * threads and handle errors at subscribe time.
 */
package com.evsavia.nclr.api;

import com.evsavia.nclr.activity.NullBean;
import com.evsavia.nclr.bean.UserInfo;
import com.evsavia.nclr.bean.UserInfoRes;
import com.evsavia.nclr.fragment.find.article.ArticleBean;
import com.evsavia.nclr.fragment.find.article.ArticleIdBean;
import com.evsavia.nclr.fragment.find.article.ArticleTyeResBean;
import com.evsavia.nclr.fragment.find.article.AttestationStatusBean;
import com.evsavia.nclr.fragment.find.article.CommentBean;
import com.evsavia.nclr.fragment.find.needs.NeedsBean;
import com.evsavia.nclr.fragment.find.needs.NeedsDetailBean;
import com.evsavia.nclr.fragment.home.CollegeHomeBean;
import com.evsavia.nclr.fragment.home.HomeBean;
import com.evsavia.nclr.fragment.home.MarkeHomeBean;
import com.evsavia.nclr.fragment.home.companyUser;
import com.evsavia.nclr.fragment.home.slideshowLsit;
import com.evsavia.nclr.fragment.me.MyCenterInfo;
import com.evsavia.nclr.fragment.me.RMyCenterInfo;
import com.evsavia.nclr.fragment.me.VersionLock;
import com.evsavia.nclr.fragment.me.member.BuyBean;
import com.evsavia.nclr.fragment.me.member.InverstListBean;
import com.evsavia.nclr.fragment.me.member.MemberBeanRec;
import com.evsavia.nclr.fragment.me.member.MyMemberBean;
import com.evsavia.nclr.fragment.me.member.PayListRec;
import com.evsavia.nclr.fragment.message.SensitiveWordBean;
import com.evsavia.nclr.fragment.message.chat.CanChatBean;
import com.evsavia.nclr.fragment.message.chat.MessageReadBean;
import com.evsavia.nclr.fragment.message.chat.UserReadBean;
import com.evsavia.nclr.fragment.search.SearchotBean;
import com.evsavia.nclr.result.AccessTokenResultBean;
import com.evsavia.nclr.result.DataResult;
import com.evsavia.nclr.result.FieldResult;
import com.evsavia.nclr.result.UploadPicResult;
import com.evsavia.nclr.result.UserInfoResult;
import com.evsavia.nclr.utils.upload.OssAuthBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit.create turns this interface into a proxy. Every method carries exactly one HTTP method
 * annotation. Returning Observable needs an RxJava 2 call adapter factory on the Retrofit
 * instance, or Retrofit rejects the method when it is first used.
 */
public interface AffiliateService {
    @POST(Constant.API_UPLOAD_PIC_TO_CDN)
    Observable<UploadPicResult> uploadPicToCDN(@Body RequestBody body);

    @FormUrlEncoded
    @POST(Constant.USER_REGISTER)
    Observable<AccessTokenResultBean> getRegister(@Field("phone") String phone,
                                                  @Field("password") String password,
                                                  @Field("passwordTwo") String passwordTwo,
                                                  @Field("city") String city,
                                                  @Field("code") String code,
                                                  @Field("domainId") String domainId,
                                                  @Field("inviteCode") String inviteCode,
                                                  @Field("sex") String sex,
                                                  @Field("userId") String userId
    );

    //获取短信
    @FormUrlEncoded
    @POST(Constant.GET_VERIFICATION_CODE)
    Observable<DataResult<NullBean>> getSms(
            @Field("phone") String phone,
            @Field("type") String type
    );

    /**
     * Unlike getRegister and getEmailLogin, this returns DataResult<UserInfoRes>, so callers
     * unwrap a different shape depending on which login path they used.
     */
    @FormUrlEncoded
    @POST(Constant.USER_LOGIN)
    Observable<DataResult<UserInfoRes>> getLogin(@Field("phone") String phone,
                                                 @Field("password") String password,
                                                 @Field("code") String code,
                                                 @Field("source") String source
    );

    /**
     * Identifies the account by thirdPartyId, type and source only. loginByThirdPartySecond sends
     * those same three names again together with phone, code and profile fields, so a caller of
     * the second step needs the values used here.
     */
    @FormUrlEncoded
    @POST(Constant.USER_account_loginByThirdParty)
    Observable<DataResult<UserInfoRes>> loginByThirdParty(@Field("thirdPartyId") String thirdPartyId,
                                                          @Field("type") String type,
                                                          @Field("source") String source
    );

    /**
     * Decodes into the same DataResult<UserInfoRes> as loginByThirdParty, so one response handler
     * can serve both steps. Any null profile field such as gender is dropped from the form.
     */
    @FormUrlEncoded
    @POST(Constant.USER_account_loginByThirdPartySecond)
    Observable<DataResult<UserInfoRes>> loginByThirdPartySecond(@Field("phone") String phone,
                                                                @Field("code") String code,
                                                                @Field("nickname") String nickname,
                                                                @Field("profile") String profile,
                                                                @Field("gender") String gender,
                                                                @Field("thirdPartyId") String thirdPartyId,
                                                                @Field("type") String type,
                                                                @Field("source") String source
    );

    /**
     * POST with no parameters. Retrofit sends an empty request body, and nothing in this signature
     * carries a token.
     */
    @POST(Constant.USER_LOGIN_BY_TOKEN)
    Observable<AccessTokenResultBean> loginByToken();


    //首页信息
    @GET(Constant.API_HOME)
    Observable<DataResult<HomeBean>> getHomeIndex();

    //第二部首页
    @GET(Constant.API_index_community)
    Observable<DataResult<CollegeHomeBean>> getHomeIndexCommunity();

    //第三部首页
    @GET(Constant.API_index_supply)
    Observable<DataResult<MarkeHomeBean>> getHomeIndexSupply();

    // 第一部用户信息获取
    @POST(Constant.MINE_mine)
    Observable<RMyCenterInfo> getMine();

    /**
     * The inline path equals Constant.MINE_PROFILE, so editing that constant does not move this
     * call.
     */
    @POST("mine/profile/detail")
    Observable<UserInfoResult> getMineProfile();

    /**
     * One call changes one field: modify_key names it and modify_value carries its new text, both
     * as form fields. The inline path equals Constant.MINE_PROFILE_MODIFY.
     */
    @FormUrlEncoded
    @POST("mine/profile/modify")
    Observable<UserInfoResult> getMineProfileModify(@Field("modify_key") String modify_key, @Field("modify_value") String modify_value);


    /**
     * The long is written as its decimal text, so 42 is sent as targetUserId=42.
     */
    @FormUrlEncoded
    @POST("user/loginByToken")
    Observable<UserInfoResult> getOtherUserInfo(@Field("targetUserId") long targetUserId);

    @POST(Constant.USER_GET_USER_INFO)
    Observable<UserInfoResult> getUserInfo();

    @FormUrlEncoded
    @POST(Constant.OSS_AUTH)
    Observable<DataResult<OssAuthBean>> getOssAuth(@Field("device_platform") String device_platform);

    @Streaming // 大文件时要加不然会OOM
    @GET
    Observable<ResponseBody> executeDownload(@Header("RANGE") String range, @Url String fileUrl);

    /**
     * Posts to the same path as uploadPicToAli, with the same body type and result type. Either
     * method yields a DataResult holding a List<String>.
     */
    @POST(Constant.API_UPLOAD_PIC_TO_OSS)
    Observable<DataResult<List<String>>> uploadPicToOssCDN(@Body RequestBody body);
    @POST(Constant.API_UPLOAD_PIC_TO_OSS)
    Observable<DataResult<List<String>>> uploadPicToAli(@Body RequestBody body);

    //    获取购买列表
    @GET(Constant.pay_list)
    Observable<DataResult<PayListRec>> payList();

    //    会员数据等列表
    @GET(Constant.vip_list)
    Observable<DataResult<MemberBeanRec>> vipList();

    @GET(Constant.mine_member)
    Observable<DataResult<MyMemberBean>> getMemberUser();

    /**
     * Paged query. page 2 and limit 20 produce ?page=2&limit=20, and type is added only when it is
     * not null. The inline path equals Constant.gold_list.
     */
    @GET("api/mine/gold/list")
    Observable<DataResult<List<InverstListBean>>> getInverstList(
            @Query("page") int page,
            @Query("limit") int pageSize,
            @Query("type") String type
    );

    @GET(Constant.VERSION_LOCK)

    Observable<DataResult<VersionLock>> versionLock();

    //聊天相关的
    @GET(Constant.API_GET_IM_USER_SIGN)
    Observable<DataResult<String>> getTCIMsign();

    /**
     * The constant behind this path names the user chat endpoint. The userId query decides which
     * CanChatBean comes back.
     */
    @GET(Constant.demand_canspeak)
    Observable<DataResult<CanChatBean>> demandCanSpeak(@Query("userId") String userId);

    @GET(Constant.common_sensitive_word)
    Observable<DataResult<SensitiveWordBean>> getSensitiveWord();

    @GET(Constant.index_search_hot)
    Observable<DataResult<SearchotBean>> indexSearchHot();


    @GET(Constant.index_open)
    Observable<DataResult<slideshowLsit>> indexOpen();

    /*
    行业列表
     */
    @POST(Constant.common_domain_list)
    Observable<FieldResult> commonDomainList();

    /**
     * Returns a single ArticleTyeResBean, not a list. A null type drops the only query parameter.
     */
    @GET(Constant.common_type_list)
    Observable<DataResult<ArticleTyeResBean>> commonTypeList(
            @Query("type") String type);


    /**
     * page and limit are primitive ints, so they are always sent, even as 0.
     */
    @GET(Constant.concern_myconcernList)
    Observable<DataResult<List<UserInfo>>> attentionMyConcernList(
            @Query("page") int page,
            @Query("limit") int pageSize
    );

    /**
     * The Java parameter named type is sent under the query name search.
     */
    @GET(Constant.user_company_list)
    Observable<DataResult<List<companyUser>>> getUserCompanyList(
            @Query("page") int page,
            @Query("limit") int pageSize,
            @Query("search") String type
    );

    /**
     * attentionAdd and attentionDel change state over GET with the same toUserId query.
     * Subscribing again sends the change again.
     */
    @GET(Constant.concern_add)
    Observable<DataResult<NullBean>> attentionAdd(
            @Query("toUserId") String toUserId);

    @GET(Constant.concern_del)
    Observable<DataResult<NullBean>> attentionDel(
            @Query("toUserId") String toUserId);

    @GET(Constant.concern_article_detail)
    Observable<DataResult<ArticleBean>> attentionDetail(
            @Query("articleId") String articleId);

    /**
     * Buying an article is a GET whose only input is articleId. The outcome is read from the
     * NullBean wrapper alone.
     */
    @GET(Constant.concern_article_buy)
    Observable<DataResult<NullBean>> attentionBuy(
            @Query("articleId") String articleId);

    /**
     * Null Strings are omitted from the query, so passing null for filters such as categoryId,
     * price or isConcern widens the list. page and limit are always present.
     */
    @GET(Constant.concern_articleList)
    Observable<DataResult<List<ArticleBean>>> articleList(
            @Query("page") int page,
            @Query("limit") int pageSize,
            @Query("search") String type,
            @Query("categoryId") String categoryId,
            @Query("domainId") String domainId,
            @Query("price") String price,
            @Query("time") String time,
            @Query("isConcern") String isConcern
    );

    /**
     * Uses the same path as articleList but sends type instead of the category, domain, price,
     * time and concern filters. The parameter named type goes out as search, and type1 goes out as
     * type.
     */
    @GET(Constant.concern_articleList)
    Observable<DataResult<List<ArticleBean>>> articleTypeList(
            @Query("page") int page,
            @Query("limit") int pageSize,
            @Query("search") String type,
            @Query("type") String type1
    );

    /**
     * Deletion uses a form POST, while the love add and delete calls below use GET.
     */
    @FormUrlEncoded
    @POST(Constant.concern_article_del)
    Observable<DataResult<NullBean>> articleDel(
            @Field("articleId") String articleId);

    @GET(Constant.article_love_add)
    Observable<DataResult<NullBean>> articleLoveAdd(
            @Query("articleId") String articleId);

    @GET(Constant.article_love_del)
    Observable<DataResult<NullBean>> articleLoveDel(
            @Query("articleId") String articleId);

    /**
     * Same paging as articleList. userId selects whose saved articles are returned, and a null
     * userId drops that parameter.
     */
    @GET(Constant.article_love_list)
    Observable<DataResult<List<ArticleBean>>> articleLoveList(
            @Query("page") int page,
            @Query("limit") int pageSize,
            @Query("search") String search,
            @Query("userId") String userId
    );


    /**
     * attestationCompany, attestationPersonal and attestationSkill each post a form and return
     * DataResult<NullBean>. attestationStatus is the call that reads back an
     * AttestationStatusBean.
     */
    @FormUrlEncoded
    @POST(Constant.attestation_company)
    Observable<DataResult<NullBean>> attestationCompany(
            @Field("areaCode") String areaCode,
            @Field("businessLicense") String businessLicense,
            @Field("companyImage") String companyImage,
            @Field("introduce") String introduce,
            @Field("title") String title
    );

    @FormUrlEncoded
    @POST(Constant.attestation_personal)
    Observable<DataResult<NullBean>> attestationPersonal(
            @Field("emblem") String emblem,
            @Field("figure") String figure,
            @Field("idNumber") String idNumber,
            @Field("realName") String realName
    );

    @FormUrlEncoded
    @POST(Constant.attestation_skill)
    Observable<DataResult<NullBean>> attestationSkill(
            @Field("proveImage") String proveImage,
            @Field("skillName") String skillName,
            @Field("skillType") String skillType
    );

    @GET(Constant.attestation_status)
    Observable<DataResult<AttestationStatusBean>> attestationStatus();

    //    转让列表
    @GET(Constant.continue_list)
    Observable<DataResult<List<InverstListBean>>> continueList(
            @Query("page") int page,
            @Query("limit") int pageSize
    );

    //    确认完成
    @GET(Constant.demand_end)
    Observable<DataResult<NullBean>> demandEnd(@Query("demandId") String demandId);

    //    取消确认完成
    @GET(Constant.demand_end_cancel)
    Observable<DataResult<NullBean>> demandEndCancel(@Query("demandId") String demandId);

    //    确认完成
    @GET(Constant.demand_end)
    Observable<DataResult<NullBean>> demandEndAdd(@Query("demandId") String demandId,
                                                  @Query("endNote") String endNote,
                                                  @Query("endImages") String endImages
    );

    //    申请平台介入
    @GET(Constant.demand_platform_interven)
    Observable<DataResult<NullBean>> demandPlatformInterven(@Query("demandId") String demandId);

    //    确认接单
    @GET(Constant.demand_finish)
    Observable<DataResult<NullBean>> demandFinish(@Query("demandId") String demandId);

    //    取消确认接单
    @GET(Constant.demand_finish_cancel)
    Observable<DataResult<NullBean>> demandFinishCancel(@Query("demandId") String demandId);

    //    设置评价
    @GET(Constant.demand_evaluate)
    Observable<DataResult<NullBean>> demandEvaluate(@Query("demandId") String demandId,
                                                    @Query("msg") String msg,
                                                    @Query("service") String service,
                                                    @Query("efficiency") String efficiency,
                                                    @Query("quality") String quality
    );


    /**
     * The boolean str is written as true or false. The last Java parameter is sent under the form
     * name telegramTime.
     */
    @FormUrlEncoded
    @POST(Constant.demand_add)
    Observable<DataResult<ArticleIdBean>> needsAdd(@Field("type") String type,
                                                   @Field("domainId") String domainId,
                                                   @Field("description") String description,
                                                   @Field("detail") String detail,
                                                   @Field("images") String images,
                                                   @Field("str") boolean str,
                                                   @Field("budget") String budget,
                                                   @Field("expectDays") String expectDays,
                                                   @Field("areaCode") String areaCode,
                                                   @Field("isOtherPlace") String isOtherPlace,
                                                   @Field("linkman") String linkman,
                                                   @Field("linkmanPhone") String linkmanPhone,
                                                   @Field("code") String code,
                                                   @Field("telegramTime") String isGroup
    );

    /**
     * Posts to the same demand_add path as needsAdd, but adds demandId, adverseCompany and isPast
     * and has no linkman fields. A null demandId is left out of the body.
     */
    @FormUrlEncoded
    @POST(Constant.demand_add)
    Observable<DataResult<ArticleIdBean>> needsAddHis(@Field("demandId") String demandId,
                                                      @Field("type") String type,
                                                      @Field("domainId") String domainId,
                                                      @Field("description") String description,
                                                      @Field("detail") String detail,
                                                      @Field("images") String images,
                                                      @Field("str") boolean str,
                                                      @Field("budget") String budget,
                                                      @Field("expectDays") String expectDays,
                                                      @Field("areaCode") String areaCode,
                                                      @Field("isOtherPlace") String isOtherPlace,
                                                      @Field("adverseCompany") String adverseCompany,
                                                      @Field("code") String code,
                                                      @Field("telegramTime") String isGroup,
                                                      @Field("isPast") String isPast
    );

    /**
     * Form POST with four fields. The reply carries no data beyond the DataResult wrapper.
     */
    @FormUrlEncoded
    @POST(Constant.demand_continue)
    Observable<DataResult<NullBean>> demandContinue(@Field("demandId") String demandId,
                                                    @Field("domainId") String domainId,
                                                    @Field("images") String images,
                                                    @Field("description") String description
    );

    @GET(Constant.demand_information)
    Observable<DataResult<NeedsDetailBean>> demandInformation(@Query("demandId") String demandId);


    //    删除需求
    @FormUrlEncoded
    @POST(Constant.demand_del)
    Observable<DataResult<NullBean>> demandDel(@Field("demandId") String demandId);


    /**
     * A null backCommentId or backUserId is omitted from the form body. The reply decodes as an
     * ArticleBean, not a comment.
     */
    @FormUrlEncoded
    @POST(Constant.comment_article_add)
    Observable<DataResult<ArticleBean>> articleCommentAdd(
            @Field("articleId") String articleId,
            @Field("content") String content,
            @Field("backCommentId") String backCommentId,
            @Field("backUserId") String backUserId
    );

    /**
     * isCharge is sent as true or false. articleType goes under the form name type. The reply's
     * ArticleIdBean is shared with needsAdd.
     */
    @FormUrlEncoded
    @POST(Constant.article_add)
    Observable<DataResult<ArticleIdBean>> articleAdd(
            @Field("cost") String cost,
            @Field("cover") String cover,
            @Field("detail") String detail,
            @Field("domainId") String domainId,
            @Field("hiddenContent") String hiddenContent,
            @Field("hiddenType") String hiddenType,
            @Field("image") String image,
            @Field("title") String title,
            @Field("type") String articleType,
            @Field("isCharge") boolean isCharge
    );

    /**
     * Takes only articleId, with no page or limit, so the whole comment list comes in one
     * response.
     */
    @GET(Constant.comment_article_list)
    Observable<DataResult<List<CommentBean>>> articleCommentList(@Query("articleId") String articleId);


    @FormUrlEncoded
    @POST(Constant.comment_article_del)
    Observable<DataResult<NullBean>> articleCommentDel(@Field("commentId") String commentId);


    /*购买*/
    @FormUrlEncoded
    @POST("/api/buy")
    Observable<DataResult<BuyBean>> buyPay(@Field("source") String source,
                                           @Field("amount") String amount,
                                           @Field("itemId") String itemId,
                                           @Field("paymentType") String paymentType
    );

    /*token更新*/
    @POST("api/account/token/update")
    Observable<DataResult<String>> tokenUpdate();


    // 修改交易密码
    @FormUrlEncoded
    @POST("api/account/deal/alert")
    Observable<DataResult<NullBean>> accountDealAlert(
            @Field("alertPassword") String alertPassword,
            @Field("code") String code
    );
    //    忘记密码

    @FormUrlEncoded
    @POST("api/account/forgetPassword")
    Observable<DataResult<NullBean>> forgetPassword(
            @Field("phone") String phone,
            @Field("code") String code,
            @Field("password") String password
    );

    /**
     * Bodiless POST, like loginByToken. Retrofit supplies an empty body.
     */
    @POST("api/account/cancel")
    Observable<DataResult<NullBean>> setUserCancel();

    @POST("api/user/information/set")
    Observable<DataResult<MyCenterInfo>> setUserInformation(@Body UserInfo user);

    /**
     * The Java parameter id is sent as userId. The inline path equals Constant.user_personal.
     */
    @GET("api/user/personal")
    Observable<DataResult<MyCenterInfo>> getUserPersonal(@Query("userId") String id);

    //    子账号
    @GET("api/mine/son/list")
    Observable<DataResult<List<UserInfo>>> getSonList();


    @GET(Constant.demand_continue_information_del)
    Observable<DataResult<NullBean>> demandContinueInformationDel(@Query("continueId") String continueId);


    /**
     * The inline path equals Constant.demand_continue_information_set. The five fields are
     * form-encoded, and null ones are skipped.
     */
    @FormUrlEncoded
    @POST("api/demand/continue/information/set")
    Observable<DataResult<NullBean>> demandContinueInformationSet(
            @Field("continueId") String continueId,
            @Field("domainId") String domainId,
            @Field("note") String note,
            @Field("linkName") String linkName,
            @Field("linkPhone") String linkPhone
    );

    @GET(Constant.demand_continue_abandon)
    Observable<DataResult<NullBean>> demandContinueAbandon(@Query("continueId") String continueId);

    /**
     * All three inputs, including password, travel as URL query parameters, because this is a GET.
     */
    @GET(Constant.demand_continue_add)
    Observable<DataResult<NullBean>> demandContinueAdd(
            @Query("continueId") String continueId,
            @Query("password") String password,
            @Query("message") String message
    );


    /**
     * Needs both continueId and userId. A null userId drops that query parameter.
     */
    @GET(Constant.demand_continue_del)
    Observable<DataResult<NullBean>> demandContinueDel(
            @Query("continueId") String continueId,
            @Query("userId") String userId
    );


    //    需求列表
    @GET(Constant.demand_list)
    Observable<DataResult<List<NeedsBean>>> demandList(
            @Query("page") int page,
            @Query("limit") int pageSize,
            @Query("search") String search,
            @Query("areaCode") String areaCode,
            @Query("categoryId") String categoryId,
            @Query("domainId") String domainId,
            @Query("budget") String budget,
            @Query("time") String time,
            @Query("status") String status,
            @Query("type") String type
    );

    //    我的需求
    @GET(Constant.demand_list)
    Observable<DataResult<List<NeedsBean>>> demandList(
            @Query("page") int page,
            @Query("limit") int pageSize,
            @Query("userId") String userId,
            @Query("search") String search,
            @Query("areaCode") String areaCode,
            @Query("categoryId") String categoryId,
            @Query("domainId") String domainId,
            @Query("budget") String  budget,
            @Query("time") String time,
            @Query("status") String   status,
            @Query("type") String  type
    );

    /**
     * Takes examine and groupId rather than continueId, unlike the other transfer calls.
     */
    @FormUrlEncoded
    @POST(Constant.demand_continue_examine)
    Observable<DataResult<NullBean>> demandContinueExamine(
            @Field("examine") String examine,
            @Field("groupId") String groupId
    );

    /**
     * Links a transfer record to a demand by sending continueId together with demandId.
     */
    @FormUrlEncoded
    @POST(Constant.demand_continue_select)
    Observable<DataResult<NullBean>> demandContinueSelect(
            @Field("continueId") String continueId,
            @Field("demandId") String demandId
    );


    /**
     * The inline path equals Constant.user_opinion.
     */
    @FormUrlEncoded
    @POST("api/user/opinion")
    Observable<DataResult<NullBean>> userOpinion(
            @Field("title") String title,
            @Field("content") String content);


    /**
     * Java picks among the three demandList overloads by argument count: 10 arguments give the
     * general list, 11 add userId, and 12 also add isPast. All three query Constant.demand_list,
     * and any null String filter is left out of the URL.
     */
    @GET(Constant.demand_list)
    Observable<DataResult<List<NeedsBean>>> demandList(
            @Query("page") int page,
            @Query("limit") int pageSize,
            @Query("userId") String userId,
            @Query("search") String search,
            @Query("areaCode") String areaCode,
            @Query("categoryId") String categoryId,
            @Query("domainId") String domainId,
            @Query("budget") String budget,
            @Query("time") String time,
            @Query("status") String status,
            @Query("type") String type,
            @Query("isPast") String isPast
    );



    /**
     * Paged like the other lists. type filters the messages and is dropped when null.
     */
    @GET(Constant.user_msg_list)
    Observable<DataResult<List<MessageReadBean>>> getUserReadList(
            @Query("page") int page,
            @Query("limit") int pageSize,
            @Query("type") String type
    );

    /**
     * The single openid form field is sent to the constant user_bind_wechat.
     */
    @FormUrlEncoded
    @POST(Constant.user_bind_wechat)
    Observable<DataResult<NullBean>> userBindWx(
            @Field("openid") String openid);

    /**
     * The inline path equals Constant.WALLET_user_bind_ali.
     */
    @FormUrlEncoded
    @POST("api/user/bind/ali")
    Observable<DataResult<NullBean>> withdrawBindAli(
            @Field("aliAccount") String aliAccount,
            @Field("realName") String realName);

    /*提现*/
    @FormUrlEncoded
    @POST("api/buy/withdraw")
    Observable<DataResult<NullBean>> withdrawBuy(
            @Field("amount") String amount,
            @Field("password") String password
    );


    /**
     * The inline path equals Constant.user_read. The reply is one UserReadBean, not a list.
     */
    @GET("api/user/read")
    Observable<DataResult<UserReadBean>> getUserRead(@Query("userId") String userId);


    /**
     * getUserList and getUserListByType share this path. The first sends name as search, and the
     * second sends type.
     */
    @GET("api/user/list")
    Observable<DataResult<List<UserInfo>>> getUserList(
            @Query("page") int page,
            @Query("limit") int pageSize,
            @Query("search") String name
    );

    @GET("api/user/list")
    Observable<DataResult<List<UserInfo>>> getUserListByType(
            @Query("page") int page,
            @Query("limit") int pageSize,
            @Query("type") String type
    );

    /**
     * Returns AccessTokenResultBean directly. Its constant path has no api/ prefix, unlike the
     * other login paths.
     */
    @FormUrlEncoded
    @POST(Constant.USER_LOGIN_EMAIL)
    Observable<AccessTokenResultBean> getEmailLogin(@Field("email") String email,
                                                    @Field("password") String password);


}
