/*
 * Shows toasts through an Application held by a weak reference, keeping at most one toast on
 * screen: each show cancels the previous toast before creating the next one. Nothing appears until
 * setApplication has been called, nor after the application has been garbage-collected.
 */
package io.primas.util;

import android.app.Application;
import android.widget.Toast;

import io.primas.conf.PrimasConfiguration;

import java.lang.ref.WeakReference;

public class ToastUtil {

  private static WeakReference<Application> applicationRef;

  private static Toast currentToast;

  public static void setApplication(Application application) {
    applicationRef = new WeakReference<>(application);
  }

  public static void showDebugToast(String text) {
    // The message is shown only when PrimasConfiguration reports debug mode, and then as a long
    // toast.
    if (PrimasConfiguration.isDebug()) {
      showLongToast(text);
    }
  }

  public static void showShortToast(String text) {
    // Blank text, including "null", is dropped silently; the resource-id variant has no such
    // check.
    if (StringUtil.isNotBlank(text))
      showToast(text, Toast.LENGTH_SHORT);
  }

  public static void showShortToastRes(int resId) {
    showToastRes(resId, Toast.LENGTH_SHORT);
  }

  public static void showLongToast(String text) {
    if (StringUtil.isNotBlank(text))
      showToast(text, Toast.LENGTH_LONG);
  }

  private static void showToast(String text, int duration) {
    // Cancelling first makes a new message replace the visible one at once instead of waiting
    // behind it.
    cancelToast();
    if (applicationRef != null && applicationRef.get() != null) {
      currentToast = Toast.makeText(applicationRef.get(), text, duration);
      currentToast.show();
    }
  }

  private static void showToastRes(int resId, int duration) {
    cancelToast();
    if (applicationRef != null && applicationRef.get() != null) {
      currentToast = Toast.makeText(applicationRef.get(), resId, duration);
      currentToast.show();
    }
  }

  private static void cancelToast() {
    if (currentToast != null) {
      currentToast.cancel();
      currentToast = null;
    }
  }
}
