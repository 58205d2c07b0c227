/*
 * Drives the profile screen through two edits and checks each one against the server's record of
 * the signed-in user. The avatar is changed by picking an image through the head button. The name
 * goes through two dialogs in turn, first the new name and then the password. For the name to
 * count, both the server and the screen's name label must show it.
 */
package io.primas.mine;

import android.widget.TextView;

import io.primas.R;
import io.primas.ui.main.mine.user.UserActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static io.primas.TestScreens.pickImage;
import static io.primas.TestScreens.server;
import static io.primas.TestScreens.serving;
import static io.primas.TestScreens.PASSWORD;
import static io.primas.TestScreens.signIn;
import static io.primas.TestScreens.open;
import static io.primas.TestScreens.click;
import static io.primas.TestScreens.waitFor;
import static io.primas.TestScreens.confirmDialog;

/**
 * The profile (/app/mine/user): a picked picture becomes the avatar on the server, and a new name
 * is signed with the password and set there.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Rule
    public final TestRule server = serving();

    @Test
    public void changesTheAvatarAndTheName() throws Exception {
        String alice = signIn("alice");
        UserActivity screen = open("/app/mine/user", UserActivity.class);

        pickImage(screen, screen.findViewById(R.id.btn_head));
        // A non-empty FilePath on the server's record for alice is taken as the sign that the
        // picked picture was stored as her avatar.
        waitFor("the avatar on the server", () -> !server().user(alice).get("FilePath").getAsString().isEmpty());

        click(screen.findViewById(R.id.btn_name));
        confirmDialog(screen.getSupportFragmentManager(), "input", R.id.input_edit, "alice2");
        // The password dialog is confirmed only after the name dialog, in the order the screen
        // asks for them.
        confirmDialog(screen.getSupportFragmentManager(), "password", R.id.password_edit, PASSWORD);
        TextView name = screen.findViewById(R.id.user_name);
        // Both must hold together: a name changed only on the screen fails, and so does a server
        // change the label never showed.
        waitFor("the new name", () -> "alice2".equals(server().user(alice).get("Name").getAsString())
                && "alice2".equals(name.getText().toString()));
    }
}
