/*
 * Shows the parent RegisterActivity's backup phrase across twelve text views, one word in each.
 * The user can go back or confirm that the phrase is written down. Confirming only calls the
 * RegisterListener set by the activity, which moves on to the verification step; with no listener
 * the button does nothing.
 */
package io.primas.ui.register;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindViews;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.google.common.base.Splitter;

import io.primas.R;
import io.primas.ui.BaseFragment;

import java.util.List;

public class BackupCodeFragment extends BaseFragment<RegisterActivity> {

    private RegisterListener listener;
    /**
     * The order of the ids sets the slot for each word: word i of the phrase goes into the i-th
     * view.
     */
    @BindViews({R.id.code_text1, R.id.code_text2, R.id.code_text3, R.id.code_text4,
            R.id.code_text5, R.id.code_text6, R.id.code_text7, R.id.code_text8,
            R.id.code_text9, R.id.code_text10, R.id.code_text11, R.id.code_text12})
    List<TextView> codeTexts;

    public void setListener(RegisterListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.btn_backup_code, R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // Back is delegated to the activity, which closes itself while this fragment is
                // visible.
                activity.onBackPressed();
                break;
            case R.id.btn_backup_code:
                if (listener != null) {
                    listener.onBackupConfirmed();
                }
                break;
        }
    }

    @Override
    protected void initViews(View view, @Nullable Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        try {
            // The split is on single spaces, so "a b c" yields three words. A null code or more
            // than twelve words throws, and the catch only logs it, so any slots already filled
            // stay as they are.
            List<String> mnemonicWords = Splitter.on(" ").splitToList((CharSequence) activity.backupCode);
            for (int i = 0; i < mnemonicWords.size(); i++) {
                codeTexts.get(i).setText(mnemonicWords.get(i));
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_backup_code;
    }
}
