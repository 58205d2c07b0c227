package io.primas.util;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.web3j.crypto.WalletFile;

/**
 * One shared Gson for the app. The plain methods give null on failure; the OrThrow ones pass
 * Gson's exception on. A keystore (WalletFile) is read by web3j's own Jackson mapping, which knows
 * its KDF parameter types.
 */
public class JsonUtil {
    private static final ObjectMapper walletMapper = new ObjectMapper();
    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(WalletFile.class, (JsonDeserializer<WalletFile>) (json, type, context) -> {
                try {
                    // The element is written back to text so Jackson can read it with web3j's
                    // mapping.
                    return walletMapper.readValue(json.toString(), WalletFile.class);
                } catch (IOException e) {
                    // Wrapped as JsonSyntaxException, so fromJson gives null for a bad keystore.
                    throw new JsonSyntaxException(e);
                }
            })
            .create();

    public static String toJson(Object value) {
        try {
            return toJsonOrThrow(value);
        } catch (JsonIOException e) {
            return null;
        }
    }

    public static String toJsonOrThrow(Object value) throws JsonIOException {
        return gson.toJson(value);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return fromJsonOrThrow(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static <T> T fromJsonOrThrow(String json, Class<T> type) throws JsonSyntaxException {
        // A null json gives null without throwing.
        return gson.fromJson(json, type);
    }
}
