/*
 * Shows one withdraw record reached through the "/app/withdraw/detail" route. Amount, fee, order
 * id and create time fill fixed labels, and the status code chooses between a completed and a
 * pending presentation. onPostCreated reads both withdrawData and the bound views, so both must be
 * set before it runs. The back button calls onBackPressed.
 */
package io.primas.ui.earnings.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;

import io.primas.R;
import io.primas.api.module.WithdrawData;
import io.primas.ui.ImmersionBarActivity;
import io.primas.util.DateUtil;

@Route(path = "/app/withdraw/detail")
public class WithdrawDetailActivity extends ImmersionBarActivity {
  @BindView(R.id.withdraw_amount)
  TextView amount;
  @BindView(R.id.withdraw_status)
  TextView status;
  @BindView(R.id.withdraw_available)
  TextView available;
  @BindView(R.id.withdraw_poundage)
  TextView poundage;
  @BindView(R.id.withdraw_create_time)
  TextView createTime;
  @BindView(R.id.withdraw_pending_time)
  TextView pendingTime;
  @BindView(R.id.withdraw_complete_time)
  TextView completeTime;
  @BindView(R.id.withdraw_order_id)
  TextView orderId;
  @BindView(R.id.image_withdraw_status)
  ImageView imageWithdrawStatus;

  /**
   * Package-private so the generated injector in the same package can assign it directly.
   */
  WithdrawData withdrawData;

  @Override
  protected ImmersionBar configImmersionBar(ImmersionBar immersionBar) {
    return immersionBar.statusBarDarkFont(true, 0.2f);
  }

  @Override
  protected void onPostCreated(Bundle savedInstanceState) {
    super.onPostCreated(savedInstanceState);
    // With no record there is nothing to show, so the screen closes rather than reaching the null
    // dereferences below.
    if (withdrawData == null) {
      finish();
    } else {
      amount.setText(withdrawData.getAmount());
      available.setText(withdrawData.getAmount());
      poundage.setText(withdrawData.getNodefee());
      createTime.setText(DateUtil.formatSeconds(withdrawData.getCreatedAt(), "yyyy-MM-dd HH:mm"));
      pendingTime.setText(DateUtil.formatSeconds(withdrawData.getCreatedAt(), "yyyy-MM-dd HH:mm"));
      orderId.setText(withdrawData.getOrderId());

      // get status
      if (withdrawData.getStatus() == 3) {
        // complete
        status.setText(getString(R.string.handle_successful));
        status.setTextColor(Color.parseColor("#999999"));
        // In the completed branch the preprocess timestamp is shown as the completion time.
        completeTime.setText(DateUtil.formatSeconds(withdrawData.getPreproccessAt(), "yyyy-MM-dd HH:mm"));
        imageWithdrawStatus.setImageResource(R.drawable.image_withdraw_complete);
      } else {
        // pending
        status.setText(getString(R.string.being_processed));
        status.setTextColor(Color.parseColor("#ED5634"));
        // Any status other than 3 takes this branch, where the same preprocess timestamp is
        // wrapped in the common_estimate_at format as an estimate.
        completeTime.setText(
            String.format(getString(R.string.common_estimate_at),
                DateUtil.formatSeconds(withdrawData.getPreproccessAt(), "yyyy-MM-dd HH:mm")));
        imageWithdrawStatus.setImageResource(R.drawable.image_withdraw_pending);
      }
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_withdraw_detail;
  }

  @OnClick(R.id.btn_back)
  public void onClick(View v) {
    onBackPressed();
  }
}
