package io.primas.mine;

import io.primas.R;
import io.primas.server.ReplacementServer;
import io.primas.ui.main.MainActivity;
import io.primas.ui.register.RegisterUserNameActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static io.primas.mine.MineScreens.click;

/**
 * A wallet the server has no user for is sent from the mine tab to choose a user name.
 */
@RunWith(RobolectricTestRunner.class)
public class UnknownUserTest {
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = MineScreens.startServer("stubs/server/sample-data.json");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void anUnknownUserIsAskedForAName() throws Exception {
        MineScreens.signIn("dave");
        MainActivity main = MineScreens.open("/app/main", MainActivity.class);
        click(main.findViewById(R.id.btn_mine));
        MineScreens.waitForScreen(RegisterUserNameActivity.class);
    }
}
