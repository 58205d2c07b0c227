/*
 * Tracks the current wallet account and signs data with its key. The singleton is built once
 * through Builder, which takes the KeyManager singleton and picks the first stored account when
 * none is set. Each synchronous signing method decrypts the current account's keystore with the
 * given password, signs with web3j, and returns r, s and a recovery byte as unprefixed hex. The
 * Async variants wrap these methods in Observables that do the work on subscription and report
 * failures through onError. Removing an account clears the current one and posts a LogoutEvent.
 */
package io.primas.ethdroid;

import com.google.gson.JsonSyntaxException;

import io.primas.db.module.Account;
import io.primas.ethdroid.exception.EthDroidException;
import io.primas.ethdroid.exception.InvalidPasswordException;
import io.primas.event.LogoutEvent;
import io.primas.helper.rx.Ignores;
import io.primas.util.ArrayUtils;
import io.primas.util.EthUtil;
import io.primas.util.StringUtil;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.web3j.crypto.CipherException;
import org.web3j.crypto.Credentials;
import org.web3j.crypto.Sign;
import org.web3j.utils.Numeric;

/**
 * This class provides an interface of accessing account related information,
 * such as keystore, credential, etc.
 */
public class EthDroid {

    /**
     * volatile so the double-checked getInstance sees a fully built instance.
     */
    private static volatile EthDroid instance;
    /**
     * Null when no key manager is attached; then addAccount does nothing and account removal
     * fails.
     */
    private KeyManager keyManager;
    /**
     * The account used for signing and by getAddress; null until one is selected.
     */
    private Account account;

    public static EthDroid getInstance() {
        if (instance == null) {
            synchronized (EthDroid.class) {
                if (instance == null) {
                    instance = new Builder().build();
                }
            }
        }
        return instance;
    }

    private EthDroid() {}

    /**
     * Leaves the account null when the key manager holds no accounts.
     */
    private static void selectDefaultAccount(EthDroid ethDroid) {
        if (ethDroid.account == null && ethDroid.keyManager != null) {
            List<Account> accounts = ethDroid.keyManager.getAccounts();
            if (accounts.size() > 0) {
                ethDroid.account = accounts.get(0);
            }
        }
    }

    /**
     * Drops an account the key manager no longer knows, then falls back to the first stored
     * account.
     */
    private static void initKeyManager(EthDroid ethDroid) {
        ethDroid.keyManager = KeyManager.getInstance();
        if (! ethDroid.keyManager.hasAccount(ethDroid.account)) {
            ethDroid.account = null;
        }
        if (ethDroid.account == null) {
            selectDefaultAccount(ethDroid);
        }
    }

    /**
     * Inserts before selecting, so assignAccount's existence check passes for the new account.
     */
    public void addAccount(Account account) {
        if (keyManager != null) {
            keyManager.insertAccount(account);
            setCurrentAccount(account);
        }
    }

    /**
     * Rejects an account unknown to the key manager with an EthDroidException. When there is no
     * key manager, any account, including null, is accepted.
     */
    private static void assignAccount(EthDroid ethDroid, Account account) {
        if (ethDroid.keyManager != null) {
            if (!ethDroid.keyManager.hasAccount(account)) {
                throw new EthDroidException("given account doesn't exist in key manager");
            }
        }
        ethDroid.account = account;
    }

    /**
     * Nothing runs until subscription; on success a single Ignores.INSTANCE is emitted and the
     * stream completes.
     */
    public Observable<Ignores> removeAccount(Account account, String password) {
        return Observable.create(emitter -> doRemoveAccount(account, password, emitter));
    }

    /**
     * The current account is cleared and the event posted only if saveAccountWithPassword returns
     * normally. The caught exceptions go to onError and leave the current account in place.
     */
    private void doRemoveAccount(Account account, String password, ObservableEmitter observableEmitter) throws Exception {
        if (keyManager != null) {
            try {
                keyManager.saveAccountWithPassword(account, password);
                this.account = null;
                EventBus.getDefault().post(new LogoutEvent());
                observableEmitter.onNext(Ignores.INSTANCE);
                observableEmitter.onComplete();
            } catch (InvalidPasswordException | GeneralSecurityException | JsonSyntaxException e) {
                observableEmitter.onError(e);
            }
        } else {
            observableEmitter.onError(new EthDroidException("no key manager configured"));
        }
    }

    /**
     * Uses the current account; when none is selected, loadCredentials throws a
     * NullPointerException.
     */
    public Credentials getCredentials(String password) throws CipherException, GeneralSecurityException, JsonSyntaxException {
        Account account = getAccount();
        return loadCredentials(account, password);
    }

    public Credentials loadCredentials(Account account, String password) throws CipherException, GeneralSecurityException,
            JsonSyntaxException {
        return HDWalletUtils.decryptCredentials(account.getKeystore(), password);
    }

    public Account getAccount() {
        return account;
    }

    /**
     * Returns an empty string, not null, when no account is selected.
     */
    public String getAddress() {
        if (account != null) {
            return account.getAddress();
        }
        return "";
    }


    public KeyManager getKeyManager() {
        return keyManager;
    }

    public void setCurrentAccount(Account account) {
        assignAccount(this, account);
    }

    public boolean hasAccount() {
        return account != null;
    }

    public boolean hasNoAccount() {
        return !hasAccount();
    }

    public String signMessage(String message, String password)
            throws CipherException, IOException, GeneralSecurityException, JsonSyntaxException {
        // The raw UTF-8 bytes are passed on unhashed, because web3j's signMessage hashes them
        // itself.
        byte[] msgHash = message.getBytes("UTF-8");
        Credentials credentials = getCredentials(password);
        Sign.SignatureData sigData = Sign.signMessage(msgHash, credentials.getEcKeyPair());
        String vStr;
        // Recovery id: a v of 27 or 28 becomes "00" or "01", while a smaller v is written as bare
        // hex, so 1 gives "1".
        if (sigData.getV() >= 27) {
            vStr = "0" + Integer.toHexString(sigData.getV() - 27);
        } else {
            vStr = Integer.toHexString(sigData.getV());
        }
        // r and s are 32 bytes each, so the result is 64 plus 64 hex digits followed by the v
        // digits.
        return Numeric.cleanHexPrefix(Numeric.toHexString(sigData.getR())) + Numeric.cleanHexPrefix(
                Numeric.toHexString(sigData.getS())) + vStr;
    }

    /**
     * Signs the message unless no password is used.
     *
     * @param flag 1 returns "noPassword" without signing
     */
    public String signMessage(String message, String password, int flag)
            throws CipherException, IOException, GeneralSecurityException, JsonSyntaxException {
        // Any other flag value signs exactly as the two-argument overload does.
        if (flag == 1) {
            return "noPassword";
        } else {
            byte[] msgHash = message.getBytes("UTF-8");
            Credentials credentials = getCredentials(password);
            Sign.SignatureData sigData = Sign.signMessage(msgHash, credentials.getEcKeyPair());
            String vStr;
            if (sigData.getV() >= 27) {
                vStr = "0" + Integer.toHexString(sigData.getV() - 27);
            } else {
                vStr = Integer.toHexString(sigData.getV());
            }
            return Numeric.cleanHexPrefix(Numeric.toHexString(sigData.getR())) + Numeric.cleanHexPrefix(
                    Numeric.toHexString(sigData.getS())) + vStr;
        }
    }

    /**
     * Deferred until subscription; the signature is emitted once and then the stream completes.
     */
    public Observable<String> signMessageAsync(String message, String password) {
        return Observable.create(e -> doSignMessage(message, password, e));
    }

    private void doSignMessage(String message, String password, ObservableEmitter observableEmitter) throws Exception {
        try {
            observableEmitter.onNext(signMessage(message, password));
            observableEmitter.onComplete();
        } catch (CipherException | IOException | GeneralSecurityException | JsonSyntaxException e) {
            observableEmitter.onError(e);
        }
    }

    public Observable<String> signMessageAsync(String message, String password, int flag) {
        return Observable.create(e -> doSignMessage(message, password, flag, e));
    }

    /**
     * Same as the two-argument path, except that flag 1 emits the fixed string instead of a
     * signature.
     */
    private void doSignMessage(String message, String password, int flag, ObservableEmitter observableEmitter) throws Exception {
        try {
            observableEmitter.onNext(signMessage(message, password, flag));
            observableEmitter.onComplete();
        } catch (CipherException | IOException | GeneralSecurityException | JsonSyntaxException e) {
            observableEmitter.onError(e);
        }
    }

    /**
     * Signs the sender address, the amount in wei padded to 32 bytes and the payload.
     */
    public String signPayment(BigDecimal amont, String payload, String password)
            throws IOException, CipherException, GeneralSecurityException, JsonSyntaxException {

        // BigInteger.toByteArray gives big-endian two's-complement bytes and adds a leading zero
        // byte when the top bit is set. For example, 255 wei gives 00 FF before it is padded to 32
        // bytes.
        BigInteger bigAmont = EthUtil.etherToWei(amont);
        byte[] byteAmont = StringUtil.leftPadBytes(bigAmont.toByteArray(), 32);
        // Reads the current account directly, so a null account throws here before any password is
        // checked. A 40-digit hex address gives 20 bytes.
        byte[] byteFrom = Numeric.hexStringToByteArray(account.getAddress());
        byte[] bytePayload = payload.getBytes("UTF-8");

        // Message layout is the address bytes, then 32 amount bytes, then the payload bytes. For
        // example, a 20-byte address with payload "ab" gives 54 bytes.
        byte[] msgHash = ArrayUtils.concat(ArrayUtils.concat(byteFrom, byteAmont), bytePayload);

        // The keystore is decrypted only after the message is built, so a bad amount or address
        // fails without touching the key.
        Credentials credentials = getCredentials(password);
        Sign.SignatureData sigData = Sign.signMessage(msgHash, credentials.getEcKeyPair());
        String vStr;
        // Uses the same v encoding as signMessage.
        if (sigData.getV() >= 27) {
            vStr = "0" + Integer.toHexString(sigData.getV() - 27);
        } else {
            vStr = Integer.toHexString(sigData.getV());
        }
        return Numeric.cleanHexPrefix(Numeric.toHexString(sigData.getR())) + Numeric.cleanHexPrefix(
                Numeric.toHexString(sigData.getS())) + vStr;
    }

    public Observable<String> signPaymentAsync(BigDecimal amont, String payload, String password) {
        return Observable.create(e -> doSignPayment(amont, payload, password, e));
    }

    private void doSignPayment(BigDecimal amont, String payload, String password, ObservableEmitter observableEmitter) throws Exception {

        try {
            observableEmitter.onNext(signPayment(amont, payload, password));
            observableEmitter.onComplete();
        } catch (IOException | CipherException | GeneralSecurityException | JsonSyntaxException e) {
            observableEmitter.onError(e);
        }
    }

    /**
     * Each build call on the same builder reruns initKeyManager on the same EthDroid object and
     * returns that object.
     */
    public static class Builder {

        EthDroid ethDroid;

        public Builder() {
            ethDroid = new EthDroid();
        }

        public EthDroid build() {
            initKeyManager(ethDroid);
            return ethDroid;
        }
    }
}
