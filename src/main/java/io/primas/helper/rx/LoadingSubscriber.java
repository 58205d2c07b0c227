package io.primas.helper.rx;

import android.content.Context;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;

import io.primas.api.exception.ServerHttpException;
import io.primas.api.response.Resp;
import io.primas.event.UnauthorizedEvent;
import io.primas.util.LogManager;
import io.primas.util.ToastUtil;
import io.reactivex.observers.DisposableObserver;

import java.net.HttpURLConnection;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

/**
 * Observer that shows a progress HUD while the request runs. An HTTP error reaches onFailure as a
 * ServerHttpException with the status code and the server's message; a 401 also posts
 * UnauthorizedEvent so the application checks the session.
 */
public abstract class LoadingSubscriber<T> extends DisposableObserver<T> {
    private final KProgressHUD hud;

    public LoadingSubscriber(Context context) {
        hud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);
    }

    @Override
    protected void onStart() {
        // The HUD closes only in onComplete or onError. onNext leaves it showing.
        hud.show();
    }

    @Override
    public void onNext(T t) {
        onData(t);
    }

    @Override
    public void onError(Throwable e) {
        // Dismissed before onFailure, so a toast or a new screen from a subclass is not covered by
        // the HUD.
        dismiss();
        Throwable error = e;
        if (e instanceof HttpException) {
            ServerHttpException serverError = new ServerHttpException();
            serverError.setCode(((HttpException) e).code());
            serverError.setMessage(readServerMessage((HttpException) e));
            if (serverError.getCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                // Posted before onFailure runs, and only for 401. Other codes reach onFailure
                // alone.
                EventBus.getDefault().post(new UnauthorizedEvent());
            }
            error = serverError;
        }
        onFailure(error);
    }

    @Override
    public void onComplete() {
        dismiss();
    }

    public abstract void onData(T data);

    /**
     * Logs the failure and shows its message.
     */
    public void onFailure(Throwable e) {
        // Subclasses that override this method lose the log and the toast unless they call super.
        LogManager.logException(e);
        ToastUtil.showShortToast(e.getMessage());
    }

    private void dismiss() {
        // Guarded, because onError and onComplete can each try to close the HUD.
        if (hud.isShowing()) {
            hud.dismiss();
        }
    }

    /**
     * The message of the Resp in the error body, or the HTTP message when there is none.
     */
    private static String readServerMessage(HttpException e) {
        try {
            // Reads the error body, which can be read only once. Any failure here, such as a
            // missing response, an unreadable body or non-JSON content, falls back to the HTTP
            // message.
            Resp resp = new Gson().fromJson(e.response().errorBody().string(), Resp.class);
            if (resp != null && resp.getMessage() != null) {
                return resp.getMessage();
            }
        } catch (Exception ignored) {
            // not a Resp body
        }
        return e.getMessage();
    }
}
