package io.primas.reading;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;

import io.primas.R;
import io.primas.server.ReplacementServer;
import io.primas.ui.search.SearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Searching for a word: the keyboard's search action lists the articles that hold it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SearchTest {
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = ReadingTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void findsAnArticleByAWord() throws Exception {
        SearchActivity screen = ReadingTestSupport.open(ARouter.getInstance().build("/app/search"),
                SearchActivity.class);

        EditText box = screen.findViewById(R.id.search_edit);
        box.setText("Primas");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        ReadingTestSupport.waitFor(() -> ReadingTestSupport.showsText(screen, "Hello Primas"));
    }
}
