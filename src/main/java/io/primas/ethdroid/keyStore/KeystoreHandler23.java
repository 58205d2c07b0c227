/*
 * Encrypts and decrypts strings with an AES-GCM key kept in AndroidKeyStore under the alias, and
 * creates that key on first use. decrypt sorts input into three cases. Values carrying the
 * version-16 prefix are re-encrypted and handed to the listener. Values with a stored nonce are
 * opened with that nonce. Values whose tag check fails that way are retried with the fixed nonce
 * over the whole input.
 */
package io.primas.ethdroid.keyStore;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.support.annotation.NonNull;
import android.util.Base64;

import io.primas.ethdroid.exception.KeyStoreException;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;

import javax.crypto.AEADBadTagException;
import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * AES-GCM key held in AndroidKeyStore under the alias. Output is Base64 of a fresh 12-byte nonce,
 * the ciphertext and a 128-bit tag.
 */
@TargetApi(Build.VERSION_CODES.M)
public class KeystoreHandler23 extends KeyStoreBase {

    /**
     * The bytes of this 12-character ASCII string were the GCM nonce of every value stored before
     * each value got its own; such values still decrypt with it.
     */
    private String fixedIv = "fixed_enc_iv";

    KeystoreHandler23(Context context, String alias) throws KeyStoreException {
        super(context, alias);
    }

    /**
     * Runs from the base constructor. An existing key under the alias is reused as it is, so
     * changes to the spec below reach only newly created keys.
     */
    @Override
    protected void ensureKey() throws KeyStoreException {
        try {

            if (keyStore.containsAlias(alias)) {
                return;
            }

            // setRandomizedEncryptionRequired(false) lets cipher.init accept a caller-supplied
            // nonce when encrypting, as the fixed nonce once needed; encrypt now takes the cipher's.
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");

            // 创建的 key 会被保存到 AndroidKeyStore 中
            keyGenerator.init(
                    new KeyGenParameterSpec.Builder(alias,
                            KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                            .setRandomizedEncryptionRequired(false)
                            .build());

            // The returned key is not kept; getSecretKey2 fetches it by alias on each use.
            keyGenerator.generateKey();

        } catch (NoSuchAlgorithmException |
                NoSuchProviderException
                | InvalidAlgorithmParameterException |
                java.security.KeyStoreException e) {
            throw new KeyStoreException(new Throwable(e.getMessage()));
        }
    }

    @Override
    public String encrypt(String encryptKey) throws KeyStoreException {
        try {
            // AES, GCM and no padding must match the modes the key was generated with, or
            // AndroidKeyStore rejects the key at init.
            Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_GCM + "/"
                    + KeyProperties.ENCRYPTION_PADDING_NONE);

            // 初始化，加密模式; the cipher draws a new nonce for each value
            cipher.init(Cipher.ENCRYPT_MODE, getSecretKey2());

            // doFinal returns the ciphertext followed by the 16-byte tag, so output is the input
            // length plus 16.
            byte[] output = cipher.doFinal(encryptKey.getBytes("UTF-8"));
            // Layout is the 12-byte nonce, then output. Example: 5 UTF-8 bytes give a 21-byte
            // output and a 33-byte buffer, which Base64.DEFAULT turns into 44 characters plus a
            // trailing newline.
            return Base64.encodeToString(ByteBuffer.allocate(12 + output.length).put(cipher.getIV()).put(output).array(), Base64.DEFAULT);

        } catch (NoSuchAlgorithmException |
                BadPaddingException |
                InvalidKeyException |
                NoSuchPaddingException |
                IllegalBlockSizeException |
                UnsupportedEncodingException |
                java.security.KeyStoreException |
                UnrecoverableEntryException e) {
            throw new KeyStoreException(new Throwable(e.getMessage()));
        }
    }

    /**
     * The listener is used only for version-16 prefixed values; for other values it may be null.
     */
    @Override
    public String decrypt(String encryptedKey, KeystoreListener listener) throws KeyStoreException {
        String legacyKey = stripLegacyPrefix(encryptedKey);
        if (legacyKey != null) {
            return migrateLegacy(legacyKey, listener);
        }
        return decryptValue(encryptedKey);
    }

    private String migrateLegacy(String encryptedKey, KeystoreListener listener) throws KeyStoreException {
        // The plaintext is encrypted with the AES-GCM key and passed to the listener, while the
        // caller still receives the plaintext.
        listener.onUpdate(encrypt(encryptedKey));
        return encryptedKey;
    }

    /**
     * Returns the value with the version-16 marker removed, or null when it had no marker.
     * Example: "$$KeystoreVersion_16$$abc" gives "abc", while "abc" gives null.
     */
    private String stripLegacyPrefix(String encryptedKey) {
        KeyStoreHandler16 handler = new KeyStoreHandler16();
        String key = handler.decrypt(encryptedKey, null);
        if (key.equals(encryptedKey)) {
            return null;
        }

        return key;
    }

    @NonNull
    private String decryptValue(String encryptedKey) throws KeyStoreException {
        try {
            Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_GCM + "/"
                    + KeyProperties.ENCRYPTION_PADDING_NONE);

            // Base64.decode skips the line breaks that encrypt's DEFAULT flag adds.
            byte[] input = Base64.decode(encryptedKey, Base64.DEFAULT);
            byte[] output;
            try {
                // 初始化， 解密模式, with the nonce stored in front of the value
                cipher.init(Cipher.DECRYPT_MODE, getSecretKey2(), new GCMParameterSpec(128, input, 0, 12));
                // The last 16 bytes of this range are the tag; for a 33-byte input, the 21 bytes
                // from offset 12 open into 5 bytes of plaintext.
                output = cipher.doFinal(input, 12, input.length - 12);
            } catch (AEADBadTagException e) {
                // A value stored under the fixed nonce. A key or tag mismatch throws
                // AEADBadTagException again, a BadPaddingException, which surfaces as
                // KeyStoreException.
                cipher.init(Cipher.DECRYPT_MODE, getSecretKey2(), new GCMParameterSpec(128, fixedIv.getBytes()));
                // Here the whole input is ciphertext plus tag, since such values carry no nonce
                // prefix.
                output = cipher.doFinal(input);
            }
            return new String(output, "UTF-8");
        } catch (UnrecoverableEntryException |
                UnsupportedEncodingException |
                IllegalBlockSizeException |
                NoSuchPaddingException |
                InvalidAlgorithmParameterException |
                InvalidKeyException |
                java.security.KeyStoreException |
                BadPaddingException |
                NoSuchAlgorithmException e) {
            throw new KeyStoreException(new Throwable(e.getMessage()));
        }
    }

    /**
     * Looks the key up by alias on every call; AndroidKeyStore entries need no protection
     * parameter, hence the null.
     */
    private SecretKey getSecretKey2() throws UnrecoverableEntryException, NoSuchAlgorithmException, java.security.KeyStoreException {
        KeyStore.SecretKeyEntry secretKeyEntry = (KeyStore.SecretKeyEntry) keyStore.getEntry(alias, null);
        return secretKeyEntry.getSecretKey();
    }
}
