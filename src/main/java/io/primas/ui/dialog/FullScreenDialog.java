/*
 * Base dialog fragment that inflates a layout chosen by the subclass and binds its views. It then
 * makes the window title-less and transparent, stretches it over the whole screen, and hands off
 * to the subclass's initView. The Unbinder from binding is held until onDestroy releases it.
 */
package io.primas.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class FullScreenDialog extends DialogFragment {

  private Unbinder unbinder;

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View dialogView = inflater.inflate(getLayoutId(), container, false);
    unbinder = ButterKnife.bind(this, dialogView);
    return dialogView;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    // A window feature has to be requested before the dialog's content is set, so this call comes
    // before super.onActivityCreated.
    getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    super.onActivityCreated(savedInstanceState);
    // The transparent background and MATCH_PARENT size let the inflated layout fill the screen and
    // supply its own background.
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
    // Runs after views are bound and the window is sized, so subclasses can use bound fields here.
    initView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // unbinder is null if onCreateView never ran.
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  abstract int getLayoutId();

  abstract void initView();
}
