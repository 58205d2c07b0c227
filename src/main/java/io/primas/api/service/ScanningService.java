package io.primas.api.service;

import io.primas.api.request.PostAppScanRequest;
import io.primas.api.request.PostDraftsRequest;
import io.primas.api.response.GetGraftsResponse;
import io.primas.api.response.Resp;
import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit endpoints for submitting an app scan result and fetching staged drafts. Both send JSON
 * bodies whose field names come from the request classes.
 */
public interface ScanningService {
    /**
     * 提交 app 扫码 结果
     *
     * @param postAppScanRequest request
     * @return Resp
     */
    @POST("/v2/draft/appscan")
    Observable<Resp> submitAppScan(@Body PostAppScanRequest postAppScanRequest);

    /**
     * 获取暂存草稿箱内的草稿列表
     *
     * @param postDraftsRequest request
     * @return GetGraftsResponse
     */
    @POST("/v2/draft/article/get")
    Observable<GetGraftsResponse> getDrafts(@Body PostDraftsRequest postDraftsRequest);

}
