/*
 * Immutable pairing of a Domains payload with a version string; the data source passes the
 * payload's own version.
 */
package io.primas.domain;

import io.primas.api.module.Domains;

public class DomainSetting {

    private String version;
    private Domains domains;

    public DomainSetting(String version, Domains domains) {
        this.version = version;
        this.domains = domains;
    }

    public String getVersion() {
        return version;
    }

    public Domains getDomains() {
        return domains;
    }
}
