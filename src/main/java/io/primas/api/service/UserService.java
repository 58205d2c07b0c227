/*
 * Declares the user account, phone verification and profile HTTP calls as Retrofit endpoints, each
 * returning an RxJava Observable that carries the parsed reply. Retrofit builds the implementation
 * at runtime from the annotations: @Body objects go through the configured converter, @Field
 * values are sent as a form body, @Query values are appended to the URL and @Path values are
 * substituted into it. Paths begin with "/", so Retrofit resolves them against the host root of
 * the base URL. Most calls are wrapped in Resp, but a few return dedicated response types.
 */
package io.primas.api.service;

import io.primas.api.module.CheckSessionResponse;
import io.primas.api.module.UserInfo;
import io.primas.api.request.CheckUserSessionKeyRequest;
import io.primas.api.request.PostDeviceInfoRequest;
import io.primas.api.request.PostSendSmsRequest;
import io.primas.api.request.PostSignAccountRequest;
import io.primas.api.request.UpdateUserNameRequest;
import io.primas.api.response.GetConversionCodeResponse;
import io.primas.api.response.GetSearchResponse;
import io.primas.api.response.GetUserInfoResponse;
import io.primas.api.response.Resp;
import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserService {
    /**
     * The request object is serialized whole by the converter, and the typed payload comes back
     * inside Resp.
     */
    @POST("/v2/usession/user/check")
    Observable<Resp<CheckSessionResponse>> checkUserSession(
            @Body CheckUserSessionKeyRequest requestBody
    );

    @POST("/v2/udevice/set2")
    Observable<Resp> postDeviceInfo(@Body PostDeviceInfoRequest requestBody);

    @POST("/v2/isms/send")
    Observable<Resp> sendSms(@Body PostSendSmsRequest requestBody);

    /**
     * This is the only call in the interface that forces the Content-Type header. It overrides
     * whatever the converter would otherwise declare for the JSON body.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/v2/users")
    Observable<Resp> updateUserName(@Body UpdateUserNameRequest requestBody);

    /**
     * The reply payload is a bare Integer inside Resp, so callers must interpret the number
     * themselves.
     */
    @GET("/v2/discover/phone")
    Observable<Resp<Integer>> discoverPhone(
            @Query("phone") String userPhone
    );

    /**
     * Retrofit URL-encodes the address before placing it in the path, because the encoded flag is
     * left at its default.
     */
    @POST("/v2/users/{address}/sign")
    Observable<Resp<UserInfo>> signAccount(
            @Path("address") String address,
            @Body PostSignAccountRequest requestBody
    );

    @GET("/v2/search")
    Observable<Resp<GetSearchResponse>> search(
            @Query("keywords") String query,
            @Query("type") String type,
            @Query("offset") int offset,
            @Query("lang") String lang
    );

    /**
     * The reply is parsed straight into GetUserInfoResponse with no Resp wrapper. Query keys are
     * sent exactly as written ("lange", "Sessionkey"), and Retrofit drops a key when its value is
     * null.
     */
    @GET("/v2/users/{address}")
    Observable<GetUserInfoResponse> getUserInfo(
            @Path("address") String address,
            @Query("lange") String lang,
            @Query("Sessionkey") String sessionkey
    );

    /**
     * Form fields keep their exact capitalised keys, and a null field value is left out of the
     * body rather than sent empty.
     */
    @FormUrlEncoded
    @POST("/v2/users/{address}/agent")
    Observable<Resp> registerAgent(
            @Path("address") String address,
            @Field("NodeAddress") String nodeAddress,
            @Field("Signature") String signature,
            @Field("Sessionkey") String sessionkey
    );

    @FormUrlEncoded
    @POST("/v2/users/{address}/signlock")
    Observable<Resp> signLock(
            @Path("address") String address,
            @Field("Amount") String amount,
            @Field("Signature") String signature,
            @Field("Nonce") String nonce,
            @Field("Sessionkey") String sessionkey
    );

    @Multipart
    @POST("/v2/images/userimg/{address}")
    Observable<Resp> uploadUserImage(
            @Path("address") String address,
            @Part List<MultipartBody.Part> imgList
    );

    /**
     * Checking reuses the body type used for sending, so the same request object shape serves both
     * steps.
     */
    @POST("/v2/isms/check")
    Observable<Resp> checkSms(@Body PostSendSmsRequest requestBody);

    @FormUrlEncoded
    @POST("/v2/isms/send/sys")
    Observable<Resp> sendSystemSms(
        @Field("Countrycode") String countryCode,
        @Field("Lang") String lang,
        @Field("Phoneid") String phoneId
    );

    @FormUrlEncoded
    @POST("/v2/identify/unbind")
    Observable<Resp> unbindIdentity(
        @Field("Countrycode") String countryCode,
        @Field("Lang") String lang,
        @Field("Phoneid") String phoneId,
        @Field("Authcode") String authCode
    );

    @POST("/v2/isms/send/phone")
    Observable<Resp> sendPhoneSms(@Body PostSendSmsRequest requestBody);

    @FormUrlEncoded
    @POST("/v2/feedback/submit")
    Observable<Resp> submitFeedback(
            @Field("Useraddress") String userAddress,
            @Field("Email") String email,
            @Field("Descibetext") String desc
    );

    /**
     * The reply is parsed into GetConversionCodeResponse directly, not into Resp.
     */
    @FormUrlEncoded
    @POST("/v2/padmanage/active")
    Observable<GetConversionCodeResponse> activatePad(
        @Field("UserAddress") String userAddress,
        @Field("Code") String code,
        @Field("Signature") String signature,
        @Field("Sessionkey") String sessionKey

    );

    @POST("/v2/isms/check/phone")
    Observable<Resp> checkPhoneSms(@Body PostSendSmsRequest requestBody);
}
