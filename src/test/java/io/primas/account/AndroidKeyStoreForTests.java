/*
 * Registers with the JCA a provider named AndroidKeyStore that offers a KeyStore type of that name
 * and an AES KeyGenerator, both backed by one static map from alias to key. Generator makes random
 * AES keys from the alias and size in the app's KeyGenParameterSpec and puts them in the map.
 * Store serves later lookups, writes and deletes from the same map and keeps no certificates. The
 * map is static and only entry deletion removes from it, so a key made in one test is still there
 * for later tests in the same JVM. install must run before the app asks for the provider.
 */
package io.primas.account;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands in for the device's "AndroidKeyStore" security provider, which the JVM under Robolectric
 * lacks: the app keeps the backup phrase encrypted with an AES key generated there
 * (ethdroid.keyStore.KeystoreHandler23). Keys live in memory for the test run.
 */
public final class AndroidKeyStoreForTests extends Provider {
    /**
     * Shared by Store and Generator, so a key generated through the KeyGenerator is what the
     * KeyStore later returns for that alias; as a ConcurrentHashMap it can be read and written
     * from several threads.
     */
    private static final Map<String, SecretKey> KEYS = new ConcurrentHashMap<>();

    private AndroidKeyStoreForTests() {
        // The name must be exactly AndroidKeyStore, since the app asks for its KeyStore and
        // KeyGenerator by this provider name.
        super("AndroidKeyStore", 1.0, "in-memory AndroidKeyStore for tests");
        // The JCA creates these SPI classes by reflection from the registered class names, which
        // is why both are public static classes with default constructors.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", Generator.class.getName());
    }

    public static void install() {
        // Providers are global to the JVM, so the check keeps each test's setup from adding a
        // second instance; addProvider puts it last in preference order.
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new AndroidKeyStoreForTests());
        }
    }

    public static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            // The password is ignored, and an unknown alias gives null.
            return KEYS.get(alias);
        }

        @Override
        public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection) {
            SecretKey key = KEYS.get(alias);
            return key == null ? null : new KeyStore.SecretKeyEntry(key);
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            // Only secret keys are held, so there is never a certificate to return.
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            // No creation time is kept, so any stored alias reports the current time.
            return KEYS.containsKey(alias) ? new Date() : null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            // Only secret keys fit the map; any other Key type fails this cast with a
            // ClassCastException.
            KEYS.put(alias, (SecretKey) key);
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            // Enumerates a live view of the map's keys, so aliases added or removed meanwhile may
            // or may not appear.
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            // Every stored alias is a key entry, since certificate entries are refused.
            return KEYS.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        /**
         * Nothing is persisted: entries live only in the map, and because load does nothing, the
         * usual KeyStore.load(null) call before use succeeds.
         */
        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }

    /** Makes an AES key for the alias of the KeyGenParameterSpec and keeps it in the store. */
    public static final class Generator extends KeyGeneratorSpi {
        /**
         * Set from the spec in engineInit; engineGenerateKey stores each new key under it.
         */
        private String alias;
        /**
         * Used when the spec gives no positive size.
         */
        private int bits = 256;
        private SecureRandom random = new SecureRandom();

        @Override
        protected void engineInit(SecureRandom random) {
            // Refused because without a spec there is no alias to store the key under.
            throw new IllegalStateException("a KeyGenParameterSpec with the alias is required");
        }

        /**
         * Takes a KeyGenParameterSpec, read by reflection: the provider is registered once per
         * JVM, and each Robolectric sandbox loads its own android classes.
         */
        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidAlgorithmParameterException {
            try {
                // A spec without getKeystoreAlias or getKeySize ends in the
                // InvalidAlgorithmParameterException below; a size of zero or less keeps the
                // 256-bit default.
                alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
                int size = (Integer) params.getClass().getMethod("getKeySize").invoke(params);
                if (size > 0) {
                    bits = size;
                }
            } catch (ReflectiveOperationException e) {
                throw new InvalidAlgorithmParameterException("a KeyGenParameterSpec is required", e);
            }
            // A null SecureRandom keeps the one created with the field.
            if (random != null) {
                this.random = random;
            }
        }

        @Override
        protected void engineInit(int keysize, SecureRandom random) {
            throw new IllegalStateException("a KeyGenParameterSpec with the alias is required");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            // Key length in bytes: 256 bits gives 32 bytes, and 128 gives 16.
            byte[] bytes = new byte[bits / 8];
            random.nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            // Storing under the alias replaces any earlier key with that alias, so a second
            // generation leaves data encrypted with the first key unreadable through the store.
            KEYS.put(alias, key);
            return key;
        }
    }
}
