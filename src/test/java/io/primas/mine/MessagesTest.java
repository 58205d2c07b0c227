package io.primas.mine;

import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.service.MessageService;
import io.primas.server.ReplacementServer;
import io.primas.ui.main.mine.message.MessageActivity;

import java.io.File;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static io.primas.mine.MineScreens.click;
import static io.primas.mine.MineScreens.shows;
import static io.primas.mine.MineScreens.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * Messages (/app/mine/message): the notification tab lists the user's notices from the server,
 * and tapping one marks it read there.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private static final String ALICE = "0x328809Bc894f92807417D2dAD6b7C998c1aFdac6";
    private static final String PHOTO_WALKS = "b2e1d8c3f4a5b6079889706b5c4d3e2f1a2b3c4d5e6f708192a3b4c5d6e7f809";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        // The sample data with one unread notice for alice: the group Photo Walks was dissolved.
        JsonObject data;
        try (Reader in = Files.newBufferedReader(new File("stubs/server/sample-data.json").toPath(), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(in).getAsJsonObject();
        }
        JsonObject notice = new JsonObject();
        notice.addProperty("To", ALICE);
        notice.addProperty("Kind", "mgro");
        notice.addProperty("Mtype", 16);
        notice.addProperty("GroupDna", PHOTO_WALKS);
        notice.addProperty("GroupTitle", "Photo Walks");
        JsonArray messages = new JsonArray();
        messages.add(notice);
        data.add("messages", messages);
        File file = folder.newFile("messages-data.json");
        try (Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            out.write(data.toString());
        }
        server = MineScreens.startServer(file.getPath());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theNotificationTabListsTheNoticesAndMarksThemRead() throws Exception {
        String alice = MineScreens.signIn("alice");
        assertEquals(1, unreadGroupNotices(alice));
        MessageActivity screen = MineScreens.open("/app/mine/message", MessageActivity.class);
        View root = screen.getWindow().getDecorView();
        String title = screen.getString(R.string.message_group_dissolve_title);
        String content = String.format(screen.getString(R.string.message_group_dissolve_content), "Photo Walks");
        waitFor("the notice", () -> shows(root, title) && shows(root, content));

        click(rowOf(findText(root, content)));
        waitFor("the notice marked read", () -> unreadGroupNotices(alice) == 0);
    }

    private static int unreadGroupNotices(String address) {
        return Api.getService(MessageService.class).getMessageNumbers(address).blockingFirst().getData().getGroupsn();
    }

    /** The list row holding the view. */
    private static View rowOf(View view) {
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View findText(View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
