/*
 * Tags values with a fixed version prefix and strips it off again, with no key; KeystoreHandler23
 * also uses it to spot values stored this way.
 */
package io.primas.ethdroid.keyStore;

public class KeyStoreHandler16 extends KeyStoreBase {

    KeyStoreHandler16() {}

    @Override
    public String encrypt(String ignored) {
        return String.format("%s%s", "$$KeystoreVersion_16$$", ignored);
    }

    @Override
    public String decrypt(String encryptedKey, KeystoreListener ignored) {
        // replace removes every occurrence of the marker, and a value without it comes back
        // unchanged.
        return encryptedKey.replace("$$KeystoreVersion_16$$", "");
    }

    @Override
    void ensureKey() { /* ignore */ }

}
