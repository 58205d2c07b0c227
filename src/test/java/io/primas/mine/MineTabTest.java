package io.primas.mine;

import android.view.View;
import android.widget.TextView;

import io.primas.R;
import io.primas.server.ReplacementServer;
import io.primas.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static io.primas.mine.MineScreens.click;
import static io.primas.mine.MineScreens.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * The mine tab of the main screen shows the signed-in user's profile as the server holds it.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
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
    public void theMineTabShowsTheProfileFromTheServer() throws Exception {
        String alice = MineScreens.signIn("alice");
        MainActivity main = MineScreens.open("/app/main", MainActivity.class);
        click(main.findViewById(R.id.btn_mine));

        TextView name = main.findViewById(R.id.text_mine_name);
        waitFor("the user's name", () -> "alice".equals(name.getText().toString()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_user_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.mine_login_layout).getVisibility());
        assertEquals(server.user(alice).get("Hp").getAsString(),
                ((TextView) main.findViewById(R.id.text_mine_hp)).getText().toString());
    }
}
