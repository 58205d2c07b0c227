/*
 * Shows a withdrawal hint from the dialog_withdraw_hint layout with a single confirm button.
 * ButterKnife routes that button's clicks to onClick, which only closes the dialog.
 */
package io.primas.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import io.primas.R;
import io.primas.widget.dialog.GravityDialogFragment;

public class WithdrawHintDialog extends GravityDialogFragment {

    public static WithdrawHintDialog newInstance() {
        return new WithdrawHintDialog();
    }

    @Override
    protected View onCreateView(Bundle savedState) {
        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.dialog_withdraw_hint, null, false);
        // Binding is what attaches the confirm button's click handler to onClick.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Only the confirm id is bound, so the default branch is not reached through the binding.
     */
    @OnClick(R.id.confirm) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                dismiss();
                break;
            default:
                break;
        }
    }
}
