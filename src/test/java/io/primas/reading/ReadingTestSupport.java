package io.primas.reading;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.android.arouter.launcher.ARouter;

import io.primas.TestScreens;
import io.primas.server.ReplacementServer;
import io.primas.ui.detail.article.ArticleDetailActivity;
import io.primas.ui.report.ReportActivity;

import java.lang.reflect.Field;

import static io.primas.TestScreens.HELLO_WORLD;
import static io.primas.TestScreens.OPEN_SOURCE;
import static io.primas.TestScreens.open;
import static io.primas.TestScreens.viewWhere;
import static io.primas.TestScreens.waitFor;

/**
 * What only the reading jobs' tests need besides io.primas.TestScreens: the server started with
 * ButterKnife's taps let through again, the article and report screens opened, and finding texts
 * by a part of them.
 */
final class ReadingTestSupport {
    /**
     * Only static helpers; never instantiated.
     */
    private ReadingTestSupport() {
    }

    /** The replacement server with the sample data, once taps are let through again (see below). */
    static ReplacementServer startServer() throws Exception {
        // The reset runs before the server starts at every rule start, so each test's first tap
        // counts.
        resetClickDebounce();
        return TestScreens.startServer();
    }

    /**
     * ButterKnife ignores taps until the main thread runs the task the last tap posted; a test that
     * ended before that task ran leaves every later tap ignored in this JVM, where a device would
     * start a new process.
     */
    private static void resetClickDebounce() throws ReflectiveOperationException {
        // "enabled" is a private static field of ButterKnife's listener, which is why setBoolean
        // takes null as its target. If the field is renamed, this throws NoSuchFieldException.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Opens the article Hello world in Open Source as the app routes to it; waits for its title. */
    static ArticleDetailActivity openHelloWorld() throws InterruptedException {
        // group_dna is passed so the article is read in Open Source; the share tests expect that
        // group in the link.
        ArticleDetailActivity screen = open(ARouter.getInstance().build("/app/article/detail")
                        .withString("article_dna", HELLO_WORLD)
                        .withString("group_dna", OPEN_SOURCE),
                ArticleDetailActivity.class);
        // The title showing means the article has arrived from the server.
        waitFor("the article's title", () -> showsContaining(screen, "Hello world"));
        return screen;
    }

    /** Opens the report screen for the article; waits for the server's list of reasons. */
    static ReportActivity openReport(String articleDna) throws InterruptedException {
        ReportActivity screen = open(ARouter.getInstance().build("/app/article/report")
                .withString("article_dna", articleDna), ReportActivity.class);
        // Plagiarism is one of the server's reasons. Once it shows, the list is filled and tests
        // can tap child 0.
        waitFor("the reasons", () -> showsContaining(screen, "Plagiarism"));
        return screen;
    }

    /** The first shown TextView under the view whose text contains the given text, or null. */
    static TextView findContaining(View view, String text) {
        // Matching on part of the text lets a label with more around it, such as "1 reports",
        // still be found.
        return viewWhere(view, shown -> shown.contains(text));
    }

    /** Whether a shown TextView of the screen contains the given text. */
    static boolean showsContaining(Activity screen, String text) {
        // The decor view covers the whole window of the screen.
        return findContaining(screen.getWindow().getDecorView(), text) != null;
    }
}
