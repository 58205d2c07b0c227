/*
 * Describes an API base address as scheme, host, port and URL, defines preset modes, and keeps one
 * current mode for the GENERIC type. setCurrentMode posts a RunModeChangeEvent only when the new
 * mode differs by host, port and https, which is the signal Api uses to rebuild its client.
 */
package io.primas.api;

import android.net.Uri;

import io.primas.domain.DomainManager;
import io.primas.event.RunModeChangeEvent;

import org.greenrobot.eventbus.EventBus;

public class RunMode {
    /**
     * Built once when the class loads, from the DomainManager base node URL at that moment.
     */
    public static final RunMode MODE_GENERIC_DYNAMIC = new RunMode(DomainManager.getInstance().getBaseNodeUrl());
    public static final RunMode MODE_GENERIC_PRODUCT = new RunMode(true /* fromUrl */, "api.node.example", 80, true /* https */);
    public static final RunMode MODE_GENERIC_DEVELOP = new RunMode("10.0.0.2", 8080, false /* https */);
    public static final RunMode MODE_GENERIC_CUSTOMIZE = new RunMode("10.0.0.2", 8080, false /* https */);

    public enum Type {
        GENERIC
    }

    /**
     * The product preset until setCurrentMode chooses another.
     */
    private static RunMode currentMode = MODE_GENERIC_PRODUCT;
    private boolean https;
    private String host;
    private int port;
    private String url;
    private boolean fromUrl;

    private RunMode(boolean fromUrl, String host, int port, boolean https) {
        this.https = https;
        this.fromUrl = fromUrl;
        this.host = host;
        this.port = port;
        this.url = buildUrl();
    }

    public RunMode(String url) {
        Uri uri = Uri.parse(url);
        this.fromUrl = true;
        this.host = uri.getHost();
        this.port = (uri.getPort() != -1) ? uri.getPort() : 80;
        this.https = url.startsWith("https://");
        this.url = url;
    }

    public RunMode(String host, int port, boolean https) {
        this(false /* fromUrl */, host, port, https);
    }

    /**
     * The copy rebuilds its URL from host, port and scheme, so any path of the source is dropped.
     */
    public RunMode(RunMode runMode) {
        this(false /* fromUrl */, runMode.host, runMode.port, runMode.https);
    }

    private String buildUrl() {
        return new StringBuffer().append(https ? "https://" : "http://").append(host).append(port != 80 ? ":" + Integer.toString(port) : "").toString();
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, since host and port are both compared there.
        return this.host.hashCode() + this.port;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof RunMode)) return false;
        if (this == obj) return true;
        RunMode anotherMode = (RunMode) obj;
        // URL and fromUrl are not compared, so two modes on the same host, port and scheme are
        // equal even with different paths.
        return this.host.equals(anotherMode.host) && this.port == anotherMode.port && this.https == anotherMode.https;
    }

    @Override
    public String toString() {
        return url;
    }

    /**
     * Synchronized with getCurrentMode; a null mode throws IllegalArgumentException.
     */
    public static synchronized void setCurrentMode(RunMode runMode, Type type) {
        if (runMode == null) {
            throw new IllegalArgumentException("RunMode can not be null");
        }
        switch (type) {
            case GENERIC:
                // An equal mode is neither stored nor announced, so listeners hear only of real
                // changes.
                if (!RunMode.currentMode.equals(runMode)) {
                    RunMode.currentMode = runMode;
                    EventBus.getDefault().post(new RunModeChangeEvent());
                }
                break;
            default:
                break;
        }
    }

    public static synchronized RunMode getCurrentMode(Type type) {
        switch (type) {
            case GENERIC:
                return currentMode;
            default:
                return currentMode;
        }
    }
}
