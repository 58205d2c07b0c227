/*
 * Asks the user to put the backup phrase back in order with a SortManuallyView, then checks the
 * result against the phrase held by RegisterActivity. Each resume splits the phrase again and sets
 * a fresh listener on the view. When every word is placed, that listener enables confirm and
 * records the user's order; otherwise it disables confirm and clears the order. On confirm, a
 * matching order is reported through the RegisterListener, and a mismatch shows a toast.
 */
package io.primas.ui.register;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.common.base.Splitter;

import io.primas.R;
import io.primas.ui.BaseFragment;
import io.primas.util.ToastUtil;
import io.primas.widget.SortManuallyView;

import java.util.List;

public class ConfirmCodeFragment extends BaseFragment {

  @BindView(R.id.mnemonic_view)
  SortManuallyView mMnemonicView;
  @BindView(R.id.btn_confirm_code)
  TextView mConfirmBtn;

  private RegisterListener listener;
  private RegisterActivity registerActivity;
  private List<String> mnemonicWords;
  private List<String> userOrder;

  public void setListener(RegisterListener listener) {
    this.listener = listener;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The cast requires RegisterActivity as the host; onResume reads backupCode through this
    // reference.
    registerActivity = (RegisterActivity) activity;
  }

  @Override
  public void onResume() {
    super.onResume();
    mnemonicWords = Splitter.on(" ")
        .splitToList((CharSequence) registerActivity.backupCode);
    mMnemonicView.setBackupPhrase(mnemonicWords);
    mMnemonicView.setOnFinishListener(new SortManuallyView.OnCompleteListener() {
      @Override
      public void onComplete(List<String> strings) {
        mConfirmBtn.setEnabled(true);
        userOrder = strings;
      }

      @Override
      public void onIncomplete() {
        mConfirmBtn.setEnabled(false);
        userOrder = null;
      }
    });
  }

  @OnClick({R.id.btn_confirm_code, R.id.btn_back})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_back:
        getActivity().onBackPressed();
        break;
      case R.id.btn_confirm_code:
        // List.equals compares element by element in order, so ["a","b"] against ["b","a"] does
        // not match.
        if (userOrder != null && userOrder.equals(mnemonicWords)) {
          if (listener != null) {
            listener.onMnemonicVerified();
          }
        }
        if (!userOrder.equals(mnemonicWords)) {
          ToastUtil.showShortToast(getResources().getString(R.string.mnemonic_key_is_mismatch));
        }
        break;
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_confirm_code;
  }
}
