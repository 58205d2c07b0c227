/*
 * Signs in, opens the main screen, switches to the mine tab and waits for the profile name to
 * load. Once the name is there, the user layout must be shown instead of the login layout, and the
 * Hp shown must match the server's stored value.
 */
package io.primas.mine;

import android.view.View;
import android.widget.TextView;

import io.primas.R;
import io.primas.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static io.primas.TestScreens.server;
import static io.primas.TestScreens.serving;
import static io.primas.TestScreens.signIn;
import static io.primas.TestScreens.open;
import static io.primas.TestScreens.click;
import static io.primas.TestScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The mine tab of the main screen shows the signed-in user's profile as the server holds it.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    @Rule
    public final TestRule server = serving();

    @Test
    public void theMineTabShowsTheProfileFromTheServer() throws Exception {
        String alice = signIn("alice");
        MainActivity main = open("/app/main", MainActivity.class);
        click(main.findViewById(R.id.btn_mine));

        TextView name = main.findViewById(R.id.text_mine_name);
        // The name arrives from an asynchronous profile load, so the checks that follow only run
        // after it.
        waitFor("the user's name", () -> "alice".equals(name.getText().toString()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_user_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.mine_login_layout).getVisibility());
        assertFalse(main.findViewById(R.id.mine_login_btn).isShown());
        // Compared against the server's Hp field rather than a fixed number, so changes to the
        // sample data do not break the test.
        assertEquals(server().user(alice).get("Hp").getAsString(),
                ((TextView) main.findViewById(R.id.text_mine_hp)).getText().toString());
    }
}
