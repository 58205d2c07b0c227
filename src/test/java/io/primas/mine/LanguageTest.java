/*
 * Picks Chinese in the language list and checks that the app's language changes only once Complete
 * is tapped. It then checks that a newly opened screen uses the Chinese locale. The test relies on
 * the app starting in English and on the list rows following the order of Languages.
 */
package io.primas.mine;

import android.widget.ListView;

import io.primas.R;
import io.primas.ui.setting.about.AboutActivity;
import io.primas.ui.setting.language.LanguageActivity;
import io.primas.ui.setting.language.Languages;
import io.primas.util.LanguageType;
import io.primas.util.LocaleUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static io.primas.TestScreens.open;
import static io.primas.TestScreens.idle;
import static io.primas.TestScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Switching the app's language in the settings (/app/setting/language): the choice is applied
 * and kept only when Complete is tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {
    @Test
    public void theChosenLanguageIsAppliedOnComplete() {
        assertEquals(LanguageType.ENGLISH, LocaleUtil.getLanguageType());
        LanguageActivity screen = open("/app/setting/language", LanguageActivity.class);
        ListView list = screen.findViewById(R.id.language_container);
        // The row position is taken from the enum ordinal, which holds because the adapter shows
        // one row per Languages value, as the next line checks.
        int chinese = Languages.CHINESE.ordinal();
        assertEquals(Languages.values().length, list.getAdapter().getCount());

        // performItemClick needs a row view, so the adapter builds one for that position; the
        // ordinal is passed as both position and id.
        list.performItemClick(list.getAdapter().getView(chinese, null, list), chinese, chinese);
        // Runs the click's posted work first, so the unchanged language below is a real result and
        // not just a click that has not been handled yet.
        idle();
        // Nothing changes before Complete.
        assertEquals(LanguageType.ENGLISH, LocaleUtil.getLanguageType());

        click(screen.findViewById(R.id.complete));
        assertTrue(screen.isFinishing());
        assertEquals(LanguageType.CHINESE, LocaleUtil.getLanguageType());
        // The screens opened from now on are in the chosen language.
        AboutActivity next = open("/app/setting/about", AboutActivity.class);
        // Checks the first locale of a screen created after the switch for the language code zh.
        assertEquals("zh", next.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
