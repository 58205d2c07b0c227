package io.primas.value;

import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.LocalUser;
import io.primas.api.module.WithdrawData;
import io.primas.api.request.PostNodeWithDrawRequest;
import io.primas.api.service.ValueService;
import io.primas.domain.DomainManager;
import io.primas.ethdroid.EthDroid;
import io.primas.ui.earnings.EarningsActivity;
import io.primas.ui.earnings.detail.WithdrawDetailActivity;
import io.primas.util.DateUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static io.primas.TestScreens.serving;
import static io.primas.TestScreens.PASSWORD;
import static io.primas.TestScreens.startServer;
import static io.primas.TestScreens.signIn;
import static io.primas.TestScreens.open;
import static io.primas.TestScreens.started;
import static io.primas.TestScreens.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * A withdrawal awaiting audit, opened from the earnings screen, shows its amount, order and state.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawDetailTest {
    @Rule
    public final TestRule server = serving(() -> startServer(ValueTestSupport.VALUE_DATA));

    @Test
    public void showsTheWithdrawal() throws Exception {
        String address = signIn("alice");
        String session = LocalUser.get().getSessionkey();
        // Withdrawn as the withdraw screen does it.
        String signature = EthDroid.getInstance().signMessage(DomainManager.getInstance().getNodeAddress() + "5", PASSWORD);
        Api.getService(ValueService.class).withdrawApp(address, new PostNodeWithDrawRequest(signature, address, session, "5")).blockingFirst();
        WithdrawData made = Api.getService(ValueService.class).getWithdrawAudit(address, session).blockingFirst().getData().get(0);

        EarningsActivity earnings = open(
                ARouter.getInstance().build("/app/earnings/detail"), EarningsActivity.class);
        waitFor("the earnings", () -> earnings.findViewById(R.id.withdraw_more) != null);
        ValueTestSupport.clickHandled(earnings.findViewById(R.id.withdraw_more));
        WithdrawDetailActivity detail = started(WithdrawDetailActivity.class);

        assertEquals("5", ((TextView) detail.findViewById(R.id.withdraw_amount)).getText().toString());
        assertEquals(made.getOrderId(), ((TextView) detail.findViewById(R.id.withdraw_order_id)).getText().toString());
        assertEquals(detail.getString(R.string.being_processed),
                ((TextView) detail.findViewById(R.id.withdraw_status)).getText().toString());
        assertEquals(String.format(detail.getString(R.string.common_estimate_at),
                DateUtil.formatSeconds(made.getCreatedAt(), "yyyy-MM-dd HH:mm")),
                ((TextView) detail.findViewById(R.id.withdraw_complete_time)).getText().toString());
    }
}
