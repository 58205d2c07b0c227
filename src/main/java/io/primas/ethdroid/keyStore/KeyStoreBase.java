/*
 * Shared setup for the encrypt/decrypt strategies. The two-argument constructor stores the alias,
 * loads AndroidKeyStore and then calls the subclass's ensureKey. The no-argument constructor
 * leaves keyStore, context and alias null for subclasses that use none of them.
 */
package io.primas.ethdroid.keyStore;

import android.content.Context;

import io.primas.ethdroid.exception.KeyStoreException;

import java.io.IOException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

public abstract class KeyStoreBase {

    KeyStore keyStore;
    Context  context;
    String   alias;

    KeyStoreBase() {}

    KeyStoreBase(Context context, String alias) throws KeyStoreException {
        this.alias = alias;
        initKeyStore(context);
    }

    private void initKeyStore(Context context) throws KeyStoreException {
        this.context = context;
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            // ensureKey runs inside the base constructor, before subclass field initializers, so
            // it may rely only on keyStore and alias.
            ensureKey();
        } catch (IOException | NoSuchAlgorithmException | CertificateException | java.security.KeyStoreException e) {
            // Only the message of the original exception is kept.
            throw new KeyStoreException(new Throwable(e.getMessage()));
        }
    }

    public abstract String encrypt(String encryptKey) throws KeyStoreException;
    public abstract String decrypt(String encryptedKey, KeystoreListener listener) throws KeyStoreException;

    abstract void ensureKey() throws KeyStoreException;

    /**
     * Receives a value re-encrypted during decrypt, so the caller can store it in place of the old
     * one.
     */
    public interface KeystoreListener {
        void onUpdate(String encryptedValue);
    }

}
