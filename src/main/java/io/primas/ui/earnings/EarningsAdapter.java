/*
 * Feeds the earnings list, which holds a header item with earnings totals followed by withdraw
 * records, each shown in its own row layout. getDataItemViewType returns 1 for a HeadItem and 2
 * for anything else. onCreateDataViewHolder inflates the layout for that type, and
 * onBindDataViewHolder casts the holder and the item the same way. The header's transfer-in button
 * routes to the withdraw screen with the available amount. Each row's "more" view routes to the
 * detail screen with its WithdrawData as a parcelable extra.
 */
package io.primas.ui.earnings;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.primas.R;
import io.primas.api.module.Earnings;
import io.primas.api.module.WithdrawData;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.util.DateUtil;
import io.primas.widget.refresh.RefreshListAdapter;

import java.io.Serializable;

public class EarningsAdapter extends RefreshListAdapter<EarningsAdapter.Item, RecyclerView.ViewHolder> {
  /**
   * Used both as the inflater context and as the source of format strings for the holders;
   * getContext also returns it to the base adapter.
   */
  private Activity activity;

  /**
   * Empty marker base type, so one typed list can hold both header and withdraw rows.
   */
  public static class Item implements Serializable {
  }

  public static class HeadItem extends Item {
    Earnings earnings;
  }

  public static class WithdrawItem extends Item {
    WithdrawData withdrawData;
  }

  public EarningsAdapter(Activity activity) {
    this.activity = activity;
  }

  @Override
  protected Context getContext() {
    return activity;
  }

  @Override
  public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
    // Any type other than 1 inflates a withdraw row, so a new Item subclass needs its own branch
    // here and in onBindDataViewHolder.
    if (viewType == 1) {
      return new HeadHolder(LayoutInflater.from(activity).inflate(R.layout.item_earnings_head, parent, false));
    } else {
      return new ItemHolder(LayoutInflater.from(activity).inflate(R.layout.item_withdraw_layout, parent, false));
    }
  }

  @Override
  public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The casts rely on getDataItemViewType and onCreateDataViewHolder agreeing; a HeadItem given a withdraw
    // holder would throw ClassCastException.
    if (this.getDataItemViewType(position) == 1) {
      ((HeadHolder) holder).bind((HeadItem) getItem(position));
    } else {
      ((ItemHolder) holder).bind((WithdrawItem) getItem(position));
    }
  }

  /**
   * Example: the list [HeadItem, WithdrawItem, WithdrawItem] gives types 1, 2, 2, and the two
   * withdraw rows share the item_withdraw_layout holder.
   */
  @Override
  public int getDataItemViewType(int position) {
    Item item = getItem(position);
    if (item instanceof HeadItem) {
      return 1;
    }
    return 2;
  }

  /**
   * Kept as an inner (non-static) class so bind can read activity for the locked-amount format
   * string.
   */
  class HeadHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.btn_transfer_in)
    View mTransferInBtn;
    @BindView(R.id.token_available_amount)
    TextView mTokenAvailableAmount;
    @BindView(R.id.token_lock_amount)
    TextView mTokenLockAmount;

    public HeadHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    /**
     * The listener is set again on every bind because holders are recycled; the lambda captures
     * this item, so a click uses the amount of the row now shown. item.earnings must be non-null,
     * which EarningsFragment ensures by adding the header only when earnings exist.
     */
    public void bind(HeadItem item) {
      mTransferInBtn.setOnClickListener(v -> openWithdraw(item, v));
      mTokenLockAmount.setText(
          String.format(activity.getString(R.string.authorized_value_pst_locked), item.earnings.getLocked()));
      mTokenAvailableAmount.setText(item.earnings.getTotal());
    }

    /**
     * The available amount is passed as a key/value string pair under "avail_token"; the withdraw
     * screen must read the same key.
     */
    private void openWithdraw(HeadItem item, View v) {
      ARouterUtil.go("/app/withdraw", new String[] {
          "avail_token", item.earnings.getAvailable()
      });
    }
  }

  class ItemHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.withdraw_create_time)
    TextView cTime;
    @BindView(R.id.withdraw_preproccess_time)
    TextView pTime;
    @BindView(R.id.withdraw_amount)
    TextView amount;
    @BindView(R.id.withdraw_more)
    View more;

    public ItemHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    /**
     * Both timestamps go through DateUtil.formatSeconds with the same minute-precision pattern.
     * The listener is replaced on every bind, so a recycled row opens the detail of its current
     * item.
     */
    public void bind(WithdrawItem item) {
      amount.setText(item.withdrawData.getAmount());
      cTime.setText(DateUtil.formatSeconds(item.withdrawData.getCreatedAt(), "yyyy-MM-dd HH:mm"));
      pTime.setText(DateUtil.formatSeconds(item.withdrawData.getPreproccessAt(), "yyyy-MM-dd HH:mm"));
      more.setOnClickListener(v -> openDetail(item, v));
    }

    /**
     * WithdrawDetailActivity reads this back from the "withdraw_data" extra, so the key must match
     * on both sides.
     */
    private void openDetail(WithdrawItem item, View v) {
      ARouterUtil.build("/app/withdraw/detail")
          .withParcelable("withdraw_data", item.withdrawData)
          .navigation();
    }
  }
}
