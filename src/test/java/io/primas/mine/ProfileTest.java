package io.primas.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import io.primas.R;
import io.primas.server.ReplacementServer;
import io.primas.ui.main.mine.user.UserActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static io.primas.mine.MineScreens.click;
import static io.primas.mine.MineScreens.waitFor;
import static org.robolectric.Shadows.shadowOf;

/**
 * The profile (/app/mine/user): a picked picture becomes the avatar on the server, and a new name
 * is signed with the password and set there.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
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
    public void changesTheAvatarAndTheName() throws Exception {
        String alice = MineScreens.signIn("alice");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserActivity screen = MineScreens.open("/app/mine/user", UserActivity.class);

        click(screen.findViewById(R.id.btn_head));
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor("the avatar on the server", () -> !server.user(alice).get("FilePath").getAsString().isEmpty());

        click(screen.findViewById(R.id.btn_name));
        MineScreens.confirmDialog(screen, "input", R.id.input_edit, "alice2");
        MineScreens.confirmDialog(screen, "password", R.id.password_edit, MineScreens.PASSWORD);
        TextView name = screen.findViewById(R.id.user_name);
        waitFor("the new name", () -> "alice2".equals(server.user(alice).get("Name").getAsString())
                && "alice2".equals(name.getText().toString()));
    }
}
