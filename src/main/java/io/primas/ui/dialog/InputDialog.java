/*
 * Collects one line of text. The dialog opens with the keyboard requested, and either the confirm
 * button or the keyboard's done or enter action hands the trimmed text to the listener and closes
 * the dialog. It is created non-cancelable, so back presses and outside taps do not close it; only
 * cancel or a confirmation does. A confirmed flag makes confirmation happen at most once, since
 * the editor action and the button can both fire.
 */
package io.primas.ui.dialog;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import io.primas.R;
import io.primas.util.KeyBoardUtil;
import io.primas.widget.dialog.GravityDialogFragment;

public class InputDialog extends GravityDialogFragment {

  @BindView(R.id.input_edit) EditText input_edit;

  /**
   * Set on the first confirmation and never reset, so each instance reports text at most once.
   */
  private boolean confirmed;
  private InputListener listener;

  public static InputDialog newInstance() {
    InputDialog inputDialog = new InputDialog();
    inputDialog.setCancelable(false);
    return inputDialog;
  }

  public void setInputListener(InputListener listener) {
    this.listener = listener;
  }

  @Override
  protected View onCreateView(Bundle savedInstanceState) {
    View view =
        LayoutInflater.from(getActivity()).inflate(R.layout.view_dialog_input, null, false);
    ButterKnife.bind(this, view);
    KeyBoardUtil.showKeyboardDelayed(input_edit, getContext());
    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void dismiss() {
    // Hides the keyboard before closing, on every path, including cancel and confirm.
    KeyBoardUtil.hideKeyboard(input_edit);
    super.dismiss();
  }

  @OnEditorAction(R.id.input_edit) public boolean onEditorAction(TextView view, int actionId,
      KeyEvent event) {
    // Fires on the IME done action or on a hardware enter key-down; the key-up of the same press
    // does not match. event may be null, so it is checked before its key code is read. Returning
    // false leaves the default editor handling in place.
    if ((actionId == EditorInfo.IME_ACTION_DONE)
        || (event != null
        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
        && event.getAction() == KeyEvent.ACTION_DOWN)) {
      confirm();
    }
    return false;
  }

  @OnClick({ R.id.cancel, R.id.confirm }) public void onClick(View v) {
    switch (v.getId()) {
      case R.id.cancel:
        dismiss();
        break;
      case R.id.confirm:
        confirm();
        break;
      default:
        break;
    }
  }

  private void confirm() {
    // Blocks a double submission, such as enter followed by a confirm tap.
    if (confirmed) return;
    confirmed = true;

    // Trimmed, so input of only spaces reaches the listener as an empty string.
    String text = input_edit.getText().toString().trim();
    if (listener != null) {
      listener.onConfirmClick(text);
    }
    dismiss();
  }

  public interface InputListener {
    void onConfirmClick(String text);
  }
}
