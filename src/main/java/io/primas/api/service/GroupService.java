package io.primas.api.service;

import io.primas.api.request.EditGroupManagerRequest;
import io.primas.api.response.GetApproveListResponse;
import io.primas.api.response.GetBannerResponse;
import io.primas.api.response.GetCheckIsGroupMemberResponse;
import io.primas.api.response.GetCreateGroupResponse;
import io.primas.api.response.GetGroupCategoryListResponse;
import io.primas.api.response.GetGroupDetailResponse;
import io.primas.api.response.GetGroupMemberListResponse;
import io.primas.api.response.GetGroupsResponse;
import io.primas.api.response.GetJoinGroupResponse;
import io.primas.api.response.GetRecommendGroupsResponse;
import io.primas.api.response.GetShareToGroupResponse;
import io.primas.api.response.GroupDetailArticleResponse;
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

public interface GroupService {

    /**
     * get 推荐banner
     *
     * @return GetBannerResponse
     */
    @GET("/v2/discover/resource/recommend")
    Observable<GetBannerResponse> getBannerResources();

    /**
     * get 推荐小组列表
     *
     * @param page page id
     * @return Resp<GetRecommendGroupsResponse>
     */
    @GET("v2/discover/recommend/groups")
    Observable<Resp<GetRecommendGroupsResponse>> getRecommendGroups(@Query("pageid") int page);

    /**
     * get 小组申请成员列表
     *
     * @param grapDna group dna
     * @param total   页码
     * @return GetApproveListResponse
     */
    @GET("/v2/groups/{dna}/joinlist")
    Observable<GetApproveListResponse> getGroupJoinRequests(@Path("dna") String grapDna,
                                                            @Query("pageid") int total);

    /**
     * get 用户白名单
     *
     * @param grapDna   小组 dna
     * @param totalStartPage page id
     * @param status    status
     * @return GetApproveListResponse
     */
    @GET("/v2/groups/{dna}/whitelist")
    Observable<GetApproveListResponse> getGroupWhitelist(@Path("dna") String grapDna,
                                                         @Query("pageid") int totalStartPage,
                                                         @Query("status") int status);

    /**
     * get 获取地址获取全部小组 可传时间 + 页码
     *
     * @param address 用户钱包地址
     * @param start   start time
     * @param offset  offset
     * @return GetGroupsResponse
     */
    @GET("/v2/groups")
    Observable<GetGroupsResponse> getGroupsByAddress(@Query("address") String address,
                                                     @Query("start") long start,
                                                     @Query("offset") int offset);

    /**
     * post 修改管理员
     *
     * @param grapDna group dna
     * @return Resp
     */
    @POST("/v2/groups/{dna}/admins")
    Observable<Resp> updateGroupAdmins(@Path("dna") String grapDna,
                                       @Body EditGroupManagerRequest editGroupManagerRequest);

    /**
     * get 验证用户是否 为小组成员
     *
     * @param groupDna group dna
     * @param address  user address
     * @return GetCheckIsGroupMemberResponse
     */
    @GET("/v2/groups/{dna}/members/{address}")
    Observable<GetCheckIsGroupMemberResponse> checkGroupMember(@Path("dna") String groupDna, @Path("address") String address);

    /**
     * 获取可以转发到的 小组列表
     *
     * @param address 用户钱包
     * @param dna     文章 dna
     * @param total   offset
     * @return GetShareToGroupResponse
     */
    @GET("v2/users/{address}/groups/{dna}/share")
    Observable<GetShareToGroupResponse> getShareToGroupList(@Path("address") String address,
                                                            @Path("dna") String dna,
                                                            @Query("offset") int total);


    /**
     * 解散小组
     *
     * @param grapDna group dna
     * @param groupDnd group dna
     * @param time    时间
     * @param sessionKey session key
     * @param sign    signature
     * @return Resp
     */
    @FormUrlEncoded
    @POST("/v2/groups/{dna}/dissolve")
    Observable<Resp> dissolveGroup(@Path("dna") String grapDna,
                                   @Field("GroupDNA") String groupDnd,
                                   @Field("Timestamp") int time,
                                   @Field("SessionKey") String sessionKey,
                                   @Field("Signature") String sign);

    /**
     * get 获取小组 文章 列表
     *
     * @param grapDnd    group id
     * @param address    user address
     * @param time       start time
     * @param totalStartPage offset
     * @return GroupDetailArticleResponse
     */
    @GET("/v2/groups/{dna}/articles/main")
    Observable<GroupDetailArticleResponse> getGroupMainArticles(@Path("dna") String grapDnd,
                                                                @Query("userAddress") String address,
                                                                @Query("start") long time,
                                                                @Query("offset") int totalStartPage);


    /**
     * 小组管理： 增加 用户 白名单
     *
     * @param grapDna     group id
     * @param address     用户地址
     * @param sessionKey session key
     * @return Resp
     */
    @FormUrlEncoded
    @POST("/v2/groups/{dna}/addwhitelist")
    Observable<Resp> addGroupWhitelistMember(@Path("dna") String grapDna,
                                             @Field("MemberAddress") String address,
                                             @Field("SessionKey") String sessionKey);

    /**
     * 加入小组
     *
     * @param grapDna    group id
     * @param address    用户钱包地址
     * @param sessionKey session key
     * @param sign       signature
     * @return GetJoinGroupResponse
     */
    @FormUrlEncoded
    @POST("/v2/groups/{dna}/members")
    Observable<GetJoinGroupResponse> joinGroup(@Path("dna") String grapDna,
                                               @Field("MemberAddress") String address,
                                               @Field("Sessionkey") String sessionKey,
                                               @Field("Signature") String sign);

    /**
     * 小组管理：修改标签
     *
     * @param groupDna         group dna
     * @param groupOwnerAddress group owner
     * @param sessionKey       session key
     * @param sigStr           signature
     * @param label            label id
     * @return Resp
     */
    @FormUrlEncoded
    @POST(" /v2/label/group/modify")
    Observable<Resp> modifyGroupLabel(@Field("GroupDNA") String groupDna,
                                      @Field("OwnerAddress") String groupOwnerAddress,
                                      @Field("SessionKey") String sessionKey,
                                      @Field("Signature") String sigStr,
                                      @Field("LabelID") int label);

    /**
     * 小组管理： 设置 小组 名称
     *
     * @param grapDna group id
     * @param groupDnd group dna
     * @param sessionKey session key
     * @param sign       signature
     * @param title      小组 名称
     * @return Resp
     */
    @FormUrlEncoded
    @POST("/v2/groups/{dna}/update")
    Observable<Resp> updateGroupTitle(@Path("dna") String grapDna,
                                      @Field("GroupDNA") String groupDnd,
                                      @Field("SessionKey") String sessionKey,
                                      @Field("Signature") String sign,
                                      @Field("Title") String title);

    /**
     * 小组管理
     *
     * @param grapDna       小组 dna
     * @param sessionKey    session key
     * @param ownerAddress  小组 拥有者 address
     * @param grapDnd       group dna
     * @param signature     signature
     * @param manageType    manage type
     * @param type          type
     * @return Resp
     */
    @FormUrlEncoded
    @POST("/v2/groups/{dna}/manage")
    Observable<Resp> manageGroup(@Path("dna") String grapDna,
                                 @Field("SessionKey") String sessionKey,
                                 @Field("OwnerAddress") String ownerAddress,
                                 @Field("GroupDNA") String grapDnd,
                                 @Field("Signature") String signature,
                                 @Field("ManageType") String manageType,
                                 @Field("Type") String type);


    /**
     * get 获取小组详情
     *
     * @param grapDna      group dna
     * @param address      user address
     * @param needArticles need articles
     * @return GetGroupDetailResponse
     */
    @GET("/v2/groups/{dna}")
    Observable<GetGroupDetailResponse> getGroupDetail(@Path("dna") String grapDna,
                                                      @Query("address") String address,
                                                      @Query("needarticles") boolean needArticles);


    /**
     * 小组管理：上传小组头像
     *
     * @param grapDna group dna
     * @param builds  image part
     * @return Resp
     */
    @Multipart
    @POST("/v2/images/groupimg/{dna}")
    Observable<Resp> uploadGroupImage(@Path("dna") String grapDna,
                                      @Part List<MultipartBody.Part> builds);

    /**
     * 创建小组
     *
     * @return GetCreateGroupResponse
     */
    @Multipart
    @POST("/v2/groups")
    Observable<GetCreateGroupResponse> createGroup(@Part List<MultipartBody.Part> parts);

    /**
     * get 获取小组列表
     *
     * @return GetGroupsResponse
     */
    @GET("/v2/discover/groups")
    Observable<GetGroupsResponse> getDiscoverGroups();

    /**
     * get 获取小组成员信息
     *
     * @param grapDna group dna
     * @param start   start
     * @param offset  offset
     * @return GetGroupMemberListResponse
     */
    @GET("/v2/groups/{dna}/members")
    Observable<GetGroupMemberListResponse> getGroupMembers(@Path("dna") String grapDna,
                                                           @Query("start") long start,
                                                           @Query("offset") int offset);

    /**
     * 移除小组成员
     *
     * @param grapDna    小组 dna
     * @param address    小组 成员 address
     * @param sessionKey session key
     * @param sig        signature
     * @return Resp
     */
    @FormUrlEncoded
    @POST("/v2/groups/{dna}/members/delete")
    Observable<Resp> removeGroupMember(@Path("dna") String grapDna,
                                       @Field("MemberAddress") String address,
                                       @Field("Sessionkey") String sessionKey,
                                       @Field("Signature") String sig);

    /**
     * 小组管理：设置 小组 描述
     *
     * @param grapDna     group dna
     * @param grapDnd     group dna
     * @param sessionKey  session key
     * @param sigStr      signature
     * @param description 小组 描述
     * @return Resp
     */
    @FormUrlEncoded
    @POST("/v2/groups/{dna}/update")
    Observable<Resp> updateGroupDescription(@Path("dna") String grapDna,
                                            @Field("GroupDNA") String grapDnd,
                                            @Field("SessionKey") String sessionKey,
                                            @Field("Signature") String sigStr,
                                            @Field("Description") String description);

    /**
     * get 获取 标签列表
     *
     * @return GetGroupCategoryListResponse
     */
    @GET("/v2/label/get")
    Observable<GetGroupCategoryListResponse> getGroupCategories();

    /**
     * Lists the groups for a user address, paged by a long start time and an int offset like the
     * other time-paged lists. Both are primitives, so they are always added to the query, and zero
     * is sent as "0" rather than left out.
     */
    @GET("/v2/users/{address}/groups")
    Observable<GetGroupsResponse> getUserGroups(@Path("address") String address,
                                                @Query("start") long start,
                                                @Query("offset") int offset);

    /**
     * 小组 拥有者 移除小组成员
     *
     * @param groupDna     小组 dna
     * @param memberAddress 小组 成员 address
     * @param sessionKey   session key
     * @param sig          signature
     * @return Resp
     */
    @FormUrlEncoded
    @POST("/v2/groups/{dna}/members/delete/owner")
    Observable<Resp> removeGroupOwnerMember(@Path("dna") String groupDna,
                                            @Field("MemberAddress") String memberAddress,
                                            @Field("Sessionkey") String sessionKey,
                                            @Field("Signature")String sig);

    /**
     * 小组管理：设置 小组 头像
     *
     * @param grapDna    group dna
     * @param groupDnd   group dna
     * @param sessionKey session key
     * @param sigStr     signature
     * @param avatar     avatar
     * @return Resp
     */
    @FormUrlEncoded
    @POST("/v2/groups/{dna}/update")
    Observable<Resp> updateGroupAvatar(@Path("dna") String grapDna,
                                       @Field("GroupDNA") String groupDnd,
                                       @Field("SessionKey") String sessionKey,
                                       @Field("Signature") String sigStr,
                                       @Field("Avatar") String avatar);

    /**
     * 小组管理： 移除白名单成员
     *
     * @param grapDna        group dna
     * @param sessionKey     session key
     * @param memberAddress  白名单 address
     * @param groupDna       小组 dna
     * @return Resp
     */
    @FormUrlEncoded
    @POST("/v2/groups/{dna}/whitelist/delete")
    Observable<Resp> removeGroupWhitelistMember(@Path("dna") String grapDna,
                                                @Field("SessionKey") String sessionKey,
                                                @Field("MemberAddress") String memberAddress,
                                                @Field("GroupDNA") String groupDna);

    /**
     * 小组管理： 通过/拒绝 小组 申请列表
     *
     * @param grapDna      group dna
     * @param sessionKey   session key
     * @param ownerAddress 小组 拥有者地址
     * @param address      申请者 address
     * @param pass         status
     * @return Resp
     */
    @FormUrlEncoded
    @POST("/v2/groups/{dna}/joinlist")
    Observable<Resp> updateGroupJoinStatus(@Path("dna") String grapDna,
                                           @Field("SessionKey") String sessionKey,
                                           @Field("OwnerAddress") String ownerAddress,
                                           @Field("MemberAddress") String address,
                                           @Field("Status") String pass);

    /**
     * 小组管理： 通过/拒绝 白名单 列表
     *
     * @param grapDna      小组 dna
     * @param sessionKey   session key
     * @param ownerAddress 小组 拥有者地址
     * @param address      小组 申请者 address
     * @param pass         status
     * @return Resp
     */
    @FormUrlEncoded
    @POST("/v2/groups/{dna}/whitelist")
    Observable<Resp> setGroupWhitelistStatus(@Path("dna") String grapDna,
                                             @Field("SessionKey") String sessionKey,
                                             @Field("OwnerAddress") String ownerAddress,
                                             @Field("MemberAddress") String address,
                                             @Field("Status") String pass);




}
