package io.primas.util;

import org.web3j.crypto.Hash;

/**
 * Hashes used in signed messages.
 */
public class HashUtil {

    /**
     * Keccak-256 (Ethereum's SHA3) of the UTF-8 text, as 0x-prefixed hex.
     */
    public static String sha3Hash(String text) {
        // This hashes the text's UTF-8 bytes, not input decoded from hex.
        return Hash.sha3String(text);
    }
}
