package io.primas.ethdroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import io.primas.db.module.Account;
import io.primas.ethdroid.exception.InvalidPasswordException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.web3j.crypto.Keys;
import org.web3j.crypto.Sign;
import org.web3j.utils.Numeric;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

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
        // The password only encrypts the keystore. The address comes from the phrase alone, as the
        // next lines show with another password and with extra spaces.
        Account account = HDWalletUtils.accountFromMnemonic(PHRASE, "Passw0rd!");
        assertEquals(ADDRESS, account.getAddress());

        assertEquals(ADDRESS, HDWalletUtils.accountFromMnemonic(PHRASE, "other").getAddress());
        // Words as typed on the import screen, where a keyboard leaves a space after each one.
        assertEquals(ADDRESS, HDWalletUtils.accountFromMnemonic(PHRASE.replace(" ", "  ") + " ", "other").getAddress());
        assertEquals(ADDRESS, HDWalletUtils.accountFromKeystore(account.getKeystore(), "Passw0rd!").getAddress());
        // Only InvalidPasswordException counts as a refusal. Any other exception escapes and fails
        // the test.
        try {
            HDWalletUtils.accountFromKeystore(account.getKeystore(), "wrong");
            fail("a wrong keystore password must be refused");
        } catch (InvalidPasswordException expected) {
        }

        // The private key, taken out with the password, re-imports to the same address under a new
        // password.
        String privateKey = HDWalletUtils.getPrivateKey(account, "Passw0rd!");
        assertEquals(ADDRESS, HDWalletUtils.accountFromPrivateKey(privateKey, "new").getAddress());
    }

    @Test
    public void signedMessageRecoversToTheAddress() throws Exception {
        Account account = HDWalletUtils.accountFromMnemonic(PHRASE, "Passw0rd!");
        EthDroid.getInstance().addAccount(account);

        String message = "session challenge";
        String signature = EthDroid.getInstance().signMessage(message, "Passw0rd!");
        // The signature holds r in bytes 0 to 31, s in bytes 32 to 63, and the recovery id in byte
        // 64 without the 27 offset web3j expects. That is why 27 is added, so 0 becomes 27.
        byte[] bytes = Numeric.hexStringToByteArray(signature);
        Sign.SignatureData data = new Sign.SignatureData((byte) (bytes[64] + 27),
                Arrays.copyOfRange(bytes, 0, 32), Arrays.copyOfRange(bytes, 32, 64));
        // Recovery hashes the raw UTF-8 bytes of the message, so signMessage has to sign that same
        // hash for the address to match.
        BigInteger key = Sign.signedMessageToKey(message.getBytes(StandardCharsets.UTF_8), data);
        assertEquals(ADDRESS.toLowerCase(), "0x" + Keys.getAddress(key));

        // The same signature over other text recovers some other key, which shows the match above
        // is not automatic.
        BigInteger otherKey = Sign.signedMessageToKey("another text".getBytes(StandardCharsets.UTF_8), data);
        assertNotEquals(ADDRESS.toLowerCase(), "0x" + Keys.getAddress(otherKey));
    }
}
