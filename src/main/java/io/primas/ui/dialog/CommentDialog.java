/*
 * Full-screen comment input. newInstance stores an optional reply-target user in the arguments,
 * and initView reads it into the hint and raises the keyboard. The send button passes the raw text
 * to the listener, and dismiss hides the keyboard and clears the field.
 */
package io.primas.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import io.primas.R;
import io.primas.util.KeyBoardUtil;

public class CommentDialog extends FullScreenDialog {

    @BindView(R.id.edit_comment)
    EditText editComment;

    private String replyUser;

    private CommentListener listener;

    public static CommentDialog newInstance(String user) {
        CommentDialog dialog = new CommentDialog();

        Bundle bundle = new Bundle();
        // The key "user" must match the key read back in initView.
        bundle.putString("user", user);
        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    int getLayoutId() {
        return R.layout.dialog_comment;
    }

    @Override
    void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            replyUser = bundle.getString("user");
        }
        // A null or empty user keeps the layout's own hint; otherwise, for a user "bob", the hint
        // is the reply prompt string followed by "bob".
        if (!TextUtils.isEmpty(replyUser)) {
            editComment.setHint(getString(R.string.comment_reply_dialog) + replyUser);
        }
        KeyBoardUtil.showKeyboardDelayed(editComment, getContext());
    }

    @OnClick(R.id.send_comment)
    public void click(final View view) {
        if (listener != null) {
            // The text is sent untrimmed and may be empty; the dialog stays open, so the listener
            // decides when to dismiss.
            listener.onSend(editComment.getText().toString());
        }
    }

    public void setListener(CommentListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        KeyBoardUtil.hideKeyboard(editComment);
        super.dismiss();
        // Cleared after the base dismiss so a reused instance opens with an empty field.
        editComment.setText("");
    }

    public interface CommentListener {
        void onSend(String content);
    }
}
