package io.primas.value;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;

import io.primas.R;
import io.primas.ui.main.MainActivity;
import io.primas.ui.main.value.address.AddressActivity;
import io.primas.ui.register.RegisterActivity;
import io.primas.wap.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static io.primas.TestScreens.serving;
import static io.primas.TestScreens.PASSWORD;
import static io.primas.TestScreens.startServer;
import static io.primas.TestScreens.signIn;
import static io.primas.TestScreens.open;
import static io.primas.TestScreens.started;
import static io.primas.TestScreens.waitFor;
import static io.primas.TestScreens.viewWithText;
import static io.primas.TestScreens.showsText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The value tab of the main screen: copy the address, the backup reminder, the help page and the
 * incentives earned day by day.
 */
@RunWith(RobolectricTestRunner.class)
public class ValueTabTest {
    @Rule
    public final TestRule server = serving(() -> startServer(ValueTestSupport.VALUE_DATA));

    private static MainActivity valueTab() {
        MainActivity main = open(ARouter.getInstance().build("/app/main"), MainActivity.class);
        ValueTestSupport.clickHandled(main.findViewById(R.id.btn_value));
        return main;
    }

    @Test
    public void copiesTheAddress() throws Exception {
        String address = signIn("alice");
        ValueTestSupport.clickHandled(valueTab().findViewById(R.id.btn_address_copy));

        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(address, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void backupReminderLeadsToTheBackup() throws Exception {
        ValueTestSupport.signInNewWallet();
        ValueTestSupport.clickHandled(valueTab().findViewById(R.id.text_address));
        AddressActivity address = started(AddressActivity.class);
        waitFor("the backup dialog", () -> address.getSupportFragmentManager().findFragmentByTag("backup") != null);

        DialogFragment backup = (DialogFragment) address.getSupportFragmentManager().findFragmentByTag("backup");
        ValueTestSupport.clickHandled(viewWithText(backup.getDialog().getWindow().getDecorView(),
                address.getString(R.string.backup_now)));
        DialogFragment password = (DialogFragment) address.getSupportFragmentManager().findFragmentByTag("password");
        ((EditText) password.getDialog().findViewById(R.id.password_edit)).setText(PASSWORD);
        ValueTestSupport.clickHandled(password.getDialog().findViewById(R.id.confirm));
        started(RegisterActivity.class);
    }

    @Test
    public void helpOpensTheWebPage() throws Exception {
        signIn("alice");
        MainActivity main = valueTab();
        ValueTestSupport.clickHandled(main.findViewById(R.id.value_rule_btn));

        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.app.example/help/en", web.getStringExtra("web_url"));
        assertEquals(main.getString(R.string.setting_helper_title), web.getStringExtra("web_title"));
    }

    @Test
    // A screen tall enough for the list under the tab's totals.
    @Config(qualifiers = "h1200dp")
    public void listsTheIncentivesDayByDay() throws Exception {
        signIn("alice");
        MainActivity main = valueTab();

        waitFor("the incentives", () -> showsText(main.getWindow().getDecorView(), "12.5 PST")
                && showsText(main.getWindow().getDecorView(), "3 PST"));
    }
}
