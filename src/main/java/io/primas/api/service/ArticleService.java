package io.primas.api.service;

import io.primas.api.request.GetGraftListRequest;
import io.primas.api.request.PostArticlesSuccessRequest;
import io.primas.api.request.TopArticleRequest;
import io.primas.api.response.GetArticleContentResponse;
import io.primas.api.response.GetArticleDetailResponse;
import io.primas.api.response.GetArticleInfoResponse;
import io.primas.api.response.GetArticlesResponse;
import io.primas.api.response.GetCollectionResponse;
import io.primas.api.response.GetCollectionStatusResponse;
import io.primas.api.response.GetCommentDetailResponse;
import io.primas.api.response.GetCommentsResponse;
import io.primas.api.response.GetDiscoverRecommendResponse;
import io.primas.api.response.GetGraftListResponse;
import io.primas.api.response.GetMineJoinGroupResponse;
import io.primas.api.response.GetMineReportsResponse;
import io.primas.api.response.GetMineTransferResponse;
import io.primas.api.response.GetPostArticleSuccessResponse;
import io.primas.api.response.GetPostArticlesResponse;
import io.primas.api.response.GetRecommendUserListResponse;
import io.primas.api.response.GetReportArticleDetailResponse;
import io.primas.api.response.GetReportArticleResponse;
import io.primas.api.response.GetReportCheckResponse;
import io.primas.api.response.GetReportTypeResponse;
import io.primas.api.response.GetUploadResponse;
import io.primas.api.response.GetUserArticleResponse;
import io.primas.api.response.Resp;
import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ArticleService {

    /**
     * 获取 发现 列表
     *
     * @param page page
     * @return GetArticlesResponse
     */
    @GET("/v2/discover/articles")
    Observable<GetArticlesResponse> getDiscoverArticles(@Query("page") int page);

    /**
     * get 获取举报类型
     *
     * @return GetReportTypeResponse
     */
    @POST("/v2/tread/base/get")
    Observable<GetReportTypeResponse> getReportTypes();

    /**
     * get 获取文章列表
     *
     * @param address user address
     * @param start   start time
     * @param offset  offset
     * @return GetArticlesResponse
     */
    @GET("/v2/articles")
    Observable<GetArticlesResponse> getArticles(@Query("address") String address,
                                                @Query("start") long start,
                                                @Query("offset") int offset);

    /**
     * 添加文章到小组
     *
     * @param articleDNA article dna
     * @param remark     group dnas
     * @param address    user address
     * @param atHP       hash power
     * @param sessionKey session key
     * @param signature  signature
     * @return Resp
     */
    @FormUrlEncoded
    @POST("/v2/articles/{dna}/groups")
    Observable<Resp> addArticleToGroups(@Path("dna") String articleDNA,
                                        @Field("GroupDNAs") String remark,
                                        @Field("GroupMemberAddress") String address,
                                        @Field("HP") int atHP,
                                        @Field("Sessionkey") String sessionKey,
                                        @Field("Signature") String signature);

    /**
     * get 获取文章内容
     *
     * @param articleDna article dna
     * @return GetArticleContentResponse
     */
    @GET("/v2/articles/{dna}/content")
    Observable<GetArticleContentResponse> getArticleContent(@Path("dna") String articleDna);

    /**
     * get 获取文章的留言
     *
     * @param articleDna   article dna
     * @param start        start time
     * @param totalStartPage page id
     * @return Resp<GetCommentsResponse>
     */
    @GET("/v2/articles/{dna}/comments")
    Observable<Resp<GetCommentsResponse>> getArticleComments(@Path("dna") String articleDna,
                                                             @Query("offset") int totalStartPage,
                                                             @Query("start") long start);


    /**
     * comment on an article
     *
     * @param articleDNA article dna
     * @param groupDNA   group dna
     * @param address    user address
     * @param comment    comment content
     * @param type       comment type
     * @param toAddress  which group member or which user to comment
     * @param fromId     comment id
     * @param hp         hash power
     * @param sessionKey session key
     * @param signature  signature
     * @return Resp
     */
    @FormUrlEncoded
    @POST("/v2/articles/{dna}/comments")
    Observable<Resp> commentOnArticle(@Path("dna") String articleDNA,
                                      @Field("GroupDNA") String groupDNA,
                                      @Field("GroupMemberAddress") String address,
                                      @Field("Content") String comment,
                                      @Field("Ctype") int type,
                                      @Field("ToAddress") String toAddress,
                                      @Field("FromId") int fromId,
                                      @Field("HP") int hp,
                                      @Field("Sessionkey") String sessionKey,
                                      @Field("Signature") String signature);

    /**
     * get 获取回复的子留言
     *
     * @param subId      parent comment id
     * @param articleDna article dna
     * @param start      offset
     * @return Resp<GetCommentDetailResponse>
     */
    @GET("/v2/articles/{dna}/subcomments/{fromId}")
    Observable<Resp<GetCommentDetailResponse>> getArticleSubcomments(@Path("dna") String articleDna,
                                                                     @Path("fromId") String subId,
                                                                     @Query("offset") int start);

    /**
     * like an article
     *
     * @param articleDNA article dna
     * @param sign       signature
     * @param groupDNA   group dna
     * @param address    user address
     * @param atHP       hash power
     * @param sessionKey session key
     * @return Resp
     */
    @FormUrlEncoded
    @POST("/v2/articles/{dna}/likes")
    Observable<Resp> likeArticle(@Path("dna") String articleDNA,
                                 @Field("Signature") String sign,
                                 @Field("GroupDNA") String groupDNA,
                                 @Field("GroupMemberAddress") String address,
                                 @Field("HP") int atHP,
                                 @Field("Sessionkey") String sessionKey);

    /**
     * get 获取小组 转发 文章 列表
     *
     * @param grapDnd    group dna
     * @param totalStartPage page id
     * @return GetUserArticleResponse
     */
    @GET("/v2/groups/{dna}/sharelist")
    Observable<GetUserArticleResponse> getGroupShareList(@Path("dna") String grapDnd,
                                                         @Query("pageid") int totalStartPage);

    /**
     * 更新 小组 转发 列表
     *
     * @param grapDna    group dna
     * @param sessionKey session key
     * @param articleDna article dna
     * @param lang       language
     * @param status     status
     * @return Resp
     */
    @FormUrlEncoded
    @POST("/v2/groups/{dna}/sharelist")
    Observable<Resp> updateGroupShareList(@Path("dna") String grapDna,
                                          @Field("SessionKey") String sessionKey,
                                          @Field("ArticleDNA") String articleDna,
                                          @Field("lang") String lang,
                                          @Field("Status") String status);

    /**
     * 小组 文章 置顶
     *
     * @param groupDna           group dna
     * @param topArticleRequest request
     * @return Resp
     */
    @POST("/v2/groups/{groupDna}/pin")
    Observable<Resp> pinGroupArticle(@Path("groupDna") String groupDna,
                                     @Body TopArticleRequest topArticleRequest);

    /**
     * 删除 小组 文章
     *
     * @param grapDna       group dna
     * @param signature     signature
     * @param memberAddress member address
     * @param sessionKey    session key
     * @return Resp
     */
    @FormUrlEncoded
    @POST("/v2/groups/{dna}/articles/delete")
    Observable<Resp> deleteGroupArticles(@Path("dna") String grapDna,
                                         @Field("Signature") String signature,
                                         @Field("MemberAddress") String memberAddress,
                                         @Field("Sessionkey") String sessionKey);

    /**
     * 删除 小组 中的 一篇 文章
     *
     * @param grapDna       group dna
     * @param signature     signature
     * @param articleDna    article dna
     * @param memberAddress member address
     * @param sessionKey    session key
     * @param userAddress   user address
     * @return Resp
     */
    @FormUrlEncoded
    @POST("/v2/groups/{dna}/article/delete")
    Observable<Resp> deleteGroupArticle(@Path("dna") String grapDna,
                                        @Field("Signature") String signature,
                                        @Field("ArticleDna") String articleDna,
                                        @Field("MemberAddress") String memberAddress,
                                        @Field("Sessionkey") String sessionKey,
                                        @Field("Useraddress") String userAddress);

    /**
     * 将文章添加到 小组
     *
     * @param groupDnds      group ids
     * @param groupMemberAddress group member address
     * @param atHP           hash power
     * @param sessionKey     session key
     * @param sig            signature
     * @param articleDna     article dna
     * @param fromDna        from group dna
     * @return Resp
     */
    @FormUrlEncoded
    @POST("/v2/articles/{dna}/groups")
    Observable<Resp> addArticleToGroupsFrom(@Path("dna") String articleDna,
                                            @Field("GroupDNAs") String groupDnds,
                                            @Field("GroupMemberAddress") String groupMemberAddress,
                                            @Field("HP") int atHP,
                                            @Field("Sessionkey") String sessionKey,
                                            @Field("Signature") String sig,
                                            @Field("FromGroup") String fromDna);

    /**
     * 通过 时间 获取文章详情
     *
     * @param articleDna   文章 dna
     * @param grapDna      小组 dna
     * @param address      用户钱包地址
     * @param dateTimeStr 时间
     * @param sessionKey   session key
     * @return GetArticleDetailResponse
     */
    @GET("/v2/articles/{dna}")
    Observable<GetArticleDetailResponse> getArticleDetailWithTime(@Path("dna") String articleDna,
                                                                  @Query("address") String address,
                                                                  @Query("group") String grapDna,
                                                                  @Query("time") String dateTimeStr,
                                                                  @Query("sessionkey") String sessionKey);

    /**
     * get 获取用户收藏文章列表
     *
     * @param address 用户地址
     * @param time    开始时间
     * @param offset  offset
     * @return GetArticlesResponse
     */
    @GET("/v2/users/{address}/collect")
    Observable<GetArticlesResponse> getUserCollectedArticles(@Path("address") String address,
                                                             @Query("start") long time,
                                                             @Query("offset") int offset);

    /**
     * get 获取用户发布文章列表
     *
     * @param address 用户地址
     * @param start   开始时间
     * @param offset  offset
     * @return GetUserArticleResponse
     */
    @GET("/v2/users/{address}/articles")
    Observable<GetUserArticleResponse> getUserPublishedArticles(@Path("address") String address,
                                                                @Query("start") long start,
                                                                @Query("offset") int offset);


    /**
     * 更新 文章收藏 状态
     *
     * @param articleDna     文章 dna
     * @param grapDna        小组 dna
     * @param bodyArticleDna 文章 dna
     * @param address        用户钱包地址
     * @param status         收藏 状态
     * @param sessionKey     session key
     * @return GetCollectionStatusResponse
     */
    @FormUrlEncoded
    @POST("/v2/articles/{dna}/collections/status")
    Observable<GetCollectionStatusResponse> updateArticleCollectionStatus(@Path("dna") String articleDna,
                                                                          @Field("GroupDNA") String grapDna,
                                                                          @Field("ArticleDNA") String bodyArticleDna,
                                                                          @Field("UserAddress") String address,
                                                                          @Field("Status") String status,
                                                                          @Field("Sessionkey") String sessionKey);

    /**
     * 收藏文章
     *
     * @param articleDna     文章 dna
     * @param groupDna       group dna
     * @param bodyArticleDna 文章 dna
     * @param address        用户 钱包 地址
     * @param status         收藏 状态
     * @param sessionKey     session key
     * @return GetCollectionResponse
     */
    @FormUrlEncoded
    @POST("/v2/articles/{dna}/collections")
    Observable<GetCollectionResponse> collectArticle(@Path("dna") String articleDna,
                                                     @Field("GroupDNA") String groupDna,
                                                     @Field("ArticleDNA") String bodyArticleDna,
                                                     @Field("UserAddress") String address,
                                                     @Field("Status") String status,
                                                     @Field("Sessionkey") String sessionKey);


    /**
     * 通过 dna 删除 草稿
     *
     * @param userAddress user address
     * @param articleDNA  article dna
     * @param deviceType  device type
     * @param sessionKey  session key
     * @return Resp
     */
    @FormUrlEncoded
    @POST("/v2/draft/article/del2")
    Observable<Resp> deleteDraftArticle(@Field("Useraddress") String userAddress,
                                        @Field("Articledna") String articleDNA,
                                        @Field("Devicetype") int deviceType,
                                        @Field("Sessionkey") String sessionKey);

    /**
     * 获取 用户草稿箱
     *
     * @return GetGraftListResponse
     */
    @POST("/v2/draft/article/list2")
    Observable<GetGraftListResponse> getDraftArticles(@Body GetGraftListRequest getGraftListRequest);

    /**
     * 暂存草稿请求
     *
     * @param postArticlesSuccessRequest request
     * @return GetPostArticleSuccessResponse
     */
    @POST("/v2/draft/article/set")
    Observable<GetPostArticleSuccessResponse> setDraftArticle(@Body PostArticlesSuccessRequest postArticlesSuccessRequest);

    /**
     * 发布文章
     *
     * @param content    content
     * @param sessionKey session key
     * @param imageStr   images hash str
     * @param address    user address
     * @param sig        signature
     * @param atExtra    extra
     * @param atType     type
     * @param atTitle    article title
     * @param atLang     language
     * @param license    license
     * @return GetPostArticlesResponse
     */
    @FormUrlEncoded
    @POST("/v2/articles")
    Observable<GetPostArticlesResponse> publishArticle(@Field("Title") String atTitle,
                                                       @Field("Content") String content,
                                                       @Field("License") String license,
                                                       @Field("Extra") String atExtra,
                                                       @Field("UserAddress") String address,
                                                       @Field("images") String imageStr,
                                                       @Field("lang") String atLang,
                                                       @Field("Atype") String atType,
                                                       @Field("Sessionkey") String sessionKey,
                                                       @Field("Signature") String sig);


    /**
     * post 提交图片 内容为 文件流
     * Content-Parameter: multipart/form-data
     *
     * @param build build by MultipartBody.Builder
     * @return GetUploadResponse
     */
    @Multipart
    @POST("/v2/images/upload")
    Observable<GetUploadResponse> uploadImage(@Part List<MultipartBody.Part> build);

    /**
     * 获取 发现页面 推荐内容
     *
     * @return Resp<GetDiscoverRecommendResponse>
     */
    @GET("/v2/discover/recommend/homepage")
    Observable<Resp<GetDiscoverRecommendResponse>> getRecommendHomepage();

    /**
     * 获取 发现页面 推荐作者
     *
     * @return GetRecommendUserListResponse
     */
    @GET("/v2/discover/recommend/author")
    Observable<GetRecommendUserListResponse> getRecommendAuthors();

    /**
     * get 获取我转发的文章列表 MINE 页面
     *
     * @param address  用户地址
     * @param pageid   页码
     * @return GetMineTransferResponse
     */
    @GET("/v2/users/{address}/share")
    Observable<GetMineTransferResponse> getUserShareList(@Path("address") String address,
                                                         @Query("pageid") int pageid);

    /**
     * 转发文章到小组
     *
     * @param address     用户地址
     * @param userAddress user address
     * @param groupDna    group dna
     * @param articleDna  article dna
     * @param sessionKey  session key
     * @return Resp
     */
    @FormUrlEncoded
    @POST("/v2/users/{address}/share")
    Observable<Resp> shareArticleToGroup(@Path("address") String address,
                                         @Field("UserAddress") String userAddress,
                                         @Field("GroupDNA") String groupDna,
                                         @Field("ArticleDNA") String articleDna,
                                         @Field("Sessionkey") String sessionKey);

    /**
     * get 获取我加入的小组列表
     *
     * @param address 用户地址
     * @param pageid  页码
     * @return GetMineJoinGroupResponse
     */
    @GET("/v2/users/{address}/join")
    Observable<GetMineJoinGroupResponse> getUserJoinedGroups(@Path("address") String address,
                                                             @Query("pageid") int pageid);

    /**
     * 用户 加入小组
     *
     * @param address     用户地址
     * @param userAddress user address
     * @param groupDna    group dna
     * @param sessionKey  session key
     * @return Resp
     */
    @FormUrlEncoded
    @POST("/v2/users/{address}/join")
    Observable<Resp> joinGroupByUser(@Path("address") String address,
                                     @Field("UserAddress") String userAddress,
                                     @Field("GroupDNA") String groupDna,
                                     @Field("Sessionkey") String sessionKey);

    /**
     * 获取用户文章信息列表 USER PAGE
     *
     * @param address 用户地址
     * @param totalStartPage 页码
     * @param user    user
     * @return GetArticleInfoResponse
     */
    @GET("/v2/users/{address}/articlespageid")
    Observable<GetArticleInfoResponse> getUserArticleInfo(@Path("address") String address,
                                                          @Query("pageid") int totalStartPage,
                                                          @Query("user") String user);
    /**
     * 获取文章详情 内容
     *
     * @param articleDna 文章 dna
     * @param grapDna    小组 dna
     * @param address    用户 钱包地址
     * @return GetArticleDetailResponse
     */
    @GET("/v2/articles/{dna}")
    Observable<GetArticleDetailResponse> getArticleDetail(@Path("dna") String articleDna,
                                                          @Query("address") String address,
                                                          @Query("group") String grapDna);
    /**
     * 举报前 检查文章
     *
     * @param articleDna article dna
     * @param address    user address
     * @param sessionKey session key
     * @return GetReportCheckResponse
     */
    @FormUrlEncoded
    @POST("/v2/tread/check/text")
    Observable<GetReportCheckResponse> checkReportText(@Field("Articledna") String articleDna,
                                                       @Field("Useraddress") String address,
                                                       @Field("Sessionkey") String sessionKey);

    /**
     * 提交举报
     *
     * @param params multipart parts
     * @return GetReportArticleResponse
     */
    @Multipart
    @POST("/v2/tread/add/text")
    Observable<GetReportArticleResponse> addTextReport(@Part List<MultipartBody.Part> params);

    /**
     * 获取 举报详情内容
     *
     * @param total      page id
     * @param articleDnd article dna
     * @param userAccount  用户 钱包地址
     * @return GetReportArticleDetailResponse
     */
    @FormUrlEncoded
    @POST("/v2/tread/list/get")
    Observable<GetReportArticleDetailResponse> getReportArticleDetail(@Field("Articledna") String articleDnd,
                                                                      @Field("Pageid") int total,
                                                                      @Field("Opaddress") String userAccount);

    /**
     * 获取用户 举报状态列表
     *
     * @param address 用户 钱包地址
     * @param sessionKey session key
     * @param total      page id
     * @param lang       语言
     * @return GetMineReportsResponse
     */
    @FormUrlEncoded
    @POST("/v2/tread/list/user/get")
    Observable<GetMineReportsResponse> getReportListForUser(@Field("Useraddress") String address,
                                                            @Field("Sessionkey") String sessionKey,
                                                            @Field("Pageid") int total,
                                                            @Field("Lang") String lang);
}
