/*
 * Connects BackupActivity to its layout. The constructor fetches the required views, assigns the
 * mnemonic row to layoutBackupMnemonic, and attaches debouncing click listeners that send the
 * three backup buttons to onBackupClick and the back button to onClick. The button views are kept
 * here only so that unbind, which may run once, can remove those listeners and clear the
 * activity's field.
 */
package io.primas.ui.setting.backup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class BackupActivity_ViewBinding implements Unbinder {
  private BackupActivity target;

  private View mnemonicView;

  private View keystoreView;

  private View privateKeyView;

  private View backView;

  @UiThread
  public BackupActivity_ViewBinding(final BackupActivity target, View source) {
    this.target = target;

    View view;
    // Stored as a plain View because the activity only changes its visibility in onResume.
    target.layoutBackupMnemonic = Utils.findRequiredView(source, R.id.layout_backup_mnemonic, "field 'layoutBackupMnemonic'");
    // findRequiredView throws with this description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_backup_mnemonic, "method 'onBackupClick'");
    mnemonicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackupClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_backup_keystore, "method 'onBackupClick'");
    keystoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackupClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_backup_private, "method 'onBackupClick'");
    privateKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackupClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BackupActivity target = this.target;
    // After the first unbind the target is null, so any second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutBackupMnemonic = null;

    // Clearing each listener releases the anonymous listener that references the activity.
    mnemonicView.setOnClickListener(null);
    mnemonicView = null;
    keystoreView.setOnClickListener(null);
    keystoreView = null;
    privateKeyView.setOnClickListener(null);
    privateKeyView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
