/*
 * Input dialog that raises the stored develop degree to ENGINEER when the SHA-1 hex digest of the
 * entered text matches a fixed value. Any other input, including empty input, just closes the
 * dialog with no feedback.
 */
package io.primas.ui.develop;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import io.primas.R;
import io.primas.util.StringUtil;
import io.primas.util.ToastUtil;
import io.primas.widget.dialog.CommonDialogFragment;

public class DevelopConfirmDialog extends CommonDialogFragment {

    @Override
    protected String getTitle() {
        return "输入内容";
    }

    @Override
    protected String getMessage() {
        return null;
    }

    /**
     * Declared as TextView though cast from EditText; only getText is needed from it.
     */
    private TextView inputView;

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container) {
        final View content = inflater.inflate(R.layout.view_dialog_develop_confirm, null);
        inputView = (EditText) content.findViewById(R.id.input);
        return content;
    }

    @Override
    protected void initButtons() {
        // Confirm is listed first here, the reverse of the order in the close dialog.
        setButtons(new int[]{
                R.string.dialog_btn_confirm,
                R.string.dialog_btn_cancel
        });
    }

    @Override
    protected void onButtonClick(int id) {
        switch (id) {
            case R.string.dialog_btn_cancel:
                dismiss();
                break;

            case R.string.dialog_btn_confirm:
                final String codeText = inputView.getText().toString();
                // Empty input skips hashing and falls through to dismiss.
                if (!TextUtils.isEmpty(codeText)) {
                    // engineer mode is unlocked only when the input hashes to the expected value
                    final String codeHash = StringUtil.sha1Hex(codeText);
                    if ("0b9287119d1a1ec38253cf5a60a2dba3dca47771".equals(codeHash)) {
                        // The toast shows even if the degree was already ENGINEER, since setDegree
                        // then returns early without posting an event.
                        DevelopManager.setDegree(DevelopDegree.ENGINEER);
                        ToastUtil.showShortToast("工程模式开启");
                    }
                }
                // Dismisses on both match and mismatch, so a wrong entry closes the dialog
                // silently.
                dismiss();
                break;
        }
    }
}
