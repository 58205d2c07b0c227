/*
 * Signs in as alice against the server rule started with VALUE_DATA, opens the pre-authorization
 * overview through its router path, and passes once the token_available_amount view reads 200.
 */
package io.primas.value;

import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import io.primas.R;
import io.primas.ui.authorization.AuthorizationActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static io.primas.TestScreens.serving;
import static io.primas.TestScreens.startServer;
import static io.primas.TestScreens.signIn;
import static io.primas.TestScreens.open;
import static io.primas.TestScreens.waitFor;

/**
 * The pre-authorization overview shows the wallet's available pre-authorized PST from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthorizationOverviewTest {
    @Rule
    public final TestRule server = serving(() -> startServer(ValueTestSupport.VALUE_DATA));

    @Test
    public void showsAvailablePreAuthorizedAmount() throws Exception {
        signIn("alice");
        AuthorizationActivity screen = open(
                ARouter.getInstance().build("/app/authorization"), AuthorizationActivity.class);

        waitFor("the available amount", () -> {
            TextView available = screen.findViewById(R.id.token_available_amount);
            // The null check lets the condition be tested before the layout holds the view; the
            // text must equal 200 exactly, so a formatted value such as 200.00 would keep the wait
            // going.
            return available != null && "200".equals(available.getText().toString());
        });
    }
}
