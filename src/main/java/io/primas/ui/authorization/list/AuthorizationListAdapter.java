/*
 * Turns authorization records into list rows. Each row shows a type label, an optional lock icon,
 * a PST amount converted from a wei string, a bracketed content line and a creation time. The base
 * RefreshListAdapter supplies the items by position. onCreateDataViewHolder inflates one row
 * layout, and AuthorizationHolder.bind picks how the row looks. It chooses by the record's
 * authorized type and, for article and group records, also by a sub-status. Recycled holders are
 * reused across types, so each listed case sets the label, the icon's visibility and the amount's
 * paint flags again.
 */
package io.primas.ui.authorization.list;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.primas.R;
import io.primas.api.module.AuthorizedInfo;
import io.primas.util.DateUtil;
import io.primas.util.EthUtil;
import io.primas.widget.refresh.RefreshListAdapter;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * Adapter that renders every entry as an AuthorizationHolder; onBindDataViewHolder casts both holder
 * and item, so only AuthorizationItem instances may be added.
 */
public class AuthorizationListAdapter extends RefreshListAdapter<AuthorizationListAdapter.Item, RecyclerView.ViewHolder> {

    /**
     * Empty base type that the generic adapter and fragment are parameterized on. Only the
     * AuthorizationItem subclass carries data.
     */
    public static class Item implements Serializable {
    }

    /**
     * Used to inflate rows. It is also returned by getContext, which bind calls for string
     * lookups.
     */
    private Context context;

    public AuthorizationListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Wraps one AuthorizedInfo record. The fragment creates one of these per record it receives.
     */
    public static class AuthorizationItem extends Item implements Serializable {

        public AuthorizedInfo authorizedInfo;

        public AuthorizationItem(AuthorizedInfo authorizedInfo) {
            this.authorizedInfo = authorizedInfo;
        }
    }

    @Override
    protected Context getContext() {
        return context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the parent's layout params apply to the row but RecyclerView
        // adds the view itself.
        return new AuthorizationHolder(LayoutInflater.from(context).inflate(R.layout.item_authorization_info, parent, false));
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((AuthorizationHolder) holder).bind((AuthorizationItem) getItem(position));
    }

    /**
     * The holder is non-static, so getContext() inside bind resolves to the adapter's context.
     */
    class AuthorizationHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.authorization_type)
        TextView mAuthorizationType;
        @BindView(R.id.authorization_content)
        TextView mAuthorizationContent;
        @BindView(R.id.authorization_time)
        TextView mAuthorizationTime;
        @BindView(R.id.authorization_icon)
        ImageView mAuthorizationIcon;
        @BindView(R.id.authorization_number)
        TextView mAuthorizationNumber;


        public AuthorizationHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated holder binding. bind depends on
            // these fields, so this must happen first.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Every branch builds the amount with new BigInteger(getAmount()). A non-numeric amount
         * throws NumberFormatException, and a null amount throws NullPointerException.
         */
        public void bind(AuthorizationItem item) {
            final AuthorizedInfo authorizedInfo = item.authorizedInfo;
            switch (authorizedInfo.getAuthorizedType()) {
                case AUTHORIZED_RECHARGE: {
                    mAuthorizationType.setText(R.string.authorization_type_recharge);
                    mAuthorizationIcon.setVisibility(View.GONE);
                    // Recharge shows a plus sign. For example, an amount of "1000000000000000000"
                    // wei is one ether unit, which weiToEther converts for the "%1$s PST" text.
                    mAuthorizationNumber.setText("+" + String.format("%1$s PST", EthUtil.weiToEther(new BigInteger(authorizedInfo.getAmount()))));
                    // setFlags replaces all paint flags. Setting 0 removes any strike-through left
                    // from a recycled row, and it also clears anti-aliasing.
                    mAuthorizationNumber.getPaint().setFlags(0);
                    mAuthorizationContent.setText(String.format("[ %1$s ]", getContext().getString(R.string.authorized_recharge_button)));
                }
                break;
                case AUTHORIZED_UNLOCK: {
                    mAuthorizationType.setText(R.string.authorization_type_unlock);
                    mAuthorizationIcon.setVisibility(View.GONE);
                    mAuthorizationNumber.setText("-" + String.format("%1$s PST", EthUtil.weiToEther(new BigInteger(authorizedInfo.getAmount()))));
                    // Unlock shows a minus sign with the amount struck through. ANTI_ALIAS_FLAG is
                    // set again because setFlags overwrites every flag.
                    mAuthorizationNumber.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    mAuthorizationContent.setText(String.format("[ %1$s ]", getContext().getString(R.string.authorized_unlock_button)));
                }
                break;
                case ARTICLE_STATUS: {
                    // The sub-status picks the label, icon and strike-through. After the inner
                    // switch, the content line always uses the record's own content text.
                    switch (authorizedInfo.getArticleStatus()) {
                        case PUBLISH:
                            mAuthorizationType.setText(R.string.authorization_type_article_publish);
                            mAuthorizationIcon.setImageResource(R.drawable.ico_authorized_lock);
                            mAuthorizationIcon.setVisibility(View.VISIBLE);
                            mAuthorizationNumber.setText(String.format("%1$s PST", EthUtil.weiToEther(new BigInteger(authorizedInfo.getAmount()))));
                            mAuthorizationNumber.getPaint().setFlags(0);
                            break;
                        case UNLOCK:
                            mAuthorizationType.setText(R.string.authorization_type_article_unlock);
                            mAuthorizationIcon.setImageResource(R.drawable.ico_authorized_unlock);
                            mAuthorizationIcon.setVisibility(View.VISIBLE);
                            mAuthorizationNumber.setText(String.format("%1$s PST", EthUtil.weiToEther(new BigInteger(authorizedInfo.getAmount()))));
                            mAuthorizationNumber.getPaint().setFlags(0);
                            break;
                        // Report uses the gray lock and a struck-through amount, with no sign.
                        case REPORT:
                            mAuthorizationType.setText(R.string.authorization_type_article_report);
                            mAuthorizationIcon.setImageResource(R.drawable.ico_authorized_lock_gray);
                            mAuthorizationIcon.setVisibility(View.VISIBLE);
                            mAuthorizationNumber.setText(String.format("%1$s PST", EthUtil.weiToEther(new BigInteger(authorizedInfo.getAmount()))));
                            mAuthorizationNumber.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                            break;
                    }
                    // This runs for every article status, including one that matches no inner
                    // case. In that case only the content line and the time change.
                    mAuthorizationContent.setText(String.format("[ %1$s ]", authorizedInfo.getContent()));
                }
                break;
                // Group creation shows the lock icon and a plain, unsigned amount.
                case GROUP_CREATE: {
                    mAuthorizationType.setText(R.string.authorization_type_group_create);
                    mAuthorizationIcon.setImageResource(R.drawable.ico_authorized_lock);
                    mAuthorizationIcon.setVisibility(View.VISIBLE);
                    mAuthorizationNumber.setText(String.format("%1$s PST", EthUtil.weiToEther(new BigInteger(authorizedInfo.getAmount()))));
                    mAuthorizationNumber.getPaint().setFlags(0);
                    mAuthorizationContent.setText(String.format("[ %1$s ]", authorizedInfo.getContent()));
                }
                break;
                // Mirrors the article branch: joined uses the lock icon, exit uses the unlock
                // icon, and kick uses the gray lock with strike-through.
                case GROUP_OPERATION: {
                    switch (authorizedInfo.getGroupOperationStatus()) {
                        case JOINED:
                            mAuthorizationType.setText(R.string.authorization_type_group_join);
                            mAuthorizationIcon.setImageResource(R.drawable.ico_authorized_lock);
                            mAuthorizationIcon.setVisibility(View.VISIBLE);
                            mAuthorizationNumber.setText(String.format("%1$s PST", EthUtil.weiToEther(new BigInteger(authorizedInfo.getAmount()))));
                            mAuthorizationNumber.getPaint().setFlags(0);
                            break;
                        case EXIT:
                            mAuthorizationType.setText(R.string.authorization_type_group_quit);
                            mAuthorizationIcon.setImageResource(R.drawable.ico_authorized_unlock);
                            mAuthorizationIcon.setVisibility(View.VISIBLE);
                            mAuthorizationNumber.setText(String.format("%1$s PST", EthUtil.weiToEther(new BigInteger(authorizedInfo.getAmount()))));
                            mAuthorizationNumber.getPaint().setFlags(0);
                            break;
                        case KICK:
                            mAuthorizationType.setText(R.string.authorization_type_group_kick);
                            mAuthorizationIcon.setImageResource(R.drawable.ico_authorized_lock_gray);
                            mAuthorizationIcon.setVisibility(View.VISIBLE);
                            mAuthorizationNumber.setText(String.format("%1$s PST", EthUtil.weiToEther(new BigInteger(authorizedInfo.getAmount()))));
                            mAuthorizationNumber.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                            break;
                    }
                    mAuthorizationContent.setText(String.format("[ %1$s ]", authorizedInfo.getContent()));
                }
                break;
            }
            // The time is set for every row, whatever its type, from the record's createdAt value.
            mAuthorizationTime.setText(DateUtil.formatSecondsDateTime(authorizedInfo.getCreatedAt()));
        }
    }
}
