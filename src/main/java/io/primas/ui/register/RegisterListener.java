/*
 * Callbacks that let the backup fragments advance their host activity a step.
 */
package io.primas.ui.register;

public interface RegisterListener {
  void onBackupConfirmed();

  void onMnemonicVerified();
}
