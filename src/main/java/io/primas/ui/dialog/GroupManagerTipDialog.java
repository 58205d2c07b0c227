/*
 * Shows a fixed tip layout with a single understand button that closes it. It has no arguments or
 * state.
 */
package io.primas.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import io.primas.R;
import io.primas.widget.dialog.GravityDialogFragment;

public class GroupManagerTipDialog extends GravityDialogFragment {

  public static GroupManagerTipDialog newInstance() {
    GroupManagerTipDialog dialog = new GroupManagerTipDialog();
    return dialog;
  }

  @Override
  protected View onCreateView(Bundle savedInstanceState) {
    View view =
        LayoutInflater.from(getActivity()).inflate(R.layout.dialog_group_dialog_tip, null, false);
    // Binding here only hooks up the understand click handler; there are no bound fields.
    ButterKnife.bind(this, view);
    return view;
  }

  @OnClick({ R.id.understand })
  public void onClick(View v) {
      switch (v.getId()) {
          case R.id.understand:
              dismiss();
              break;
          default:
              break;
      }
  }
}
