/*
 * Shows an operation's price and an available amount, both taken from a Consumption object passed
 * in the arguments under "ec". Each value is formatted into its own string resource. Cancel just
 * closes the dialog; commit opens the /app/authorization/into route and then closes it.
 */
package io.primas.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.primas.R;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.widget.dialog.GravityDialogFragment;

public class NoEnoughPSTDialog extends GravityDialogFragment {

  /**
   * Null unless newInstance supplied it. onCreateView reads it without a check, so the dialog must
   * be created through newInstance.
   */
  private Consumption consumption;

  @BindView(R.id.dialog_cost_content) TextView dialog_cost_content;
  @BindView(R.id.dialog_available_content) TextView dialog_available_content;

  public static NoEnoughPSTDialog newInstance(Consumption consumption) {
    NoEnoughPSTDialog dialog = new NoEnoughPSTDialog();
    Bundle bundle = new Bundle();
    bundle.putSerializable("ec", consumption);
    dialog.setArguments(bundle);
    return dialog;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    if (bundle != null) {
      consumption = (Consumption) bundle.getSerializable("ec");
    }
  }

  @Override
  protected View onCreateView(Bundle savedInstanceState) {
    View view =
        LayoutInflater.from(getActivity()).inflate(R.layout.dialog_no_enough_pst, null, false);
    ButterKnife.bind(this, view);
    // The price goes into operation_warn and the amount into group_available_pst. Binding must
    // come first so both TextViews are set.
    dialog_cost_content.setText(String.format(getString(R.string.operation_warn), consumption.getPrice()));
    dialog_available_content.setText(String.format(getString(R.string.group_available_pst), consumption.getAmount()));
    return view;
  }

  @Override
  public void dismiss() {
    // Only delegates to the base dismiss.
    super.dismiss();
  }

  @OnClick({ R.id.dialog_cancel, R.id.dialog_commit }) public void onClick(View v) {
    switch (v.getId()) {
      case R.id.dialog_cancel:
        dismiss();
        break;
      case R.id.dialog_commit:
        // The route is opened with no extras before this dialog closes.
        ARouterUtil.go("/app/authorization/into");
        dismiss();

        break;
      default:
        break;
    }
  }
}
