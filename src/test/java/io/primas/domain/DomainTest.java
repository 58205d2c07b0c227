package io.primas.domain;

import static org.junit.Assert.assertEquals;

import io.primas.api.RunMode;
import io.primas.util.LocaleUtil;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The server address comes from the bundled domains.json, the entry of the app's language.
 */
@RunWith(RobolectricTestRunner.class)
public class DomainTest {

    @Test
    public void baseAddressFollowsTheLanguage() {
        assertEquals("http://127.0.0.1:8787/", RunMode.getCurrentMode(RunMode.Type.GENERIC).getUrl());

        LocaleUtil.saveLocale(Locale.CHINESE);
        assertEquals("http://localhost:8787/", DomainManager.getInstance().getBaseNodeUrl());
        // Unlike the node URL, the service URL has no trailing slash.
        assertEquals("http://localhost:8787", DomainManager.getInstance().getBaseServiceUrl());

        LocaleUtil.saveLocale(Locale.ENGLISH);
        assertEquals("http://127.0.0.1:8787/", DomainManager.getInstance().getBaseNodeUrl());
    }
}
