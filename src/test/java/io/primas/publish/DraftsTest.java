package io.primas.publish;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import io.primas.R;
import io.primas.server.ReplacementServer;
import io.primas.ui.main.mine.grafts.MineGraftActivity;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The drafts list: the user's drafts from the server are listed, and the row's delete removes
 * one from the server and from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class DraftsTest {
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = ReplacementServer.start(ReplacementServer.DEFAULT_PORT, new File("stubs/server/sample-data.json"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsTheDraftsAndDeletesOne() throws Exception {
        String address = PublishTestSupport.signIn("alice");
        MineGraftActivity screen = PublishTestSupport.open(
                ARouter.getInstance().build("/app/mine/graft"), MineGraftActivity.class);
        View list = screen.findViewById(R.id.container);
        PublishTestSupport.waitFor(() -> PublishTestSupport.findText(list, PublishTestSupport.WEB_DRAFT) != null);

        View row = (View) PublishTestSupport.findText(list, PublishTestSupport.WEB_DRAFT).getParent();
        PublishTestSupport.click(((View) row.getParent()).findViewById(R.id.graft_delete));

        PublishTestSupport.waitFor(() -> PublishTestSupport.findText(list, PublishTestSupport.WEB_DRAFT) == null);
        assertFalse(PublishTestSupport.draftTitles(address).contains(PublishTestSupport.WEB_DRAFT));
        assertTrue(PublishTestSupport.draftTitles(address).isEmpty());
    }
}
