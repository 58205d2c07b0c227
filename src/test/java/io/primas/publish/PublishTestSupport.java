package io.primas.publish;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.GraftsInfo;
import io.primas.api.module.LocalUser;
import io.primas.api.module.UserArticle;
import io.primas.api.request.GetGraftListRequest;
import io.primas.api.service.ArticleService;
import io.primas.aztec.AztecText;
import io.primas.ui.publish.edit.EditActivity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowWebView;

import static io.primas.TestScreens.click;
import static io.primas.TestScreens.waitFor;
import static org.robolectric.Shadows.shadowOf;

/**
 * What only the publishing jobs' tests need besides io.primas.TestScreens: the editor's way to
 * the cost dialog, the shown HTML, and what the server lists for the user.
 */
final class PublishTestSupport {
    /** The sample data's draft of alice, written on the web. */
    static final String WEB_DRAFT = "A draft from the web editor";

    /**
     * Static helpers only; never instantiated.
     */
    private PublishTestSupport() {
    }

    /**
     * Writes the article in the editor, goes through the preview, checks the first tag and posts;
     * answers the cost dialog that asks for the password.
     */
    static DialogFragment costDialog(EditActivity screen, String title, String body) throws InterruptedException {
        ((EditText) screen.findViewById(R.id.aztec_title)).setText(title);
        ((AztecText) screen.findViewById(R.id.aztec)).setText(body);
        // The preview's Next button and the tag layout exist only after the click before them, so
        // each is awaited before it is used.
        click(screen.findViewById(R.id.btn_preview));
        waitFor("the preview", () -> screen.findViewById(R.id.btn_next) != null);
        click(screen.findViewById(R.id.btn_next));
        waitFor("the tags", () -> screen.findViewById(R.id.tag_layout) != null);
        checkFirstTag((ViewGroup) screen.findViewById(R.id.tag_layout));
        click(screen.findViewById(R.id.btn_post));
        // The cost dialog is added to the tag fragment's child fragment manager, so the activity's
        // own manager would not find "costPst".
        FragmentManager dialogs = screen.getTagFragment().getChildFragmentManager();
        waitFor("the cost dialog", () -> dialogs.findFragmentByTag("costPst") != null);
        return (DialogFragment) dialogs.findFragmentByTag("costPst");
    }

    /** The HTML the web view last loaded, or "". */
    static String shownHtml(View webView) {
        // This is null when the web view never loaded data with a base URL. The "" returned then
        // fails a contains check for any non-empty text.
        ShadowWebView.LoadDataWithBaseURL load = shadowOf((WebView) webView).getLastLoadDataWithBaseURL();
        return load == null ? "" : load.data;
    }

    /** Checks the first tag the tag layout offers. */
    static void checkFirstTag(ViewGroup tagLayout) {
        // Only CheckBox children count as tags; other children are skipped. Only the first one is
        // checked.
        for (int i = 0; i < tagLayout.getChildCount(); i++) {
            if (tagLayout.getChildAt(i) instanceof CheckBox) {
                ((CheckBox) tagLayout.getChildAt(i)).setChecked(true);
                return;
            }
        }
        // Reached only when no child is a CheckBox.
        throw new AssertionError("no tag offered");
    }

    /** The titles of the user's drafts, as the server lists them. */
    static List<String> draftTitles(String address) {
        List<String> titles = new ArrayList<>();
        // The session key comes from LocalUser, so a user must be signed in first. Only the one
        // request is made, with 0 and 20.
        List<GraftsInfo> drafts = Api.getService(ArticleService.class)
                .getDraftArticles(GetGraftListRequest.create(address, 0, 20, LocalUser.get().getSessionkey()))
                .blockingFirst().getData().getArticles();
        for (GraftsInfo draft : drafts) {
            titles.add(draft.getTitle());
        }
        return titles;
    }

    /** The titles of the user's published articles, as the server lists them. */
    static List<String> publishedTitles(String address) {
        List<String> titles = new ArrayList<>();
        // Asked with 0 and 0. This is the same request publishedContent makes.
        for (UserArticle article : Api.getService(ArticleService.class)
                .getUserPublishedArticles(address, 0, 0).blockingFirst().getData()) {
            titles.add(article.getSupportArticle().getTitle());
        }
        return titles;
    }

    /** The content of the user's published article with the title, as the server gives it. */
    static String publishedContent(String address, String title) {
        for (UserArticle article : Api.getService(ArticleService.class)
                .getUserPublishedArticles(address, 0, 0).blockingFirst().getData()) {
            // The first article whose title matches wins. Its content comes from a second request
            // by its DNA.
            if (title.equals(article.getSupportArticle().getTitle())) {
                return Api.getService(ArticleService.class)
                        .getArticleContent(article.getSupportArticle().getDNA()).blockingFirst().getData();
            }
        }
        // Thrown when no published article has this title.
        throw new AssertionError("not published: " + title);
    }
}
