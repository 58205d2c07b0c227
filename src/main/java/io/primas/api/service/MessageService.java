package io.primas.api.service;

import io.primas.api.response.GetMessageListResponse;
import io.primas.api.response.GetMessageNumberResponse;
import io.primas.api.response.Resp;
import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit endpoints for message counts, message lists and read state. The ntag type in
 * getMessageList is placed into the URL path itself, so it picks the endpoint, and the string must
 * match a server route. A null type makes Retrofit reject the call. In setAllMessagesRead the
 * address appears twice, once in the path "{Address}" and once as the "Address" form field. The
 * parameter names Address and Address_ only keep the two apart in Java, and both usually carry the
 * same value. Mtype is an int in setMessageStatus but a String in setAllMessagesRead.
 */
public interface MessageService {

    /**
     * post 获取用户消息 个数
     *
     * @param userAddress user address
     * @return GetMessageNumberResponse
     */
    @FormUrlEncoded
    @POST("/v2/message/ntag")
    Observable<GetMessageNumberResponse> getMessageNumbers(@Field("Address") String userAddress);

    /**
     * post 设置消息状态
     *
     * @param mId      message id 消息id
     * @param mstatus    message status
     * @param type       message type
     * @param userAddresss user address
     * @return Resp
     */
    @FormUrlEncoded
    @POST("/v2/message/mset")
    Observable<Resp> setMessageStatus(@Field("Address") String userAddresss,
                                      @Field("Objectid") int mId,
                                      @Field("Mtype") int type,
                                      @Field("Mstatus") int mstatus);


    /**
     * post 根据 ntag 类型 获取消息列表
     *
     * @param type      ntag type type
     * @param address   wallet address
     * @param pageid    page start id
     * @param lang      languages
     * @return GetMessageListResponse
     */
    @FormUrlEncoded
    @POST("/v2/message/{type}")
    Observable<GetMessageListResponse> getMessageList(@Path("type") String type,
                                                      @Field("Address") String address,
                                                      @Field("Pageid") int pageid,
                                                      @Field("lang") String lang);

    /**
     * post 根据 ntag 类型 全部设置为 已读
     *
     * @param Address         address
     * @param Mtype           type
     * @param Sessionkey      sessionkey
     * @param Address_        address
     * @return Resp
     */
    @FormUrlEncoded
    @POST("/v2/message/setall/{Address}")
    Observable<Resp> setAllMessagesRead(@Path("Address") String Address, @Field("Address") String Address_, @Field("Mtype") String Mtype, @Field("Sessionkey") String Sessionkey);
}
