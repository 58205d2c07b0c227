/*
 * Builds Ethereum accounts from a BIP39 mnemonic, a hex private key or a keystore JSON, and checks
 * or unlocks a stored keystore with its password. Each import path ends in accountFromWallet,
 * which serializes the web3j WalletFile into an Account and then decrypts it with the given
 * password, so an Account is returned only once that password opens it. The Observable variants do
 * the same work inside Observable.create and send the checked exceptions to onError. The master
 * seed is kept in LocalStorage, passed through a KeyStoreHandler under the MasterSeedAlias alias
 * on the way in and out.
 */
package io.primas.ethdroid;

import com.google.common.base.Splitter;
import com.google.common.collect.ImmutableList;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import io.primas.BaseApplication;
import io.primas.db.DBManager;
import io.primas.db.module.Account;
import io.primas.ethdroid.crypto.SecureRandomUtils;
import io.primas.ethdroid.exception.InvalidPasswordException;
import io.primas.ethdroid.exception.KeyStoreException;
import io.primas.ethdroid.keyStore.KeyStoreHandler;
import io.primas.util.JsonUtil;
import io.primas.util.LocalStorage;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.security.GeneralSecurityException;
import java.util.List;

import org.bitcoinj.core.ECKey;
import org.bitcoinj.crypto.ChildNumber;
import org.bitcoinj.crypto.DeterministicKey;
import org.bitcoinj.wallet.DeterministicKeyChain;
import org.bitcoinj.wallet.DeterministicSeed;
import org.web3j.crypto.CipherException;
import org.web3j.crypto.Credentials;
import org.web3j.crypto.ECKeyPair;
import org.web3j.crypto.MnemonicUtils;
import org.web3j.crypto.Wallet;
import org.web3j.crypto.WalletFile;
import org.web3j.utils.Numeric;

public class HDWalletUtils {

    // BIP44 derivation path for Ethereum (coin type 60)
    private static final ImmutableList<ChildNumber> derivationPath = ImmutableList.of(
            new ChildNumber(44, true),
            new ChildNumber(60, true),
            ChildNumber.ZERO_HARDENED,
            ChildNumber.ZERO,
            ChildNumber.ZERO);


    /**
     * Returns 12 BIP39 words: 16 random bytes give 128 bits of entropy, and a 4-bit checksum makes
     * 132 bits, read as twelve 11-bit word indexes.
     */
    public static String generateMnemonic() {

        byte[] initialEntropy = new byte[16];
        SecureRandomUtils.getSecureRandom().nextBytes(initialEntropy);

        return MnemonicUtils.generateMnemonic(initialEntropy);
    }

    /**
     * Encrypts with the handler for the MasterSeedAlias alias; its checked KeyStoreException is
     * rethrown as an unchecked IllegalStateException, so callers need not declare it.
     */
    private static String encryptMasterSeed(String masterSeed) {

        try {
            return new KeyStoreHandler(BaseApplication.getInstance(), "MasterSeedAlias").encrypt(masterSeed);
        } catch (KeyStoreException e) {
            throw new IllegalStateException(e);
        }

    }

    /**
     * Returns null when nothing is stored; otherwise it returns the value decrypted under the same
     * alias that saveMasterSeed encrypts with. Creating the handler first also makes sure the
     * alias key exists on API 23 and up.
     */
    public static String getMasterSeed() {

        try {
            KeyStoreHandler handler = new KeyStoreHandler(BaseApplication.getInstance(), "MasterSeedAlias");
            String encryptedSeed = LocalStorage.forKey(LocalStorage.StorageKey.MASTER_SEED).getString((String) null);
            if (encryptedSeed == null) return null;
            // legacy values are re-encrypted and stored again through the listener
            return handler.decrypt(encryptedSeed, HDWalletUtils::saveMasterSeed);

        } catch (KeyStoreException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Writes the handler's output rather than the argument itself, under the MASTER_SEED key that
     * getMasterSeed reads back.
     */
    public static void saveMasterSeed(String masterSeed) {
        String seed = encryptMasterSeed(masterSeed);
        LocalStorage.forKey(LocalStorage.StorageKey.MASTER_SEED).putString(seed);
    }

    /**
     * Only the LocalStorage entry is removed; the key under MasterSeedAlias stays in the platform
     * keystore.
     */
    public static void clearMasterSeed() {
        LocalStorage.forKey(LocalStorage.StorageKey.MASTER_SEED).remove();
    }

    /**
     * The mnemonic is split on any run of whitespace, and empty words are dropped. The seed uses
     * an empty passphrase and creation time 0. The key is derived
     * along derivationPath and wrapped with light scrypt.
     */
    public static Account accountFromMnemonic(String mnemonic, String password)
            throws InvalidPasswordException, CipherException, GeneralSecurityException, JsonSyntaxException {
        // Example: "  abandon  ability\n able " yields [abandon, ability, able]; tabs and newlines
        // count as separators just like spaces.
        List<String> mnemonicArray = Splitter.onPattern("\\s+").trimResults().omitEmptyStrings().splitToList(mnemonic);

        // With the seed argument null, DeterministicSeed computes the binary seed from the words
        // and the empty passphrase.
        DeterministicSeed ds = new DeterministicSeed(mnemonicArray, null, "", 0L);
        DeterministicKeyChain dkc = DeterministicKeyChain.builder()
                .seed(ds)
                .build();
        // true lets the chain derive the key along the path on request instead of requiring that
        // it already exist.
        DeterministicKey dk = dkc.getKeyByPath(derivationPath, true);

        // false picks createLight, the cheaper scrypt setting; the private key leaves the derived
        // key as a BigInteger.
        return createAccount(password, ECKeyPair.create(dk.getPrivKey()), false);
    }

    /**
     * Nothing runs until subscription, and each subscriber repeats the derivation and encryption.
     */
    public static Observable<Account> accountFromMnemonicObservable(String mnemonic, String password) {
        return Observable.create(emitter -> emitAccountFromMnemonic(mnemonic, password, emitter));
    }

    /**
     * Emits one Account and then completes, or passes the listed checked exceptions to onError;
     * anything else thrown leaves through the throws clause, and RxJava's create operator delivers
     * that to onError too.
     */
    private static void emitAccountFromMnemonic(String mnemonic, String password, ObservableEmitter emitter) throws Exception {
        try {
            Account account = accountFromMnemonic(mnemonic, password);
            emitter.onNext(account);
            emitter.onComplete();
        } catch (InvalidPasswordException | CipherException | GeneralSecurityException | JsonSyntaxException e) {
            emitter.onError(e);
        }
    }

    /**
     * The hex string may carry a 0x prefix; its bytes are read as an unsigned big-endian number
     * for the key.
     */
    public static Account accountFromPrivateKey(String privateKeyString, String password)
            throws InvalidPasswordException, CipherException, GeneralSecurityException, JsonSyntaxException {
        ECKeyPair ec = ECKeyPair.create(Numeric.hexStringToByteArray(privateKeyString));
        return createAccount(password, ec, false);
    }

    public static Observable<Account> accountFromPrivateKeyObservable(String privateKeyString, String password) {
        return Observable.create(emitter -> emitAccountFromPrivateKey(privateKeyString, password, emitter));
    }

    /**
     * CipherException is not in this catch, so it leaves through the throws clause and reaches
     * onError through Observable.create instead.
     */
    private static void emitAccountFromPrivateKey(String key, String password, ObservableEmitter emitter) throws Exception {
        try {
            Account account = accountFromPrivateKey(key, password);
            emitter.onNext(account);
            emitter.onComplete();
        } catch (InvalidPasswordException | GeneralSecurityException | JsonSyntaxException e) {
            emitter.onError(e);
        }
    }

    /**
     * The parsed keystore is re-serialized, not re-encrypted, so its own KDF parameters are kept;
     * a wrong password surfaces as InvalidPasswordException from accountFromWallet.
     */
    public static Account accountFromKeystore(String keystore, String password) throws InvalidPasswordException, GeneralSecurityException, JsonSyntaxException {
        return accountFromWallet(JsonUtil.fromJsonOrThrow(keystore, WalletFile.class), password);
    }

    public static Observable<Account> accountFromKeystoreObservable(String keystoreString, String password) {
        return Observable.create(emitter -> emitAccountFromKeystore(keystoreString, password, emitter));
    }

    private static void emitAccountFromKeystore(String keystore, String password, ObservableEmitter emitter) throws Exception {
        try {
            Account account = accountFromKeystore(keystore, password);
            emitter.onNext(account);
            emitter.onComplete();
        } catch (InvalidPasswordException | GeneralSecurityException | JsonSyntaxException e) {
            emitter.onError(e);
        }
    }

    /**
     * useFullScrypt chooses createStandard's heavier scrypt parameters over createLight; both
     * callers in this class pass false.
     */
    private static Account createAccount(String password, ECKeyPair keypair, boolean useFullScrypt)
            throws CipherException, InvalidPasswordException, GeneralSecurityException, JsonSyntaxException {

        WalletFile wallet = useFullScrypt ?
                Wallet.createStandard(password, keypair) :
                Wallet.createLight(password, keypair);

        return accountFromWallet(wallet, password);
    }

    /**
     * Decrypting right after building the Account means it is returned only if its serialized
     * keystore opens with this password; a CipherException there becomes InvalidPasswordException.
     */
    private static Account accountFromWallet(WalletFile wallet, String password)
            throws InvalidPasswordException, GeneralSecurityException, JsonIOException {

        String address = getAddress(wallet);
        String serialized = JsonUtil.toJsonOrThrow(wallet);
        Account account = new Account(address, serialized);

        verifyPassword(account.getKeystore(), password);

        return account;
    }

    /**
     * The password is checked first, so a wrong one throws before the COMMON storage group is
     * cleared or the tables are recreated.
     */
    public static void saveAccount(Account account, String password)
            throws InvalidPasswordException, GeneralSecurityException, JsonSyntaxException {

        verifyPassword(account.getKeystore(), password);
        LocalStorage.forGroup(LocalStorage.StorageGroup.COMMON).remove();
        DBManager.recreateTables();

    }

    /**
     * Maps the CipherException that web3j's Wallet.decrypt throws on a password mismatch to
     * InvalidPasswordException; the other two are rethrown as new instances of the same type that
     * wrap the original.
     */
    private static void verifyPassword(String keystore, String password) throws InvalidPasswordException, GeneralSecurityException, JsonSyntaxException {
        try {
            decryptCredentials(keystore, password);
        } catch (CipherException e) {
            throw new InvalidPasswordException(e);
        } catch (GeneralSecurityException e) {
            throw new GeneralSecurityException(e);
        } catch (JsonSyntaxException e) {
            throw new JsonSyntaxException(e);
        }
    }

    /**
     * Parses the JSON into a WalletFile and runs Wallet.decrypt, which repeats the keystore's key
     * derivation, so each call costs as much as that KDF.
     */
    public static Credentials decryptCredentials(String keystore, String password) throws CipherException, GeneralSecurityException, JsonSyntaxException {
        return Credentials.create(
                Wallet.decrypt(
                        password,
                        JsonUtil.fromJsonOrThrow(keystore, WalletFile.class)));
    }

    /**
     * Returns the keystore JSON once the password decrypts it.
     */
    public static String getKeystoreIfPasswordValid(Account account, String password) throws InvalidPasswordException, GeneralSecurityException, JsonSyntaxException {
        try {
            decryptCredentials(account.getKeystore(), password);
            // The stored string comes back unchanged; the decrypted credentials serve only as
            // proof and are discarded.
            return account.getKeystore();
        } catch (CipherException e) {
            throw new InvalidPasswordException(e);
        } catch (GeneralSecurityException e) {
            throw new GeneralSecurityException(e);
        } catch (JsonSyntaxException e) {
            throw new JsonSyntaxException(e);
        }
    }

    /**
     * Re-encodes the decrypted private key through bitcoinj's ECKey, which pads it to 32 bytes: a
     * key whose top byte is zero still yields 64 hex characters, with no 0x prefix.
     */
    public static String getPrivateKey(Account account, String password) throws InvalidPasswordException, GeneralSecurityException, JsonSyntaxException {
        try {
            return ECKey.fromPrivate(decryptCredentials(account.getKeystore(), password).getEcKeyPair().getPrivateKey()).getPrivateKeyAsHex();
        } catch (CipherException e) {
            throw new InvalidPasswordException(e);
        } catch (GeneralSecurityException e) {
            throw new GeneralSecurityException(e);
        } catch (JsonSyntaxException e) {
            throw new JsonSyntaxException(e);
        }
    }

    private static String getAddress(WalletFile wallet) {
        return wallet.getAddress();
    }

}
