/*
 * Declares the token value, earnings, authorization and withdrawal HTTP calls as Retrofit
 * endpoints, each returning an RxJava Observable of the parsed reply. The user address is usually
 * a path segment, while session keys travel as a query parameter on GET calls and as a form field
 * on POST calls. Paged lists take an int page argument whose query key differs per endpoint. Some
 * calls return dedicated response classes, and others return the generic Resp wrapper.
 */
package io.primas.api.service;

import io.primas.api.module.Earnings;
import io.primas.api.module.Prelock;
import io.primas.api.module.WithdrawData;
import io.primas.api.request.PostNodeWithDrawRequest;
import io.primas.api.response.GetAuthorizedDataResponse;
import io.primas.api.response.GetAuthorizedInfoResponse;
import io.primas.api.response.GetHpInfoResponse;
import io.primas.api.response.GetIncentiveDetailsResponse;
import io.primas.api.response.GetIncentiveValueResponse;
import io.primas.api.response.GetPriceResponse;
import io.primas.api.response.GetTokenAuthorizationResponse;
import io.primas.api.response.GetTokenInfoResponse;
import io.primas.api.response.Resp;
import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ValueService {

    @GET("/v2/discover/price")
    Observable<GetPriceResponse> getPrice();

    @GET("/v2/users/{address}/hp")
    Observable<GetHpInfoResponse> getHpInfo(
            @Path("address") String address
    );

    /**
     * Primitive int parameters are always appended, so status and page are sent even when zero.
     */
    @GET("/v2/pad/{address}/status")
    Observable<GetAuthorizedDataResponse> getAuthorizedData(
            @Path("address") String address,
            @Query("status") int status,
            @Query("page") int page,
            @Query("Sessionkey") String sessionkey
    );

    /**
     * The address goes in the query string here, not the path, and start is sent as a long. This
     * lets a large value such as a millisecond timestamp pass without int overflow.
     */
    @GET("/v2/incentives")
    Observable<GetIncentiveDetailsResponse> getIncentiveDetails(
            @Query("address") String address,
            @Query("offset") int offset,
            @Query("start") long start
    );

    /**
     * The key is "PageId", whereas getWithdrawList uses "pageid". The server endpoints define
     * these keys, so each must stay spelled as written.
     */
    @GET("/v2/pad/{address}/list")
    Observable<GetAuthorizedInfoResponse> getAuthorizedInfo(
            @Path("address") String address,
            @Query("PageId") int PageId,
            @Query("Sessionkey") String sessionKey
    );

    /**
     * The withdrawal request is sent as a converter-serialized body, not as form fields like
     * signUnlock below.
     */
    @POST("/v2/token/{address}/app/withdraw")
    Observable<Resp> withdrawApp(
            @Path("address") String address,
            @Body PostNodeWithDrawRequest requestBody
    );

    @GET("/v2/token/{address}")
    Observable<GetTokenInfoResponse> getTokenInfo(
            @Path("address") String address,
            @Query("Sessionkey") String sessionkey
    );

    @GET("/v2/token/{address}/incentive/list")
    Observable<GetIncentiveValueResponse> getIncentiveValue(
            @Path("address") String address,
            @Query("Sessionkey") String sessionkey,
            @Query("page") int page
    );

    /**
     * The amount is passed as a String, so the caller controls its exact textual format and no
     * float rounding occurs.
     */
    @FormUrlEncoded
    @POST("/v2/users/{address}/signunlock")
    Observable<Resp> signUnlock(
            @Path("address") String address,
            @Field("Amount") String amount,
            @Field("Sessionkey") String sessionkey,
            @Field("Signature") String signature
    );

    /**
     * The return type is raw Resp, so its payload is not typed and must be read loosely.
     */
    @GET("/v2/discover/totalunlock")
    Observable<Resp> getTotalUnlock();

    @GET("/v2/pad/{address}")
    Observable<GetTokenAuthorizationResponse> getTokenAuthorization(
            @Path("address") String address
    );

    @GET("/v2/token/{address}/app/withdraw/list")
    Observable<Resp<List<WithdrawData>>> getWithdrawList(
            @Path("address") String address,
            @Query("pageid") int pageId,
            @Query("Sessionkey") String sessionkey
    );

    @GET("/v2/token/{address}/incentive/node")
    Observable<Resp<Earnings>> getNodeEarnings(
            @Path("address") String address,
            @Query("Sessionkey") String sessionkey
    );

    /**
     * The balance arrives as a String inside Resp, which keeps large or high-precision amounts
     * intact.
     */
    @GET("/v2/users/{address}/balance")
    Observable<Resp<String>> getBalance(
            @Path("address") String address
    );

    /**
     * Uses the same WithdrawData list shape as getWithdrawList, but takes no paging argument.
     */
    @GET("/v2/token/{address}/app/withdraw/audit")
    Observable<Resp<List<WithdrawData>>> getWithdrawAudit(
            @Path("address") String address,
            @Query("Sessionkey") String sessionkey
    );

    @GET("/v2/users/{address}/balance/prelocked")
    Observable<Resp<Prelock>> getPrelockedBalance(
            @Path("address") String address
    );

}
