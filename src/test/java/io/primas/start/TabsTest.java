/*
 * Signs in carol, records the phrase backup as done and cold starts the main screen. It then taps
 * the four bottom buttons from last to first. After each tap it checks that only that button is
 * selected, that its tab is the expected fragment type, and that among the tabs created so far
 * only that one is visible.
 */
package io.primas.start;

import io.primas.R;
import io.primas.ui.main.MainActivity;
import io.primas.ui.main.discover.DiscoverFragment;
import io.primas.ui.main.home.HomeFragment;
import io.primas.ui.main.mine.MineFragment;
import io.primas.ui.main.value.ValueFragment;
import io.primas.util.LocalStorage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static io.primas.TestScreens.serving;
import static io.primas.TestScreens.coldStart;
import static io.primas.TestScreens.idle;
import static io.primas.TestScreens.signIn;
import static io.primas.TestScreens.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Each bottom button of the main screen shows its own tab, selected alone, the others hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    /**
     * BUTTONS and TABS are paired by index, so reordering one array without the other breaks the
     * type check.
     */
    private static final int[] BUTTONS = {R.id.btn_home, R.id.btn_group, R.id.btn_value, R.id.btn_mine};
    private static final Class<?>[] TABS = {HomeFragment.class, DiscoverFragment.class, ValueFragment.class, MineFragment.class};

    @Rule
    public final TestRule server = serving();

    @Test
    public void eachBottomButtonOpensItsTab() throws Exception {
        signIn("carol");
        // The phrase was backed up, as the backup screen records it, so the value tab shows no
        // backup hint.
        LocalStorage.forKey(LocalStorage.StorageKey.NO_BACKUP_M_WORDS).putBoolean(false);
        MainActivity main = coldStart();

        // The walk runs in reverse, starting at btn_mine and ending on btn_home, so each tap moves
        // the selection off the button tapped before it.
        for (int i = BUTTONS.length - 1; i >= 0; i--) {
            main.findViewById(BUTTONS[i]).performClick();
            idle();
            for (int j = 0; j < BUTTONS.length; j++) {
                // For i = 2, the value button, only j = 2 expects isSelected true; home, group and
                // mine must all read false.
                assertEquals(i == j, main.findViewById(BUTTONS[j]).isSelected());
            }
            assertTrue(TABS[i].isInstance(tab(main, BUTTONS[i])));
            for (int j = 0; j < BUTTONS.length; j++) {
                // A tab whose fragment has not been created yet returns null and is skipped, so
                // only existing tabs are checked for visibility.
                if (tab(main, BUTTONS[j]) != null) {
                    assertEquals(i == j, tab(main, BUTTONS[j]).isVisible());
                }
            }
        }
    }
}
