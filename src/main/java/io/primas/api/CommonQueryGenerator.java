/*
 * Copies an outgoing OkHttp request and adds a lang query parameter carrying the current language
 * code from LocaleUtil. Headers and body are left as they are.
 */
package io.primas.api;

import io.primas.util.LocaleUtil;
import io.primas.util.StringUtil;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class CommonQueryGenerator {
    public static final String HEADER_GENERIC_PARAMS = "Generic-Params-Disabled";
    public static final String HEADER_GENERIC_PARAMS_LANG = "Generic-Params-Enable:lang";
    public static final String QUERY_LANGUAGE_TYPE = "lang";

    public static Request addCommonParams(Request request){
        Request.Builder newRequestBuilder = request.newBuilder();

        HttpUrl oldHttpUrl = request.url();
        HttpUrl.Builder newHttpUrlBuilder = oldHttpUrl.newBuilder();

        addQueryParam(newHttpUrlBuilder, QUERY_LANGUAGE_TYPE, LocaleUtil.getLanguageType().getCode());

        newRequestBuilder.url(newHttpUrlBuilder.build());

        return newRequestBuilder.build();
    }

    /**
     * A blank key or value adds nothing; addQueryParameter appends, so a URL that already has lang
     * ends up with two values.
     */
    private static void addQueryParam(HttpUrl.Builder builder, String key, String value){
        if(StringUtil.isNotBlank(key) && StringUtil.isNotBlank(value)){
            builder.addQueryParameter(key,value);
        }
    }
}
