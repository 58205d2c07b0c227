/*
 * Creates a user session by posting signed text and the user address as form fields, and returns
 * the reply as GetSessionResponse.
 */
package io.primas.api.service;

import io.primas.api.response.GetSessionResponse;
import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface VerifyService {
    @FormUrlEncoded
    @POST("/v2/usession/user/add")
    Observable<GetSessionResponse> addUserSession(
            @Field("Textsource") String textSource,
            @Field("Useraddress") String userAddress,
            @Field("Signature") String signature
    );

    /**
     * Posts to the same endpoint as addUserSession but adds two fields: authcode is sent as
     * "Challenge" and clientId as "Devicetoken".
     */
    @FormUrlEncoded
    @POST("/v2/usession/user/add")
    Observable<GetSessionResponse> addUserSessionWithChallenge(
            @Field("Textsource") String textSource,
            @Field("Useraddress") String userAddress,
            @Field("Signature") String signature,
            @Field("Challenge") String authcode,
            @Field("Devicetoken") String clientId
    );
}
