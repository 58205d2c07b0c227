/*
 * Chooses one strategy per instance, by platform level, and forwards encrypt and decrypt to it.
 */
package io.primas.ethdroid.keyStore;

import android.content.Context;
import android.os.Build;

import io.primas.ethdroid.exception.KeyStoreException;

public class KeyStoreHandler {

    private KeyStoreBase delegate;

    public KeyStoreHandler(Context context, String alias) throws KeyStoreException {

        // API 23 and up gets the AndroidKeyStore AES-GCM handler; older devices get
        // KeyStoreHandler16, which ignores context and alias.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            delegate = new KeystoreHandler23(context, alias);
        } else {
            delegate = new KeyStoreHandler16();
        }
    }

    public String encrypt(String key) throws KeyStoreException {
        return delegate.encrypt(key);
    }

    public String decrypt(String encryptedKey, KeyStoreBase.KeystoreListener listener) throws KeyStoreException {
        return delegate.decrypt(encryptedKey, listener);
    }

}
