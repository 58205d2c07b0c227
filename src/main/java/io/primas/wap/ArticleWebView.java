package io.primas.wap;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

/**
 * Shows an article's HTML body. A tap on an image opens the image preview through the
 * JavascriptInterface bridge, paging over the images given with the content.
 */
public class ArticleWebView extends WebView {

    /**
     * Name under which the bridge is seen by the page's JavaScript.
     */
    private static final String BRIDGE = "imagelistener";

    @SuppressLint("SetJavaScriptEnabled")
    public ArticleWebView(Context context) {
        super(context);
        init();
    }

    public ArticleWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        // Needed for the click script that wrap appends.
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(false);
    }

    /**
     * The preview pages over the images the content itself shows.
     */
    public void setContent(String content) {
        List<String> images = new ArrayList<>();
        // Image addresses are taken in document order. An img without src adds "", as jsoup
        // returns for a missing attribute.
        for (Element img : Jsoup.parse(content == null ? "" : content).getElementsByTag("img")) {
            images.add(img.attr("src"));
        }
        setContentWithImages(content, images);
    }

    /**
     * images are the addresses the preview pages over; with none, the preview has nothing to show
     * and closes at once.
     */
    @SuppressLint("AddJavascriptInterface")
    public void setContentWithImages(String content, List<String> images) {
        // The bridge gets its own copy, so later changes to the caller's list do not reach it.
        ArrayList<String> imageList = images != null ? new ArrayList<>(images) : new ArrayList<>();
        // Removed before adding, so a second call replaces the bridge with the new list.
        removeJavascriptInterface(BRIDGE);
        addJavascriptInterface(new JavascriptInterface(getContext(), imageList), BRIDGE);
        loadDataWithBaseURL(null, wrap(content == null ? "" : content), "text/html", "utf-8", null);
    }

    private static String wrap(String body) {
        // max-width keeps images within the screen width. The script sits at the end of the body,
        // so every img already exists when it runs.
        return "<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>"
                + body
                + "<script>(function(){var imgs=document.getElementsByTagName('img');"
                + "for(var i=0;i<imgs.length;i++){imgs[i].onclick=function(){"
                + "window." + BRIDGE + ".openImage(this.src);};}})();</script>"
                + "</body></html>";
    }
}
