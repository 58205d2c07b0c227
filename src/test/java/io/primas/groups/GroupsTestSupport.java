package io.primas.groups;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.GroupArticle;
import io.primas.api.module.LocalUser;
import io.primas.api.response.GetSessionResponse;
import io.primas.api.service.GroupService;
import io.primas.api.service.VerifyService;
import io.primas.db.module.Account;
import io.primas.ethdroid.EthDroid;
import io.primas.ethdroid.HDWalletUtils;
import io.primas.server.ReplacementServer;
import io.primas.ui.detail.group.info.GroupDetailActivity;
import io.primas.ui.detail.group.info.GroupInfoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.function.Consumer;

import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.rules.TemporaryFolder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.web3j.crypto.Hash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the group jobs' tests share: a sample user's wallet signed in to the replacement server,
 * screens started through their routes, and waiting for replies that arrive off the main thread.
 */
final class GroupsTestSupport {
    static final String PASSWORD = "Passw0rd!";
    /** The sample data's free group, owned by alice, with bob as a member. */
    static final String OPEN_SOURCE = "a1f0c7d2e3b4a5968778695a4b3c2d1e0f1a2b3c4d5e6f708192a3b4c5d6e7f8";
    /** The sample data's group that asks to join and to post, owned by bob. */
    static final String PHOTO_WALKS = "b2e1d8c3f4a5b6079889706b5c4d3e2f1a2b3c4d5e6f708192a3b4c5d6e7f809";
    /** Alice's article, in Open Source. */
    static final String HELLO_PRIMAS = "c3f2e9d4a5b6c7180990817c6d5e4f3a2b3c4d5e6f708192a3b4c5d6e7f8091a";

    private GroupsTestSupport() {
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

    /** Starts the replacement server with the sample data as the edit leaves it. */
    static ReplacementServer serve(TemporaryFolder folder, Consumer<JsonObject> edit) throws Exception {
        JsonObject data;
        try (Reader in = new FileReader("stubs/server/sample-data.json")) {
            data = new JsonParser().parse(in).getAsJsonObject();
        }
        edit.accept(data);
        File file = folder.newFile();
        try (Writer out = new FileWriter(file)) {
            out.write(data.toString());
        }
        return ReplacementServer.start(ReplacementServer.DEFAULT_PORT, file);
    }

    /** Opens the group page through its route and waits until the group is shown. */
    static GroupDetailActivity openGroup(String dna) throws InterruptedException {
        GroupDetailActivity page = open(ARouter.getInstance().build("/app/group/detail").withString("group_dna", dna),
                GroupDetailActivity.class);
        TextView title = page.findViewById(R.id.group_title);
        waitFor(() -> title.getText().length() > 0);
        return page;
    }

    /** Opens the group page, then its settings through the page's more button. */
    static GroupInfoActivity openSettings(String dna) throws InterruptedException {
        click(openGroup(dna).findViewById(R.id.group_more));
        return started(GroupInfoActivity.class);
    }

    /** Waits for the password dialog under the tag, types the wallet password and confirms. */
    static void confirmPassword(FragmentManager fragments, String tag) throws InterruptedException {
        waitFor(() -> fragments.findFragmentByTag(tag) != null);
        DialogFragment dialog = (DialogFragment) fragments.findFragmentByTag(tag);
        ((EditText) dialog.getDialog().findViewById(R.id.password_edit)).setText(PASSWORD);
        click(dialog.getDialog().findViewById(R.id.confirm));
    }

    /** The articles the server lists in the group, pinned first. */
    static List<GroupArticle> groupArticles(String dna) {
        return Api.getService(GroupService.class).getGroupMainArticles(dna, "", 0, 0).blockingFirst().getData();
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

    /** The row the list's own adapter makes and binds for the position (its click listeners set). */
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Taps the button reading the text in the dialog shown under the tag. */
    static void press(FragmentManager fragments, String tag, String text) throws InterruptedException {
        waitFor(() -> fragments.findFragmentByTag(tag) != null);
        click(find(((DialogFragment) fragments.findFragmentByTag(tag)).getDialog().getWindow().getDecorView(), text));
    }

    /** Taps the trigger and answers the image picker it opens with a small picture file. */
    static void pickImage(Activity screen, View trigger) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(trigger);
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }

    /** The shown TextView under the view that reads exactly the text, or null. */
    static TextView find(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether a shown TextView under the view reads exactly the text. */
    static boolean showsText(View view, String text) {
        return find(view, text) != null;
    }
}
