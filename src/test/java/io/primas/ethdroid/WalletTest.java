/*
 * Checks the wallet helpers with one fixed recovery phrase and its expected address. The first
 * test derives an account and gets the same address back by phrase, by keystore and by exported
 * private key. The second signs through the EthDroid singleton and recovers the signer with web3j.
 * The third reads the stored phrase's raw ciphertext through LocalStorage and plants an
 * older-style value.
 */
package io.primas.ethdroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import io.primas.db.module.Account;
import io.primas.ethdroid.exception.InvalidPasswordException;
import io.primas.util.LocalStorage;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.web3j.crypto.Keys;
import org.web3j.crypto.Sign;
import org.web3j.utils.Numeric;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * The wallet rules the account jobs rest on: a phrase gives its known address, the same wallet
 * comes back by phrase, keystore and private key, and a signature recovers to the address.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private static final String PHRASE = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";
    private static final String ADDRESS = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94";

    @Test
    public void phraseGivesKnownAddressAndReimportsByKeystoreAndPrivateKey() throws Exception {
        Account account = HDWalletUtils.accountFromMnemonic(PHRASE, "Passw0rd!");
        assertEquals(ADDRESS, account.getAddress());

        // The password only guards the keystore, so a different one still derives the same
        // address.
        assertEquals(ADDRESS, HDWalletUtils.accountFromMnemonic(PHRASE, "other").getAddress());
        // Words as typed on the import screen, where a keyboard leaves a space after each one.
        assertEquals(ADDRESS, HDWalletUtils.accountFromMnemonic(PHRASE.replace(" ", "  ") + " ", "other").getAddress());
        assertEquals(ADDRESS, HDWalletUtils.accountFromKeystore(account.getKeystore(), "Passw0rd!").getAddress());
        try {
            // If this call does not throw, fail raises an AssertionError, which the
            // InvalidPasswordException catch does not swallow, so the test fails.
            HDWalletUtils.accountFromKeystore(account.getKeystore(), "wrong");
            fail("a wrong keystore password must be refused");
        } catch (InvalidPasswordException expected) {
        }

        String privateKey = HDWalletUtils.getPrivateKey(account, "Passw0rd!");
        // The exported key reimports under a new password and still yields the same address.
        assertEquals(ADDRESS, HDWalletUtils.accountFromPrivateKey(privateKey, "new").getAddress());
    }

    @Test
    public void signedMessageRecoversToTheAddress() throws Exception {
        Account account = HDWalletUtils.accountFromMnemonic(PHRASE, "Passw0rd!");
        EthDroid.getInstance().addAccount(account);

        String message = "session challenge";
        String signature = EthDroid.getInstance().signMessage(message, "Passw0rd!");
        byte[] bytes = Numeric.hexStringToByteArray(signature);
        // The last byte is read as a 0 or 1 recovery id and raised by 27 to the header value web3j
        // expects, so 1 becomes 28; bytes 0 to 31 are r and 32 to 63 are s.
        Sign.SignatureData data = new Sign.SignatureData((byte) (bytes[64] + 27),
                Arrays.copyOfRange(bytes, 0, 32), Arrays.copyOfRange(bytes, 32, 64));
        BigInteger key = Sign.signedMessageToKey(message.getBytes(StandardCharsets.UTF_8), data);
        // Keys.getAddress gives lowercase hex with no prefix, hence the lowercasing and the added
        // 0x.
        assertEquals(ADDRESS.toLowerCase(), "0x" + Keys.getAddress(key));

        // The same signature over other text recovers a different key, so the signature is bound
        // to its message.
        BigInteger otherKey = Sign.signedMessageToKey("another text".getBytes(StandardCharsets.UTF_8), data);
        assertNotEquals(ADDRESS.toLowerCase(), "0x" + Keys.getAddress(otherKey));
    }

    @Test
    public void storedPhraseGetsItsOwnNonceEachTimeAndOlderValuesStillRead() throws Exception {
        LocalStorage.Builder stored = LocalStorage.forKey(LocalStorage.StorageKey.MASTER_SEED);
        HDWalletUtils.saveMasterSeed(PHRASE);
        // A null default reads the raw Base64 ciphertext, not the phrase.
        String first = stored.getString((String) null);
        HDWalletUtils.saveMasterSeed(PHRASE);
        // Saving the same phrase again must change the ciphertext, which needs a fresh nonce per
        // save.
        assertNotEquals(first, stored.getString((String) null));
        assertEquals(PHRASE, HDWalletUtils.getMasterSeed());

        // A phrase stored by an earlier version, under the one fixed nonce.
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // The key is looked up, not created, so it must already be in the keystore under this
        // alias; that is why this part comes after the saves.
        keyStore.load(null);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, (SecretKey) keyStore.getKey("MasterSeedAlias", null),
                new GCMParameterSpec(128, "fixed_enc_iv".getBytes()));
        stored.putString(Base64.encodeToString(cipher.doFinal(PHRASE.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT));
        assertEquals(PHRASE, HDWalletUtils.getMasterSeed());
    }
}
