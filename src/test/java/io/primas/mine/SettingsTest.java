/*
 * Opens the settings screen without the server rule or a sign-in, and checks four entries by what
 * they produce. These are the about screen's version text, the cache size label and the cached
 * file before and after clearing, the upgrade row and the toast its check leaves, and the page and
 * URL that help opens. Each test opens its own settings screen, and the screen a click leads to is
 * fetched afterwards with started.
 */
package io.primas.mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.primas.R;
import io.primas.ui.setting.SettingActivity;
import io.primas.ui.setting.about.AboutActivity;
import io.primas.wap.WebViewActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static io.primas.TestScreens.open;
import static io.primas.TestScreens.started;
import static io.primas.TestScreens.click;
import static io.primas.TestScreens.waitFor;
import static io.primas.TestScreens.viewWithText;
import static io.primas.TestScreens.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings (/app/setting): about shows the installed version, the image cache is emptied behind
 * a confirmation, the upgrade check reports that no newer version is offered, and help opens the
 * help page in the in-app browser.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void aboutShowsTheVersion() {
        SettingActivity settings = open("/app/setting", SettingActivity.class);
        click(settings.findViewById(R.id.setting_about));
        AboutActivity about = started(AboutActivity.class);
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
    }

    @Test
    public void clearingTheCacheEmptiesTheImageCache() throws Exception {
        // The file is written into Glide's photo cache before the screen opens, so the size label
        // has something to measure when the screen reads it.
        File cached = new File(Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication()), "picture.0");
        Files.write(cached.toPath(), new byte[2048]);
        SettingActivity settings = open("/app/setting", SettingActivity.class);
        TextView size = settings.findViewById(R.id.setting_cache_size);
        // 2048 bytes divided by 1024 is 2 KB, shown with two decimals as 2.00KB.
        assertEquals("2.00KB", size.getText().toString());

        click(settings.findViewById(R.id.setting_clear_cache));
        // Clearing is guarded by a confirmation dialog; its confirm button is found in the latest
        // dialog by the app's own confirm string.
        click(viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                settings.getString(R.string.dialog_btn_confirm)));
        // The label reads 0B after confirming, and the file itself is checked as gone, so both the
        // shown size and the deletion are covered.
        assertEquals("0B", size.getText().toString());
        assertFalse(cached.exists());
    }

    @Test
    public void theUpgradeCheckFindsNoNewerVersion() throws Exception {
        SettingActivity settings = open("/app/setting", SettingActivity.class);
        // The upgrade row must be visible and must show the installed 1.0 before the check starts.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.setting_upgrade).getVisibility());
        assertEquals("1.0", ((TextView) settings.findViewById(R.id.setting_upgrade_version)).getText().toString());
        click(settings.findViewById(R.id.setting_upgrade));
        String latest = settings.getString(R.string.no_new_version_upgrade);
        // The answer is waited for rather than asserted at once, and it must be exactly the
        // no-new-version string.
        waitFor("the check's answer", () -> latest.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void helpOpensTheHelpPage() {
        SettingActivity settings = open("/app/setting", SettingActivity.class);
        click(settings.findViewById(R.id.setting_help));
        WebViewActivity page = started(WebViewActivity.class);
        assertTrue(showsText(page.getWindow().getDecorView(), settings.getString(R.string.setting_helper_title)));
        // Help opens in WebViewActivity with the settings' helper title, and the web view's last
        // loaded URL must be the English help page.
        assertEquals("https://help.example/help/en", shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl());
    }
}
