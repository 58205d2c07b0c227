/*
 * Shows a spinning, cancellable progress HUD while a share runs. On result, error or cancel it
 * dismisses the HUD and toasts the outcome. The HUD is built once in the constructor and reused
 * across shares.
 */
package io.primas.ui.detail.group.info;

import android.content.Context;

import com.kaopiz.kprogresshud.KProgressHUD;

import io.primas.R;
import io.primas.share.ShareHandler;
import io.primas.util.ToastUtil;

public class ShareProgress implements ShareHandler {
    private KProgressHUD progressHud;
    private Context context;

    public ShareProgress(Context context) {
        this.context = context;
        this.progressHud = createProgressHud(context);
    }

    @Override
    public void onStart() {
        showProgress();
    }

    @Override
    public void onResult() {
        dismissProgress();
        ToastUtil.showShortToast(context.getString(R.string.share_success_result));
    }

    @Override
    public void onError(Throwable throwable) {
        dismissProgress();
        ToastUtil.showShortToast(throwable.getMessage());
    }

    @Override
    public void onCancel() {
        dismissProgress();
        ToastUtil.showShortToast(context.getString(R.string.share_cancel_result));
    }

    private void dismissProgress() {
        // Dismiss is guarded, so an outcome that arrives without a prior onStart leaves the HUD
        // alone.
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
        }
    }

    private void showProgress() {
        // Rebuilds the HUD if it is missing before showing it.
        if (progressHud == null) {
            progressHud = createProgressHud(context);
        }
        progressHud.show();
    }

    private KProgressHUD createProgressHud(Context context) {
        return KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);
    }
}
