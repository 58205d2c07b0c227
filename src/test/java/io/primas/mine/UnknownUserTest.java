package io.primas.mine;

import io.primas.R;
import io.primas.ui.main.MainActivity;
import io.primas.ui.register.RegisterUserNameActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static io.primas.TestScreens.serving;
import static io.primas.TestScreens.signIn;
import static io.primas.TestScreens.open;
import static io.primas.TestScreens.click;

/**
 * A wallet the server has no user for is sent from the mine tab to choose a user name.
 */
@RunWith(RobolectricTestRunner.class)
public class UnknownUserTest {
    @Rule
    public final TestRule server = serving();

    @Test
    public void anUnknownUserIsAskedForAName() throws Exception {
        // "dave" signs in with a wallet that has no user record on the server.
        signIn("dave");
        MainActivity main = open("/app/main", MainActivity.class);
        click(main.findViewById(R.id.btn_mine));
        // The move to the name screen follows the server's answer, so it is polled. Other screens
        // started along the way are skipped.
        MineScreens.waitForScreen(RegisterUserNameActivity.class);
    }
}
