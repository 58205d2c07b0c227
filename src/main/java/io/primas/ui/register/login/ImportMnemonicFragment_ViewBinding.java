/*
 * Connects the views of a mnemonic-import screen to an ImportMnemonicFragment and passes their
 * events to it, then removes that wiring when unbind runs. The constructor looks up each required
 * view in the source hierarchy and stores views that are fields directly on the target. It
 * attaches listeners that do nothing but forward to target methods. Views that only carry a
 * listener are kept in private fields, so the same listener objects can be detached later. Every
 * text box, meaning both password fields and all twelve code fields, reports to the same
 * target.afterTextChanged, so the callback itself carries no hint of which box changed beyond the
 * Editable passed in. unbind may run only once, after the constructor, and it clears both the
 * target's fields and this object's own fields.
 */
package io.primas.ui.register.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;
import io.primas.widget.mnemonic.MnemonicEditText;

public class ImportMnemonicFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind sets it to null; a null here is how unbind detects a
   * second call.
   */
  private ImportMnemonicFragment target;

  /**
   * Each View/TextWatcher pair keeps the exact watcher instance added to that view, because
   * removeTextChangedListener needs the same object to detach it. The view is kept as well, so
   * unbind can still reach it after the target's fields are cleared.
   */
  private View editPasswordView;
  private TextWatcher editPasswordWatcher;
  private View confirmPasswordView;
  private TextWatcher confirmPasswordWatcher;
  /**
   * Kept only so unbind can clear the click and long-click listeners on it.
   */
  private View importButtonView;
  /**
   * The code views are held only here for listener removal, not as individual target fields; the
   * fragment gets them together through mMnemonicEditTextList.
   */
  private View code1View;
  private TextWatcher code1Watcher;
  private View code2View;
  private TextWatcher code2Watcher;
  private View code3View;
  private TextWatcher code3Watcher;
  private View code4View;
  private TextWatcher code4Watcher;
  private View code5View;
  private TextWatcher code5Watcher;
  private View code6View;
  private TextWatcher code6Watcher;
  private View code7View;
  private TextWatcher code7Watcher;
  private View code8View;
  private TextWatcher code8Watcher;
  private View code9View;
  private TextWatcher code9Watcher;
  private View code10View;
  private TextWatcher code10Watcher;
  private View code11View;
  private TextWatcher code11Watcher;
  private View code12View;
  private TextWatcher code12Watcher;

  /**
   * Must run on the UI thread, since it attaches listeners to live views. Lookups run in
   * declaration order, and each one throws if its id is absent from source, so a layout missing
   * any of these ids fails at bind time instead of leaving a null field. The description string
   * passed to each lookup is used only in that error message.
   */
  @UiThread
  public ImportMnemonicFragment_ViewBinding(final ImportMnemonicFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method because this one view serves as both;
    // castView then requires it to be an EditText.
    view = Utils.findRequiredView(source, R.id.edit_password, "field 'editPassword' and method 'afterTextChanged'");
    target.editPassword = Utils.castView(view, R.id.edit_password, "field 'editPassword'", EditText.class);
    editPasswordView = view;
    // Only afterTextChanged forwards anything; beforeTextChanged and onTextChanged stay empty
    // because the fragment handles only the after-change callback.
    editPasswordWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Runs after the edit has been applied, so the target sees the field's current content in
        // p0.
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(editPasswordWatcher);
    // This view carries three bindings: the target field, an editor-action listener and a text
    // watcher, all set on the same view object.
    view = Utils.findRequiredView(source, R.id.edit_confirm_password, "field 'editConfirmPassword', method 'onEditorAction', and method 'afterTextChanged'");
    target.editConfirmPassword = Utils.castView(view, R.id.edit_confirm_password, "field 'editConfirmPassword'", EditText.class);
    confirmPasswordView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The boolean from the fragment is returned unchanged, so the fragment alone decides
        // whether the editor action is consumed.
        return target.onEditorAction(p0, p1, p2);
      }
    });
    confirmPasswordWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(confirmPasswordWatcher);
    // btnImport receives the raw View with no cast, which compiles only because the target field's
    // declared type accepts a plain View.
    view = Utils.findRequiredView(source, R.id.btn_import, "field 'btnImport', method 'onClick', and method 'onLongClick'");
    target.btnImport = view;
    importButtonView = view;
    // DebouncingOnClickListener drops a click that arrives before its reset after an earlier
    // click, so a fast double tap yields one onClick; doClick is the hook it calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Long clicks are not debounced. If the target returns true the long press is consumed, and no
    // click follows it.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
    // These views get no listeners, so unbind only sets them to null on the target and this class
    // keeps no reference of its own.
    target.passwordTip = Utils.findRequiredView(source, R.id.tip_password, "field 'passwordTip'");
    target.txPasswordStrong = Utils.findRequiredViewAsType(source, R.id.password_strong_text, "field 'txPasswordStrong'", TextView.class);
    target.block0 = Utils.findRequiredView(source, R.id.password_strong_block0, "field 'block0'");
    target.block1 = Utils.findRequiredView(source, R.id.password_strong_block1, "field 'block1'");
    target.block2 = Utils.findRequiredView(source, R.id.password_strong_block2, "field 'block2'");
    target.block3 = Utils.findRequiredView(source, R.id.password_strong_block3, "field 'block3'");
    // Each code field is looked up twice: here as a plain view to attach its watcher, and again at
    // the end as a MnemonicEditText for the list. Both lookups use the same id in the same source,
    // so they find the same view.
    view = Utils.findRequiredView(source, R.id.text_code_1, "method 'afterTextChanged'");
    code1View = view;
    code1Watcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(code1Watcher);
    view = Utils.findRequiredView(source, R.id.text_code_2, "method 'afterTextChanged'");
    code2View = view;
    code2Watcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(code2Watcher);
    view = Utils.findRequiredView(source, R.id.text_code_3, "method 'afterTextChanged'");
    code3View = view;
    code3Watcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(code3Watcher);
    view = Utils.findRequiredView(source, R.id.text_code_4, "method 'afterTextChanged'");
    code4View = view;
    code4Watcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(code4Watcher);
    view = Utils.findRequiredView(source, R.id.text_code_5, "method 'afterTextChanged'");
    code5View = view;
    code5Watcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(code5Watcher);
    view = Utils.findRequiredView(source, R.id.text_code_6, "method 'afterTextChanged'");
    code6View = view;
    code6Watcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(code6Watcher);
    view = Utils.findRequiredView(source, R.id.text_code_7, "method 'afterTextChanged'");
    code7View = view;
    code7Watcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(code7Watcher);
    view = Utils.findRequiredView(source, R.id.text_code_8, "method 'afterTextChanged'");
    code8View = view;
    code8Watcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(code8Watcher);
    view = Utils.findRequiredView(source, R.id.text_code_9, "method 'afterTextChanged'");
    code9View = view;
    code9Watcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(code9Watcher);
    view = Utils.findRequiredView(source, R.id.text_code_10, "method 'afterTextChanged'");
    code10View = view;
    code10Watcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(code10Watcher);
    view = Utils.findRequiredView(source, R.id.text_code_11, "method 'afterTextChanged'");
    code11View = view;
    code11Watcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(code11Watcher);
    view = Utils.findRequiredView(source, R.id.text_code_12, "method 'afterTextChanged'");
    code12View = view;
    code12Watcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(code12Watcher);
    // Utils.listOf keeps argument order, so index 0 is text_code_1 and index 11 is text_code_12.
    // findRequiredViewAsType also fails if any of these views is not a MnemonicEditText.
    target.mMnemonicEditTextList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.text_code_1, "field 'mMnemonicEditTextList'", MnemonicEditText.class), 
        Utils.findRequiredViewAsType(source, R.id.text_code_2, "field 'mMnemonicEditTextList'", MnemonicEditText.class), 
        Utils.findRequiredViewAsType(source, R.id.text_code_3, "field 'mMnemonicEditTextList'", MnemonicEditText.class), 
        Utils.findRequiredViewAsType(source, R.id.text_code_4, "field 'mMnemonicEditTextList'", MnemonicEditText.class), 
        Utils.findRequiredViewAsType(source, R.id.text_code_5, "field 'mMnemonicEditTextList'", MnemonicEditText.class), 
        Utils.findRequiredViewAsType(source, R.id.text_code_6, "field 'mMnemonicEditTextList'", MnemonicEditText.class), 
        Utils.findRequiredViewAsType(source, R.id.text_code_7, "field 'mMnemonicEditTextList'", MnemonicEditText.class), 
        Utils.findRequiredViewAsType(source, R.id.text_code_8, "field 'mMnemonicEditTextList'", MnemonicEditText.class), 
        Utils.findRequiredViewAsType(source, R.id.text_code_9, "field 'mMnemonicEditTextList'", MnemonicEditText.class), 
        Utils.findRequiredViewAsType(source, R.id.text_code_10, "field 'mMnemonicEditTextList'", MnemonicEditText.class), 
        Utils.findRequiredViewAsType(source, R.id.text_code_11, "field 'mMnemonicEditTextList'", MnemonicEditText.class), 
        Utils.findRequiredViewAsType(source, R.id.text_code_12, "field 'mMnemonicEditTextList'", MnemonicEditText.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying into a local first lets the method mark this binding as cleared and still null the
    // fragment's fields through the local.
    ImportMnemonicFragment target = this.target;
    // A second call throws here, before any of the already-null view fields below are used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target's fields are cleared first; the views stay reachable through this binding's own
    // fields for listener removal below.
    target.editPassword = null;
    target.editConfirmPassword = null;
    target.btnImport = null;
    target.passwordTip = null;
    target.txPasswordStrong = null;
    target.block0 = null;
    target.block1 = null;
    target.block2 = null;
    target.block3 = null;
    target.mMnemonicEditTextList = null;

    ((TextView) editPasswordView).removeTextChangedListener(editPasswordWatcher);
    // The watcher is removed before either field is set to null; with the order swapped, the cast
    // view would be null and the removal would throw.
    editPasswordWatcher = null;
    editPasswordView = null;
    ((TextView) confirmPasswordView).setOnEditorActionListener(null);
    ((TextView) confirmPasswordView).removeTextChangedListener(confirmPasswordWatcher);
    // The editor-action listener and the watcher are both detached from this view before the
    // references are dropped.
    confirmPasswordWatcher = null;
    confirmPasswordView = null;
    // Setting null detaches the debouncing click listener, so this view no longer holds the target
    // through it.
    importButtonView.setOnClickListener(null);
    importButtonView.setOnLongClickListener(null);
    importButtonView = null;
    ((TextView) code1View).removeTextChangedListener(code1Watcher);
    // The same detach-then-null order repeats for each of the twelve code fields, one pair at a
    // time, through code12 at the end.
    code1Watcher = null;
    code1View = null;
    ((TextView) code2View).removeTextChangedListener(code2Watcher);
    code2Watcher = null;
    code2View = null;
    ((TextView) code3View).removeTextChangedListener(code3Watcher);
    code3Watcher = null;
    code3View = null;
    ((TextView) code4View).removeTextChangedListener(code4Watcher);
    code4Watcher = null;
    code4View = null;
    ((TextView) code5View).removeTextChangedListener(code5Watcher);
    code5Watcher = null;
    code5View = null;
    ((TextView) code6View).removeTextChangedListener(code6Watcher);
    code6Watcher = null;
    code6View = null;
    ((TextView) code7View).removeTextChangedListener(code7Watcher);
    code7Watcher = null;
    code7View = null;
    ((TextView) code8View).removeTextChangedListener(code8Watcher);
    code8Watcher = null;
    code8View = null;
    ((TextView) code9View).removeTextChangedListener(code9Watcher);
    code9Watcher = null;
    code9View = null;
    ((TextView) code10View).removeTextChangedListener(code10Watcher);
    code10Watcher = null;
    code10View = null;
    ((TextView) code11View).removeTextChangedListener(code11Watcher);
    code11Watcher = null;
    code11View = null;
    ((TextView) code12View).removeTextChangedListener(code12Watcher);
    code12Watcher = null;
    code12View = null;
  }
}
