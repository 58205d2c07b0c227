package io.primas.value;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;

import io.primas.R;
import io.primas.server.ReplacementServer;
import io.primas.ui.main.MainActivity;
import io.primas.ui.main.value.address.AddressActivity;
import io.primas.ui.register.RegisterActivity;
import io.primas.wap.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The value tab of the main screen: copy the address, the backup reminder, the help page and the
 * incentives earned day by day.
 */
@RunWith(RobolectricTestRunner.class)
public class ValueTabTest {
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = ValueTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static MainActivity valueTab() {
        MainActivity main = ValueTestSupport.open(ARouter.getInstance().build("/app/main"), MainActivity.class);
        ValueTestSupport.click(main.findViewById(R.id.btn_value));
        return main;
    }

    @Test
    public void copiesTheAddress() throws Exception {
        String address = ValueTestSupport.signIn("alice");
        ValueTestSupport.click(valueTab().findViewById(R.id.btn_address_copy));

        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(address, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void backupReminderLeadsToTheBackup() throws Exception {
        ValueTestSupport.signInNewWallet();
        ValueTestSupport.click(valueTab().findViewById(R.id.text_address));
        AddressActivity address = ValueTestSupport.started(AddressActivity.class);
        ValueTestSupport.waitFor(() -> address.getSupportFragmentManager().findFragmentByTag("backup") != null);

        DialogFragment backup = (DialogFragment) address.getSupportFragmentManager().findFragmentByTag("backup");
        ValueTestSupport.click(ValueTestSupport.find(backup.getDialog().getWindow().getDecorView(),
                address.getString(R.string.backup_now)));
        DialogFragment password = (DialogFragment) address.getSupportFragmentManager().findFragmentByTag("password");
        ((EditText) password.getDialog().findViewById(R.id.password_edit)).setText(ValueTestSupport.PASSWORD);
        ValueTestSupport.click(password.getDialog().findViewById(R.id.confirm));
        ValueTestSupport.started(RegisterActivity.class);
    }

    @Test
    public void helpOpensTheWebPage() throws Exception {
        ValueTestSupport.signIn("alice");
        MainActivity main = valueTab();
        ValueTestSupport.click(main.findViewById(R.id.value_rule_btn));

        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.app.example/help/en", web.getStringExtra("web_url"));
        assertEquals(main.getString(R.string.setting_helper_title), web.getStringExtra("web_title"));
    }

    @Test
    // A screen tall enough for the list under the tab's totals.
    @Config(qualifiers = "h1200dp")
    public void listsTheIncentivesDayByDay() throws Exception {
        ValueTestSupport.signIn("alice");
        MainActivity main = valueTab();

        ValueTestSupport.waitFor(() -> ValueTestSupport.shows(main.getWindow().getDecorView(), "12.5 PST")
                && ValueTestSupport.shows(main.getWindow().getDecorView(), "3 PST"));
    }
}
