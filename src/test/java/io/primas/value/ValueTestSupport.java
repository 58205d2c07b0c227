package io.primas.value;

import android.view.View;

import io.primas.api.Api;
import io.primas.api.module.LocalUser;
import io.primas.api.service.ValueService;
import io.primas.domain.DomainManager;
import io.primas.ethdroid.EthDroid;
import io.primas.ethdroid.HDWalletUtils;

import java.io.File;

import static io.primas.TestScreens.PASSWORD;
import static io.primas.TestScreens.idle;
import static io.primas.TestScreens.signIn;
import static org.junit.Assert.assertTrue;

/**
 * What only the value jobs' tests need besides io.primas.TestScreens: their data file, a new
 * wallet not backed up, unlocking, and taps that must be handled.
 */
final class ValueTestSupport {
    /** The sample data with alice's incentives earned on her article. */
    static final File VALUE_DATA = new File("src/test/resources/io/primas/value/value-data.json");

    private ValueTestSupport() {
    }

    /** A wallet made from a new phrase and signed in, as sign-up leaves it: phrase not backed up. */
    static String signInNewWallet() throws Exception {
        String phrase = HDWalletUtils.generateMnemonic();
        HDWalletUtils.saveMasterSeed(phrase);
        return signIn(HDWalletUtils.accountFromMnemonic(phrase, PASSWORD));
    }

    /** Unlocks amount PST of the signed-in wallet's pre-authorization, signed as the unlock screen signs. */
    static void unlock(String address, String amount) throws Exception {
        String signature = EthDroid.getInstance().signMessage(DomainManager.getInstance().getNodeAddress() + amount, PASSWORD);
        assertTrue(Api.getService(ValueService.class)
                .signUnlock(address, amount, LocalUser.get().getSessionkey(), signature).blockingFirst().isSuccess());
    }

    /** Taps the view, which must handle the tap, and lets the main looper run what the tap posted. */
    static void clickHandled(View view) {
        assertTrue(view.performClick());
        idle();
    }
}
