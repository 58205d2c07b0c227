package io.primas.value;

import android.widget.ImageView;
import android.widget.TextView;

import io.primas.R;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.ui.main.value.address.AddressActivity;
import io.primas.util.LocalStorage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static io.primas.TestScreens.serving;
import static io.primas.TestScreens.startServer;
import static io.primas.TestScreens.signIn;
import static io.primas.TestScreens.open;
import static io.primas.TestScreens.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * The address screen, opened as the value tab opens it, shows the wallet address as text and as
 * a QR code.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    /**
     * Each test gets a server started with ValueTestSupport.VALUE_DATA.
     */
    @Rule
    public final TestRule server = serving(() -> startServer(ValueTestSupport.VALUE_DATA));

    @Test
    public void showsAddressAndItsQrCode() throws Exception {
        String address = signIn("alice");
        // A wallet whose phrase was backed up: the screen then asks for no backup.
        LocalStorage.forKey(LocalStorage.StorageKey.NO_BACKUP_M_WORDS).putBoolean(false);
        // Uses the route and extras the value tab passes, including "into_animation" set to true.
        AddressActivity screen = open(ARouterUtil.build("/app/address")
                .withString("address", address)
                .withBoolean("into_animation", true), AddressActivity.class);

        // The address text can be read right away. The QR code is drawn later, so the test waits
        // for it.
        assertEquals(address, ((TextView) screen.findViewById(R.id.address_text)).getText().toString());
        ImageView qrCode = screen.findViewById(R.id.address_QRCode);
        waitFor("the QR code", () -> qrCode.getDrawable() != null);
    }
}
