package io.primas.reading;

import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import io.primas.R;
import io.primas.wap.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static io.primas.TestScreens.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The in-app web page, as a banner or the help entry opens it: the page is loaded and its title
 * shown in the header.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    @Test
    public void loadsThePageUnderItsTitle() {
        // The shadow WebView only records the URL, so nothing needs to be served at this address.
        String url = "http://127.0.0.1:8787/files/help.html";
        WebViewActivity screen = open(ARouter.getInstance().build("/app/web")
                        .withString("web_url", url)
                        .withString("web_title", "Help"),
                WebViewActivity.class);

        // The header shows the "web_title" extra, not the title of the loaded page.
        assertEquals("Help", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        // getLastLoadedUrl must equal the "web_url" extra exactly, so the screen may not rewrite
        // it.
        assertEquals(url, shadowOf((WebView) screen.findViewById(R.id.web)).getLastLoadedUrl());
    }
}
