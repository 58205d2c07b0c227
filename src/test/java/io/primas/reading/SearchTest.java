/*
 * Opens the search screen through its ARouter path with the reading test server running. It types
 * a word and fires the search editor action by hand, then waits for a row showing the matching
 * article's title. That found row must keep its approve control hidden.
 */
package io.primas.reading;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;

import io.primas.R;
import io.primas.ui.search.SearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static io.primas.TestScreens.serving;
import static io.primas.TestScreens.open;
import static io.primas.TestScreens.rowOf;
import static io.primas.TestScreens.waitFor;
import static org.junit.Assert.assertFalse;

/**
 * Searching for a word: the keyboard's search action lists the articles that hold it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SearchTest {
    @Rule
    public final TestRule server = serving(ReadingTestSupport::startServer);

    @Test
    public void findsAnArticleByAWord() throws Exception {
        SearchActivity screen = open(ARouter.getInstance().build("/app/search"),
                SearchActivity.class);

        EditText box = screen.findViewById(R.id.search_edit);
        box.setText("Hello");
        // Calling onEditorAction runs the same handler as the keyboard's search key. The screen
        // therefore has to react to IME_ACTION_SEARCH for the query to be sent.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        waitFor("the found article", () -> ReadingTestSupport.showsContaining(screen, "Hello world"));
        // a found row offers no approval
        View row = rowOf(ReadingTestSupport.findContaining(screen.getWindow().getDecorView(), "Hello world"));
        assertFalse(row.findViewById(R.id.approve_agree).isShown());
    }
}
