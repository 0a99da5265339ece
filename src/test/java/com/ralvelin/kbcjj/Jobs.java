package com.ralvelin.kbcjj;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.ralvelin.kbcjj.name.net.ApiClient;
import com.ralvelin.lj.CacheUtils;
import com.ralvelin.lj.common.dto.RegisterUserDto;
import com.ralvelin.lj.common.vo.LoginVO;

import java.util.function.BooleanSupplier;

/** What the job tests share: waiting for background work, the next started screen, and accounts. */
public final class Jobs {
    private Jobs() {
    }

    /** Runs the main looper until the condition holds (background work posts back to it), or fails after 10 s. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in 10 s");
    }

    /** The next activity started from the app, after waiting for one. */
    public static Intent nextStarted() {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    public static void register(String userName, String password) {
        ApiClient.getApi().register(new RegisterUserDto(userName, password)).blockingFirst();
    }

    /** Registers the user and logs in as the app does: credentials and login data cached. */
    public static void loggedIn(String userName, String password) {
        register(userName, password);
        LoginVO login = ApiClient.getApi().login(new RegisterUserDto(userName, password)).blockingFirst().getData();
        CacheUtils.setUserNamePassword(userName, password);
        CacheUtils.setLoginData(login);
    }
}
