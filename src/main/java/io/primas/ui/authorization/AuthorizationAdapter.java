/*
 * Lists a token summary header followed by authorization records in a refreshable list. A HeadItem
 * gets view type 1 and the header layout, every other item type 2 and the row layout, and binding
 * casts holder and item by that same type, so each non-head item must be an AuthorizeItem. Header
 * buttons and row taps navigate through ARouter routes; the header buttons also log a tracking
 * event through the host activity, which must be a BaseActivity for that cast.
 */
package io.primas.ui.authorization;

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
import io.primas.api.module.AuthorizedData;
import io.primas.api.module.AuthorizedLockType;
import io.primas.api.module.TokenAuthorization;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.ui.BaseActivity;
import io.primas.util.DateUtil;
import io.primas.util.EthUtil;
import io.primas.widget.refresh.RefreshListAdapter;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * 预授权信息列表Adapter
 */

public class AuthorizationAdapter extends RefreshListAdapter<AuthorizationAdapter.Item, RecyclerView.ViewHolder> {

    /**
     * Host activity used for inflating, string lookups, the adapter context and event tracking.
     */
    private Activity activity;

    public AuthorizationAdapter(Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected Context getContext() {
        return activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // Type 1 comes from getDataItemViewType for a HeadItem; any other value gets a record row.
        if (viewType == 1) {
            return new HeadHolder(LayoutInflater.from(activity).inflate(R.layout.item_authorization_head, parent, false));
        }
        return new ItemHolder(LayoutInflater.from(activity).inflate(R.layout.item_authorizedata_layout, parent, false));
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is derived from the item class, so the casts match the holder built in
        // onCreateDataViewHolder.
        if (getDataItemViewType(position) == 1) {
            HeadHolder headHolder = (HeadHolder) holder;
            headHolder.bind((HeadItem) getItem(position));
        } else {
            ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.bind((AuthorizeItem) getItem(position));
        }
    }

    @Override
    public int getDataItemViewType(int position) {
        Item item = getItem(position);
        if (item instanceof HeadItem) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Inner rather than static so the holder can reach the adapter's activity for strings and
     * tracking.
     */
    class HeadHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.token_available_amount)
        TextView mTokenAvailableAmount;
        @BindView(R.id.token_used_amount)
        TextView mTokenUsedAmount;
        @BindView(R.id.btn_transfer_in)
        View mTransferInBtn;
        @BindView(R.id.btn_unlock)
        View mUnlockBtn;

        public HeadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(HeadItem headItem) {
            mTokenAvailableAmount.setText(headItem.tokenAuthorization.AvailableAmount);
            // UsedAmount fills the placeholder of the locked-amount string resource.
            mTokenUsedAmount.setText(String.format(activity.getString(R.string.authorized_value_pst_locked), headItem.tokenAuthorization.UsedAmount));

            // Listeners are set on every bind, replacing those left from the holder's previous
            // item.
            mTransferInBtn.setOnClickListener(mTransferInBtn -> onTransferInClick((View) mTransferInBtn));
            mUnlockBtn.setOnClickListener(mUnlockBtn -> onUnlockClick((View) mUnlockBtn));
        }

        private void onTransferInClick(View view) {
            ARouterUtil.go("/app/authorization/select");
            ((BaseActivity) activity).trackEvent("online_charge", new String[0]);
        }

        private void onUnlockClick(View view) {
            ARouterUtil.go("/app/authorization/unlock");
            ((BaseActivity) activity).trackEvent("online_unlock", new String[0]);
        }
    }


    class ItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.lock_type)
        TextView mLockType;
        @BindView(R.id.authorize_time)
        TextView mAuthorizeTime;
        @BindView(R.id.authorize_money)
        TextView mAuthorizeMoney;

        /**
         * Lock-type text as inflated from the layout, restored for records that are not unlocks.
         */
        private CharSequence mDefaultLockType;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Captured right after view binding, before any bind can overwrite the text.
            mDefaultLockType = mLockType.getText();
        }

        public void bind(AuthorizeItem authorizeItem) {
            // Holders are recycled, so both branches set the text; without the else a reused row
            // would keep the unlock label.
            if (authorizeItem.authorizedData.getAuthorizedLockType() == AuthorizedLockType.UNLOCK) {
                mLockType.setText(activity.getText(R.string.authorized_unlock_button));
            } else {
                mLockType.setText(mDefaultLockType);
            }
            // The amount string is parsed as a base-10 BigInteger, which throws
            // NumberFormatException for non-numeric text, then formatted by weiToPlainString.
            mAuthorizeMoney.setText(EthUtil.weiToPlainString(new BigInteger(authorizeItem.authorizedData.getAmount())));
            // CreatedAt is passed to formatSeconds with a pattern down to the minute.
            mAuthorizeTime.setText(DateUtil.formatSeconds(authorizeItem.authorizedData.getCreatedAt(), "yyyy-MM-dd HH:mm"));
            // The lambda captures this bind's item, so a recycled row opens the record it
            // currently shows.
            itemView.setOnClickListener(itemView -> openDetail(authorizeItem, itemView));
        }

        private void openDetail(AuthorizeItem authorizeItem, View v) {
            // The record goes to the detail route as a Parcelable under the authorization_detail
            // key.
            ARouterUtil.build("/app/authorization/detail")
                    .withParcelable("authorization_detail", authorizeItem.authorizedData)
                    .navigation();
        }

    }


    /**
     * Empty base type of list entries; the subclass decides the view type.
     */
    public static class Item implements Serializable {

    }

    public static class HeadItem extends Item {
        public TokenAuthorization tokenAuthorization;

        public HeadItem(TokenAuthorization tokenAuthorization) {
            this.tokenAuthorization = tokenAuthorization;
        }
    }

    public static class AuthorizeItem extends Item {
        AuthorizedData authorizedData;

        public AuthorizeItem(AuthorizedData authorizedData) {
            this.authorizedData = authorizedData;
        }
    }
}
