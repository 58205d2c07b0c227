package io.primas.start;

import io.primas.R;
import io.primas.server.ReplacementServer;
import io.primas.ui.main.MainActivity;
import io.primas.ui.main.discover.DiscoverFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static io.primas.start.StartSupport.coldStart;
import static io.primas.start.StartSupport.startServer;
import static io.primas.start.StartSupport.tab;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A guest (no wallet on the device) starts the app: the launcher leads to the main screen, which
 * opens on the group tab.
 */
@RunWith(RobolectricTestRunner.class)
public class GuestStartTest {
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void coldStartOpensTheGroupTab() {
        MainActivity main = coldStart();

        assertTrue(main.findViewById(R.id.btn_group).isSelected());
        assertFalse(main.findViewById(R.id.btn_home).isSelected());
        assertTrue(tab(main, R.id.btn_group) instanceof DiscoverFragment);
        assertTrue(tab(main, R.id.btn_group).isVisible());
        assertFalse(tab(main, R.id.btn_home).isVisible());
    }
}
