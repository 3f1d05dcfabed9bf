/*
 * Gives the tab tests a host activity for one fragment, work run off the main thread, forced list
 * layout, and a wait for results that arrive through the main looper, which only runs its queued
 * tasks when idled.
 */
package us.ixtario.app.ui.main;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.vpn.profile.ProfileManager;
import us.ixtario.app.R;

/** Shared steps of the tab tests: a plain host, off-main work and waiting for IO→Main hops. */
final class TabsTesting {
    /**
     * Blocks until work ends on a new single-thread executor; an exception from work reaches the
     * caller wrapped in ExecutionException.
     */
    static <T> T off(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    static void await(BooleanSupplier condition) throws Exception {
        // Polls for up to 20 seconds: each pass runs the main looper's queued tasks, checks, then
        // sleeps 10 ms so other threads can post.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        }
        fail("condition not reached");
    }

    /** Lays a list out now, so its rows have holders. */
    static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    static AppCompatActivity host(Fragment fragment) throws Exception {
        java.lang.reflect.Field db = ProfileManager.class.getDeclaredField("instance");
        db.setAccessible(true);
        // Clearing the static instance makes the next access build a database for this test's
        // application.
        db.set(null, null); // a fresh database for this test's application
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.Theme_App);
        AppCompatActivity activity = controller.setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }
}
