/*
 * Shows one authorization record, taken from authorizedData, on a read-only screen. onPostCreated
 * fills the bound views from that record: the lock type label, the source text, the amount
 * converted from wei, the creation time, a status line whose color depends on txStatus, and a
 * shortened transaction hash. authorizedData and the bound views must already be set when
 * onPostCreated runs. The back button is the only interaction.
 */
package io.primas.ui.authorization.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;

import io.primas.R;
import io.primas.api.module.AuthorizedData;
import io.primas.api.module.AuthorizedLockType;
import io.primas.ui.ImmersionBarActivity;
import io.primas.util.DateUtil;
import io.primas.util.EthUtil;

import java.math.BigInteger;

@Route(path = "/app/authorization/detail")
public class AuthorizationDetailActivity extends ImmersionBarActivity {
    /**
     * Package-private so the Autowired injector in this package can assign it directly from the
     * Intent extra.
     */
    AuthorizedData authorizedData;

    @BindString(R.string.authorized_fund_wait)
    String mAuthorizedFundWait;
    @BindString(R.string.authorized_fund_done)
    String mAuthorizedFundDone;
    @BindString(R.string.available_value)
    String mAvailableValue;
    @BindString(R.string.available_unlock)
    String mAvailableUnlock;


    @BindView(R.id.lock_type)
    TextView mLockType;
    @BindView(R.id.text_amount)
    TextView amount;
    @BindView(R.id.text_status)
    TextView status;
    @BindView(R.id.text_time)
    TextView time;
    @BindView(R.id.text_from)
    TextView from;
    @BindView(R.id.text_orderid)
    TextView orderid;

    @Override
    protected void onPostCreated(Bundle savedInstanceState) {
        super.onPostCreated(savedInstanceState);

        // Only the unlock type overrides mLockType's text; other lock types keep the layout's
        // label and differ only in the from text.
        if (authorizedData.getAuthorizedLockType() == AuthorizedLockType.UNLOCK) {
            mLockType.setText(getText(R.string.authorized_unlock_button));
            from.setText(mAvailableUnlock);
        } else {
            from.setText(mAvailableValue);
        }
        // 金额
        amount.setText(EthUtil.weiToPlainString(new BigInteger(authorizedData.getAmount())));
        // 时间
        time.setText(DateUtil.formatSeconds(authorizedData.getCreatedAt(), "yyyy-MM-dd HH:mm"));
        // 状态
        if (authorizedData.getTxStatus() == 1) {
            // A txStatus of exactly 1 shows the waiting text in its own color; any other value, 0
            // included, is shown as done.
            status.setText(mAuthorizedFundWait);
            status.setTextColor(Color.parseColor("#ffed5634"));
        } else {
            status.setText(mAuthorizedFundDone);
            status.setTextColor(Color.parseColor("#333333"));
        }
        // Hashes of 11 or more characters show the characters at indexes 2 through 9, e.g.
        // "0x1234abcd5678" becomes "1234abcd"; empty or shorter hashes leave the layout's text in
        // orderid.
        if (!TextUtils.isEmpty(authorizedData.getTxHash()) && authorizedData.getTxHash().length() > 10) {
            orderid.setText(authorizedData.getTxHash().subSequence(2, 10));
        }
    }

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar builder) {
        return builder.statusBarDarkFont(true, 0.2f);
    }

    /**
     * Only btn_back is wired here, so the default branch is never reached through this annotation.
     */
    @OnClick({R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authorization_detail;
    }
}
