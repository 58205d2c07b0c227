/*
 * Offers an app upgrade through the Bugly Beta SDK. onCreateView fills the version, size and
 * release notes from BuglyManager.upgradeInfo, registers a download listener and wires up the two
 * buttons. Every download callback, and each download the update button starts, passes its task to
 * updateButtonState, which records the task and relabels the action button. The update button then
 * installs, reports progress or starts a download, depending on the recorded task's status. The
 * listener is unregistered in onDestroy.
 */
package io.primas.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;

import io.primas.R;
import io.primas.util.BuglyManager;
import io.primas.util.ToastUtil;
import io.primas.widget.dialog.GravityDialogFragment;

public class UpgradeDialog extends GravityDialogFragment {

    private TextView     versionText;
    private TextView     sizeText;
    private TextView     contentText;
    private TextView     actionButton;
    private View         cancelButton;
    /**
     * The last task seen by updateButtonState; while it is null, onUpdateClick starts a new
     * download.
     */
    private DownloadTask downloadTask;

    public static UpgradeDialog newInstance() {
        UpgradeDialog instance = new UpgradeDialog();
        Bundle        bundle   = new Bundle();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View onCreateView(Bundle savedState) {
        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.dialog_upgrade, null, false);
        contentText = view.findViewById(R.id.upgrade_content);
        versionText = view.findViewById(R.id.upgrade_version);
        sizeText = view.findViewById(R.id.upgrade_size);
        actionButton = view.findViewById(R.id.upgrade_btn);
        cancelButton = view.findViewById(R.id.cancel_btn);
        // When upgradeInfo is null, the texts keep their layout defaults and the cancel button
        // stays as the layout declares it.
        if (BuglyManager.upgradeInfo != null) {
            versionText.setText("V" + BuglyManager.upgradeInfo.versionName);
            // fileSize is divided by 1024 twice and shown with two decimals; for example, 5242880
            // becomes "新版本大小:5.00MB".
            sizeText.setText(String.format("新版本大小:%.2fMB", (float) BuglyManager.upgradeInfo.fileSize / 1024 / 1024));
            // An upgradeType of 2 hides the cancel button, so none of the dialog's own buttons can
            // close it.
            cancelButton.setVisibility(BuglyManager.upgradeInfo.upgradeType == 2 ? View.GONE : View.VISIBLE);

            contentText.setText(BuglyManager.upgradeInfo.newFeature);
        }
        Beta.getStrategyTask();
        // This listener stays registered until onDestroy unregisters it, so progress and result
        // callbacks keep relabelling the button while the dialog is up.
        Beta.registerDownloadListener(new DownloadListener() {
            @Override
            public void onReceive(DownloadTask task) {
                updateButtonState(task);
            }

            @Override
            public void onCompleted(DownloadTask task) {
                updateButtonState(task);
                // A completed download is installed straight away, without waiting for the user to
                // press the button again.
                if (task != null && task.getStatus() == DownloadTask.COMPLETE) {
                    Beta.installApk(task.getSaveFile());
                }
            }

            @Override
            public void onFailed(DownloadTask task, int i, String s) {
                updateButtonState(task);
            }
        });

        actionButton.setOnClickListener(this::onUpdateClick);
        cancelButton.setOnClickListener(this::onCancelClick);
        return view;
    }

    /**
     * The order of the branches matters: a finished download is installed, a download in progress
     * only shows a toast, and any other state, including no task yet, starts a download and shows
     * its state at once.
     */
    private void onUpdateClick(View view) {
        if (downloadTask != null && downloadTask.getStatus() == DownloadTask.COMPLETE) {
            Beta.installApk(downloadTask.getSaveFile());
        } else if (downloadTask != null && downloadTask
                .getStatus() == com.tencent.bugly.beta.download.DownloadTask.DOWNLOADING) {
            ToastUtil.showShortToast("正在下载");
        } else {
            DownloadTask task = Beta.startDownload();
            updateButtonState(task);
        }
    }

    /**
     * Cancels the download through Beta before closing the dialog.
     */
    private void onCancelClick(View view) {
        Beta.cancelDownload();
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Beta.unregisterDownloadListener();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Stores the task so that onUpdateClick can act on its status. Tasks that have not started,
     * were deleted or are paused all show the start-download label. A failed task shows
     * next_download, and a completed one shows install.
     */
    public void updateButtonState(DownloadTask task) {
        downloadTask = task;
        switch (task.getStatus()) {
            case DownloadTask.INIT:
                actionButton.setText(getResources().getString(R.string.start_download));
                break;
            case DownloadTask.DOWNLOADING:
                // With a zero total length, the division would give NaN or infinity, so only the
                // plain downloading text is shown.
                if (task.getTotalLength() == 0) {
                    actionButton.setText("正在下载");
                    break;
                }
                // For example, 512 of 2048 saved gives 25.00, shown as "正在下载 25.00%". The percent
                // sign is appended after formatting so that String.format does not read it as a
                // format specifier.
                float per = 100 * (float) task.getSavedLength() / task.getTotalLength();
                actionButton.setText(String.format("正在下载 %.2f", per) + "%");
                break;
            case DownloadTask.FAILED:
                actionButton.setText(getResources().getString(R.string.next_download));
                break;
            case DownloadTask.DELETED:
                actionButton.setText(getResources().getString(R.string.start_download));
                break;
            case DownloadTask.PAUSED:
                actionButton.setText(getResources().getString(R.string.start_download));
                break;
            case DownloadTask.COMPLETE:
                actionButton.setText(getResources().getString(R.string.install));
                break;
            default:
                break;
        }
    }
}
