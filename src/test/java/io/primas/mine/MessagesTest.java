/*
 * Starts its own server for each test from a temporary folder, seeded with two extra messages,
 * instead of using the shared rule, and stops it afterwards. The first test counts the unread
 * group notices through the message service, opens the notification tab, taps the notice and waits
 * for the count to reach zero. The second test enters the messages screen from the mine tab as the
 * group owner. It checks the header row's request count before opening the approvals screen.
 */
package io.primas.mine;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.service.MessageService;
import io.primas.server.ReplacementServer;
import io.primas.ui.main.MainActivity;
import io.primas.ui.main.mine.message.MessageActivity;
import io.primas.ui.main.mine.message.application.MessageApproveActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static io.primas.TestScreens.ALICE;
import static io.primas.TestScreens.PHOTO_WALKS;
import static io.primas.TestScreens.startServer;
import static io.primas.TestScreens.signIn;
import static io.primas.TestScreens.open;
import static io.primas.TestScreens.click;
import static io.primas.TestScreens.waitFor;
import static io.primas.TestScreens.viewWithText;
import static io.primas.TestScreens.showsText;
import static io.primas.TestScreens.rowOf;
import static io.primas.TestScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Messages (/app/mine/message): the notification tab lists the user's notices from the server,
 * and tapping one marks it read there; its header row counts the pending requests and opens the
 * approvals (/app/mine/message/approve).
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /**
     * Gives startServer a fresh folder for each test, and JUnit deletes it after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Kept so tearDown can stop it, since no rule stops this server.
     */
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        // The sample data with one unread notice for alice: the group Photo Walks was dissolved.
        server = startServer(folder, data -> {
            // The callback edits the sample data handed to startServer, building one messages
            // array that holds both entries.
            JsonObject notice = new JsonObject();
            notice.addProperty("To", ALICE);
            notice.addProperty("Kind", "mgro");
            notice.addProperty("Mtype", 16);
            // The notice and the request name the same group, so both carry the same GroupDna and
            // GroupTitle.
            notice.addProperty("GroupDna", PHOTO_WALKS);
            notice.addProperty("GroupTitle", "Photo Walks");
            JsonArray messages = new JsonArray();
            messages.add(notice);
            // And one pending request for bob, the owner of Photo Walks: alice asks to join.
            JsonObject request = new JsonObject();
            request.addProperty("To", "0x1D96F2f6BeF1202E4Ce1Ff6Dad0c2CB002861d3e");
            request.addProperty("Kind", "mapply");
            request.addProperty("Mtype", 9);
            request.addProperty("GroupDna", PHOTO_WALKS);
            request.addProperty("GroupTitle", "Photo Walks");
            messages.add(request);
            // JsonObject.add replaces any messages array the sample data already had, so these two
            // entries are the only seeded messages.
            data.add("messages", messages);
        });
    }

    @After
    public void tearDown() {
        // Stops the per-test server so it does not outlive the test.
        server.stop();
    }

    @Test
    public void theNotificationTabListsTheNoticesAndMarksThemRead() throws Exception {
        String alice = signIn("alice");
        // The seeded notice counts as unread before the screen opens, so the zero reached later
        // shows that the tap changed it.
        assertEquals(1, unreadGroupNotices(alice));
        MessageActivity screen = open("/app/mine/message", MessageActivity.class);
        View root = screen.getWindow().getDecorView();
        String title = screen.getString(R.string.message_group_dissolve_title);
        String content = String.format(screen.getString(R.string.message_group_dissolve_content), "Photo Walks");
        // Title and content both come from string resources, the content formatted with the seeded
        // group title.
        waitFor("the notice", () -> showsText(root, title) && showsText(root, content));

        click(rowOf(viewWithText(root, content)));
        // The server marks the notice read asynchronously after the tap, so the count is polled.
        waitFor("the notice marked read", () -> unreadGroupNotices(alice) == 0);
    }

    @Test
    public void theHeaderRowCountsTheRequestsAndOpensTheApprovals() throws Exception {
        signIn("bob");
        // From the mine tab, which fetches the message counts, as the app reaches the messages.
        MainActivity main = open("/app/main", MainActivity.class);
        click(main.findViewById(R.id.btn_mine));
        click(main.findViewById(R.id.mine_message));
        MessageActivity screen = started(MessageActivity.class);
        waitFor("the request counted in the header row", () -> {
            TextView number = screen.findViewById(R.id.apply_number);
            // The count view may be missing or hidden until the counts arrive, so null and
            // visibility are checked before the text 1 for the single seeded request.
            return number != null && number.isShown() && "1".contentEquals(number.getText());
        });
        // The tap goes to the row that holds the count, which starts the approvals screen.
        click(rowOf(screen.findViewById(R.id.apply_number)));
        assertNotNull(started(MessageApproveActivity.class));
    }

    private static int unreadGroupNotices(String address) {
        // Reads getGroupsn from the server's message numbers for the address as the unread
        // group-notice count.
        return Api.getService(MessageService.class).getMessageNumbers(address).blockingFirst().getData().getGroupsn();
    }
}
