/*
 * Configures LogUtils from PrimasConfiguration and sends errors both to the Bugly crash reporter
 * and to the log. Retrofit HTTP errors are first rewritten into a ServerHttpException that carries
 * the status code, the request URL and the server's error message.
 */
package io.primas.util;

import android.content.Context;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;

import io.primas.api.exception.ServerHttpException;
import io.primas.api.response.Resp;
import io.primas.conf.PrimasConfiguration;

import retrofit2.HttpException;

public class LogManager {
    public synchronized static void init(Context mContext) {
        LogUtils.getLogConfig().configAllowLog(PrimasConfiguration.isLogEnabled())
                .configTagPrefix("Folio")
                .configShowBorders(false)
                .configFormatTag("%d{HH:mm:ss:SSS} %t %c{-5}");
        LogUtils.getLog2FileConfig().configLevel(4);
    }

    public static void logException(Throwable throwable) {
        ServerHttpException serverHttpException = null;
        // Any failure while building the richer exception is caught and reported on its own: a
        // missing body, unreadable JSON or a null Resp. serverHttpException then stays null, so
        // the original throwable is reported as well. Example: an empty body makes Gson return
        // null, so error.getMessage() throws NullPointerException, and that is reported before the
        // HttpException itself.
        if (throwable instanceof HttpException) {
            try {
                String string = ((HttpException) throwable).response().errorBody().string();
                String url = ((HttpException) throwable).response().raw().request().url().toString();
                Resp error = new Gson().fromJson(string, Resp.class);
                serverHttpException = new ServerHttpException();
                serverHttpException.setCode(((HttpException) throwable).code());
                serverHttpException.setMessage(throwable.getMessage() + "::: {url:=>" + url + "},{message:=>" + error.getMessage() + "}");
            } catch (Exception e1) {
                CrashReport.postCatchedException(e1);
                LogUtils.e(e1);
            }
        }
        if (serverHttpException == null) {
            CrashReport.postCatchedException(throwable);
            LogUtils.e(throwable);
        } else {
            CrashReport.postCatchedException(serverHttpException);
            LogUtils.e(serverHttpException);
        }
    }

    public static void reportError(String msg) {
        CrashReport.postCatchedException(new Throwable(msg));
        LogUtils.e(msg);
    }

    public static void logDebug(Object msg) {
        LogUtils.d(msg);
    }
}
