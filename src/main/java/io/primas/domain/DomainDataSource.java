/*
 * Reads and writes the domain configuration from two sources: a bundled asset file used as the
 * fallback, and a JSON copy cached in local storage under the network group. Both loaders parse
 * the JSON into Domains and wrap it, together with its own version, in a DomainSetting. They
 * return null when the text is missing or cannot be parsed.
 */
package io.primas.domain;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonSyntaxException;

import io.primas.api.module.Domains;
import io.primas.util.JsonUtil;
import io.primas.util.LocalStorage;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class DomainDataSource {

    private static final String TAG = DomainDataSource.class.getSimpleName();

    private Context context;

    /**
     * Keeps only the application context, so the source can outlive the caller's component.
     */
    public DomainDataSource(Context context) {
        this.context = context.getApplicationContext();
    }

    public void save(Domains domains) {
        String json = JsonUtil.toJson(domains);
        // Writes only when serialisation produced text that differs from the cached copy, so an
        // unchanged payload causes no storage write.
        if (json != null && !json.equals(readCachedJson())) {
            LocalStorage.forGroup(LocalStorage.StorageGroup.NETWORK).setKey(LocalStorage.StorageKey.DOMAIN).putString(json);
        }
    }

    private String readCachedJson() {
        return LocalStorage.forGroup(LocalStorage.StorageGroup.NETWORK).setKey(LocalStorage.StorageKey.DOMAIN).getString(null);
    }

    public DomainSetting loadFromAssets() {
        // Lines are joined without newlines, which still forms valid JSON. Any failure, such as a
        // missing asset or a read error, is logged and yields null.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("domains.json")))) {
            StringBuilder buf = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                buf.append(line);
            }
            Domains domains = parseDomains(buf.toString());
            return domains != null ? new DomainSetting(domains.getVersion(), domains) : null;
        } catch (Exception e) {
            Log.e(TAG, "Failed to read domains from assets:", e);
        }
        return null;
    }

    public DomainSetting loadCachedSetting() {
        Domains domains = parseDomains(readCachedJson());
        return domains != null ? new DomainSetting(domains.getVersion(), domains) : null;
    }

    /**
     * A null input skips parsing. Only a Gson syntax error is caught and turned into null.
     */
    private Domains parseDomains(String json) {
        if (json != null) {
            try {
                return JsonUtil.fromJsonOrThrow(json, Domains.class);
            } catch (JsonSyntaxException e) {
                return null;
            }
        }
        return null;
    }
}
