package io.primas.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.GraftsInfo;
import io.primas.api.module.LocalUser;
import io.primas.api.module.UserArticle;
import io.primas.api.request.GetGraftListRequest;
import io.primas.api.response.GetSessionResponse;
import io.primas.api.service.ArticleService;
import io.primas.api.service.VerifyService;
import io.primas.aztec.AztecText;
import io.primas.db.module.Account;
import io.primas.ethdroid.EthDroid;
import io.primas.ethdroid.HDWalletUtils;
import io.primas.ui.main.MainActivity;
import io.primas.ui.publish.edit.EditActivity;
import io.primas.ui.splash.SplashActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;
import org.web3j.crypto.Hash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the publishing jobs' tests share: a sample user's wallet signed in to the replacement
 * server, screens started through their routes, waiting for replies that arrive off the main
 * thread, and what the server lists for the user.
 */
final class PublishTestSupport {
    static final String PASSWORD = "Passw0rd!";
    /** The sample data's draft of alice, written on the web. */
    static final String WEB_DRAFT = "A draft from the web editor";

    private PublishTestSupport() {
    }

    /**
     * Puts the wallet of a sample user (whose private key is the Keccak-256 of the name) on the
     * device and opens a session for it, as the import screens do.
     */
    static String signIn(String name) throws Exception {
        Account account = HDWalletUtils.accountFromPrivateKey(Hash.sha3String(name), PASSWORD);
        EthDroid.getInstance().addAccount(account);
        String text = String.valueOf(System.currentTimeMillis() / 1000);
        String signature = EthDroid.getInstance().signMessage(text, PASSWORD);
        GetSessionResponse session = Api.getService(VerifyService.class)
                .addUserSession(text, account.getAddress(), signature).blockingFirst();
        assertTrue(session.isSuccess());
        LocalUser.setSessionKey(session.getData().getSessionkey());
        return account.getAddress();
    }

    /** Navigates as the app does and starts the screen the route opened. */
    static <A extends Activity> A open(Postcard postcard, Class<A> screen) {
        postcard.navigation();
        return started(screen);
    }

    /** Starts the screen the app has just navigated to, which must be of the given class. */
    static <A extends Activity> A started(Class<A> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the view and lets the main looper run (ButterKnife drops a second tap until it has). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for at most about five seconds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Starts the app from its launcher; answers the main screen the launcher leads to. */
    static MainActivity coldStart() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return started(MainActivity.class);
    }

    /**
     * Writes the article in the editor, goes through the preview, checks the first tag and posts;
     * answers the cost dialog that asks for the password.
     */
    static DialogFragment costDialog(EditActivity screen, String title, String body) throws InterruptedException {
        ((EditText) screen.findViewById(R.id.aztec_title)).setText(title);
        ((AztecText) screen.findViewById(R.id.aztec)).setText(body);
        click(screen.findViewById(R.id.btn_preview));
        waitFor(() -> screen.findViewById(R.id.btn_next) != null);
        click(screen.findViewById(R.id.btn_next));
        waitFor(() -> screen.findViewById(R.id.tag_layout) != null);
        checkFirstTag((ViewGroup) screen.findViewById(R.id.tag_layout));
        click(screen.findViewById(R.id.btn_post));
        FragmentManager dialogs = screen.getTagFragment().getChildFragmentManager();
        waitFor(() -> dialogs.findFragmentByTag("costPst") != null);
        return (DialogFragment) dialogs.findFragmentByTag("costPst");
    }

    /** The HTML the web view last loaded, or "". */
    static String shownHtml(View webView) {
        ShadowWebView.LoadDataWithBaseURL load = shadowOf((WebView) webView).getLastLoadDataWithBaseURL();
        return load == null ? "" : load.data;
    }

    /** The first shown view under root that is a TextView reading exactly the text, or null. */
    static TextView findText(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Checks the first tag the tag layout offers. */
    static void checkFirstTag(ViewGroup tagLayout) {
        for (int i = 0; i < tagLayout.getChildCount(); i++) {
            if (tagLayout.getChildAt(i) instanceof CheckBox) {
                ((CheckBox) tagLayout.getChildAt(i)).setChecked(true);
                return;
            }
        }
        throw new AssertionError("no tag offered");
    }

    /** The titles of the user's drafts, as the server lists them. */
    static List<String> draftTitles(String address) {
        List<String> titles = new ArrayList<>();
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
            if (title.equals(article.getSupportArticle().getTitle())) {
                return Api.getService(ArticleService.class)
                        .getArticleContent(article.getSupportArticle().getDNA()).blockingFirst().getData();
            }
        }
        throw new AssertionError("not published: " + title);
    }
}
