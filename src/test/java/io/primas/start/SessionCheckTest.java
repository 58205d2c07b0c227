package io.primas.start;

import io.primas.api.Api;
import io.primas.api.module.LocalUser;
import io.primas.api.response.Resp;
import io.primas.api.service.UserService;
import io.primas.helper.rx.LoadingSubscriber;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.ui.main.MainActivity;
import io.primas.ui.register.AccountActivity;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static io.primas.TestScreens.serving;
import static io.primas.TestScreens.coldStart;
import static io.primas.TestScreens.idle;
import static io.primas.TestScreens.server;
import static io.primas.TestScreens.signIn;
import static io.primas.TestScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A reply of 401 to a request sent with a session the server no longer knows makes
 * PrimasApplication check the session from the screen in front; the refused session is dropped
 * and the user sent to the account screen. A check that can't reach the server keeps the session.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionCheckTest {
    @Rule
    public final TestRule server = serving();

    @Test
    public void unauthorizedReplyLeadsToTheSessionCheck() throws Exception {
        String address = signIn("alice");
        MainActivity main = coldStart();
        // Drains the screens the cold start opened, so the wait below sees only the start that the
        // session check triggers.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens the start opened
        }
        // A key the server does not know, so the next request is answered with 401.
        LocalUser.setSessionKey("expired");

        // A one-element array, because the anonymous subscriber can capture only effectively final
        // locals.
        boolean[] failed = {false};
        // Any request that carries the session key will do; only its 401 reply matters here.
        Api.getService(UserService.class)
                .registerAgent(address, "node", "signature", LocalUser.get().getSessionkey())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(new LoadingSubscriber<Resp>(main) {
                    @Override
                    public void onData(Resp data) {
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        failed[0] = true;
                    }
                });

        // The intent is kept once found, because getNextStartedActivity removes it and a second
        // poll would return null.
        Intent[] next = {null};
        waitFor("the account screen", () -> {
            if (next[0] == null) {
                next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            return next[0] != null;
        });
        // The request's own subscriber still sees the failure; the session check runs alongside
        // it.
        assertTrue(failed[0]);
        assertEquals(AccountActivity.class.getName(), next[0].getComponent().getClassName());
        // A dropped session may be null or empty; both count.
        assertTrue(LocalUser.get().getSessionkey() == null || LocalUser.get().getSessionkey().isEmpty());
    }

    @Test
    public void startWithoutTheServerKeepsTheSession() throws Exception {
        signIn("alice");
        String key = LocalUser.get().getSessionkey();
        // The server is stopped before the start, so the session check at start cannot connect.
        server().stop();
        coldStart();
        // The session check fails to connect; give it time to answer.
        for (long end = System.currentTimeMillis() + 3_000; System.currentTimeMillis() < end; ) {
            idle();
            Thread.sleep(50);
        }
        // The key must be the same one signIn stored.
        assertEquals(key, LocalUser.get().getSessionkey());
    }
}
