/*
 * Exercises the editor against the test server, signed in as alice, on a screen set to 360 by 1600
 * dp. One test goes through costDialog to publishing, then checks the server's lists, the success
 * dialog's link to the article page and a cold-started main feed. The other tests compare both
 * previews with the typed text, apply each toolbar format to a selected body and step through undo
 * and redo. Others leave the editor by back and reopen it, or feed a generated PNG back as the
 * gallery's result.
 */
package io.primas.publish;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import io.primas.R;
import io.primas.aztec.AztecText;
import io.primas.ui.detail.article.ArticleDetailActivity;
import io.primas.ui.main.MainActivity;
import io.primas.ui.publish.edit.EditActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static io.primas.TestScreens.server;
import static io.primas.TestScreens.serving;
import static io.primas.TestScreens.PASSWORD;
import static io.primas.TestScreens.signIn;
import static io.primas.TestScreens.coldStart;
import static io.primas.TestScreens.open;
import static io.primas.TestScreens.started;
import static io.primas.TestScreens.click;
import static io.primas.TestScreens.waitFor;
import static io.primas.TestScreens.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Write an article: title and body in the editor, preview, a tag, the password in the cost
 * dialog; the article is published, the server lists it with the body written, the success
 * dialog opens it and the main screen's feed lists it; the previews show the title and body; the
 * toolbar's formats and undo/redo; an article left unposted stays as the one local draft and
 * comes back in the editor; a picked image is inserted and uploaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class WriteArticleTest {
    /**
     * Fixed text is looked for in the server's data, the previews and the reopened editor, so each
     * can be matched exactly.
     */
    private static final String TITLE = "Notes from the hills";
    private static final String BODY = "Three days of walking and one of rain.";

    @Rule
    public final TestRule server = serving();

    @Test
    public void publishesTheWrittenArticle() throws Exception {
        String address = signIn("alice");
        EditActivity screen = open(
                ARouter.getInstance().build("/app/publish/edit"), EditActivity.class);
        // costDialog fills in the title and body, previews, checks the first tag and posts, and
        // returns the dialog that asks for the password.
        DialogFragment cost = PublishTestSupport.costDialog(screen, TITLE, BODY);
        ((EditText) cost.getDialog().findViewById(R.id.dialog_edit_password)).setText(PASSWORD);
        click(cost.getDialog().findViewById(R.id.dialog_commit));

        // The success dialog lives in the tag fragment's child manager, like the cost dialog, not
        // in the activity's manager.
        FragmentManager dialogs = screen.getTagFragment().getChildFragmentManager();
        waitFor("the post dialog", () -> dialogs.findFragmentByTag("post") != null);
        // By the time the post dialog appears, the server must already list the title and return
        // content that contains the body.
        assertTrue(PublishTestSupport.publishedTitles(address).contains(TITLE));
        assertTrue(PublishTestSupport.publishedContent(address, TITLE).contains(BODY));

        // The success dialog opens the new article and closes the editor; the main screen's feed
        // lists it.
        DialogFragment done = (DialogFragment) dialogs.findFragmentByTag("post");
        click(done.getDialog().findViewById(R.id.btn_detail));
        ArticleDetailActivity detail = started(ArticleDetailActivity.class);
        waitFor("the article's page", () -> viewWithText(detail.getWindow().getDecorView(), TITLE) != null);
        // The detail click both starts the article page and finishes the editor.
        assertTrue(screen.isFinishing());
        // A new main screen is started after publishing, and its feed must list the title.
        MainActivity main = coldStart();
        waitFor("the article in the feed", () -> viewWithText(main.getWindow().getDecorView(), TITLE) != null);
    }

    @Test
    public void previewsTheTitleAndBody() throws Exception {
        signIn("alice");
        EditActivity screen = open(
                ARouter.getInstance().build("/app/publish/edit"), EditActivity.class);
        ((EditText) screen.findViewById(R.id.aztec_title)).setText(TITLE);
        ((AztecText) screen.findViewById(R.id.aztec)).setText(BODY);
        // The toolbar's preview shows the body in the editor; the Preview button opens the page.
        click(viewWithText(screen.findViewById(R.id.formatting_toolbar), "Preview"));
        // The toolbar's Preview renders into the editor's own web view with the id preview.
        // btn_preview opens the page whose web view has the id webview. shownHtml reads the HTML
        // each one last loaded.
        assertTrue(PublishTestSupport.shownHtml(screen.findViewById(R.id.preview)).contains(BODY));
        click(screen.findViewById(R.id.btn_preview));

        waitFor("the preview", () -> screen.findViewById(R.id.btn_next) != null);
        // The preview page shows the typed title in its own text view, apart from the body's HTML.
        assertEquals(TITLE, ((TextView) screen.findViewById(R.id.text_article_title)).getText().toString());
        assertTrue(PublishTestSupport.shownHtml(screen.findViewById(R.id.webview)).contains(BODY));
    }

    @Test
    public void formatsAndUndoesAsTheToolbarOffers() throws Exception {
        signIn("alice");
        EditActivity screen = open(
                ARouter.getInstance().build("/app/publish/edit"), EditActivity.class);
        AztecText body = screen.findViewById(R.id.aztec);
        View toolbar = screen.findViewById(R.id.formatting_toolbar);
        body.setText(BODY);
        body.selectAll();
        // Each pair is a toolbar label and a fragment its format adds to the HTML: bold, italic,
        // underline, strike-through as a line-through style, the opening quotation mark for a
        // quote, and the bullet for a list item. Because selectAll ran first, the formats stack on
        // the whole body.
        String[][] formats = {{"B", "<b>"}, {"I", "<i>"}, {"U", "<u>"}, {"S", "line-through"},
                {"\u201C", "<blockquote>"}, {"\u2022", "<li"}};
        for (String[] format : formats) {
            click(viewWithText(toolbar, format[0]));
            // The HTML is passed as the failure message, so a failed format shows what the editor
            // produced.
            assertTrue(body.toFormattedHtml(), body.toFormattedHtml().contains(format[1]));
        }
        // The anticlockwise arrow undoes only the last step, the list: the list item is gone while
        // the earlier blockquote stays.
        click(viewWithText(toolbar, "\u21B6"));
        assertFalse(body.toFormattedHtml().contains("<li"));
        assertTrue(body.toFormattedHtml().contains("<blockquote>"));
        // The clockwise arrow redoes the list that was just undone.
        click(viewWithText(toolbar, "\u21B7"));
        assertTrue(body.toFormattedHtml().contains("<li"));
    }

    @Test
    public void keepsAnUnpostedArticleAsTheLocalDraft() throws Exception {
        signIn("alice");
        EditActivity screen = open(
                ARouter.getInstance().build("/app/publish/edit"), EditActivity.class);
        ((EditText) screen.findViewById(R.id.aztec_title)).setText(TITLE);
        ((AztecText) screen.findViewById(R.id.aztec)).setText(BODY);
        // Back without posting must finish the editor.
        click(screen.findViewById(R.id.btn_back));
        assertTrue(screen.isFinishing());

        // A second editor on the same route must show the title and body typed before, kept as the
        // local draft.
        EditActivity again = open(
                ARouter.getInstance().build("/app/publish/edit"), EditActivity.class);
        assertEquals(TITLE, ((EditText) again.findViewById(R.id.aztec_title)).getText().toString());
        assertEquals(BODY, ((AztecText) again.findViewById(R.id.aztec)).getText().toString());
    }

    @Test
    public void insertsAPickedImageAndUploadsIt() throws Exception {
        signIn("alice");
        // The permission is granted before the editor opens, so it is already held when the
        // gallery path runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditActivity screen = open(
                ARouter.getInstance().build("/app/publish/edit"), EditActivity.class);
        AztecText body = screen.findViewById(R.id.aztec);
        body.setText(BODY);
        // With the caret after the body, the image is inserted past the typed text, which the last
        // check expects to find unchanged.
        body.setSelection(body.length());

        // The toolbar's media row holds the gallery button; the picked file comes back as a result.
        View toolbar = screen.findViewById(R.id.formatting_toolbar);
        click(viewWithText(toolbar, "+"));
        click(viewWithText(toolbar, "Gallery"));
        // Robolectric records the gallery request instead of starting it, and the test takes that
        // request so it can answer it itself.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "hills.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40 by 30 ARGB bitmap is compressed to PNG at quality 100 and written to the cache
            // dir as the picked picture.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // RESULT_OK with the file's URI as data hands the pick to the screen as the gallery's
        // answer.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // The image shows at once from its file and takes the server's address once uploaded.
        String uploaded = "<img src=\"" + server().baseUrl() + "files/";
        // Waiting on this prefix, not on any img tag, passes over the first file-based image and
        // holds until the upload's address appears.
        waitFor("the uploaded picture", () -> body.toFormattedHtml().contains(uploaded));
        // Inserting the image must leave the typed body in the HTML.
        assertTrue(body.toFormattedHtml().contains(BODY));
    }
}
