/*
 * Plays the platform's role in the tests. boot calls StubServer.start and leaves a sticky
 * connected broadcast. launch and follow build activities through Robolectric, including ones the
 * app only asked to start. waitFor alternates the paused main looper's clock with real sleeps so
 * that background network threads can deliver. liveDocument and writeWhole let tests edit live
 * match documents on disk, and screen reads what is visible. Tests call boot before launching
 * anything, because the activities need the server and the connectivity state in place.
 */
package com.telnetec.liveline;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.StubServer;

/**
 * Does the system's part for the tests and the start: starts the stand-in server, keeps the
 * connectivity broadcast sticky so that a receiver gets it when it registers, starts the activities
 * that the app asks for, and runs the main looper and clock.
 */
public final class AppHost {

    private AppHost() {
    }

    public static Application boot() {
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // The broadcast is sticky so that a receiver registered later still receives it on
        // registration; EXTRA_NO_CONNECTIVITY false reports a connected state.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false));
        return app;
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, postCreate, resume and visible, so its
        // views are attached and laid out when it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity intent that the app started, or null when it started none. */
    public static Intent nextStarted() {
        // Each call removes one intent from Robolectric's queue of started activities, so a second
        // call returns the next intent or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity that the app asked for last, or returns null when it asked for none. */
    public static Activity follow() throws ClassNotFoundException {
        Intent next = nextStarted();
        if (next == null) {
            return null;
        }
        // The component's class is loaded by name; asSubclass throws ClassCastException if that
        // class is not an Activity.
        Class<?> type = Class.forName(next.getComponent().getClassName());
        return launch(type.asSubclass(Activity.class), next);
    }

    /** Runs the main looper while real time passes for the network threads, until done holds. */
    public static boolean waitFor(BooleanSupplier done, long millis) throws InterruptedException {
        // The deadline is checked only after a failing check, so the last pass may run slightly
        // past millis. A check that is already true still idles 100 ms first. With a condition
        // that is always false, the method works as a plain delay.
        long end = System.currentTimeMillis() + millis;
        while (true) {
            // Each pass advances the main looper's clock by 100 ms and runs the tasks that fall
            // due; the 20 ms real sleep gives network threads time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
        }
    }

    /** The stand-in's copy of the Firestore document matches/id, which a test may change. */
    public static Path liveDocument(String id) {
        // For example, id mt9203 gives firestore.dir/matches/mt9203.json.
        return Paths.get(System.getProperty("firestore.dir"), "matches", id + ".json");
    }

    /** Writes whole, so the Firestore stand-in never reads half a document. */
    public static void writeWhole(Path file, String content) throws IOException {
        // The temporary file sits beside the target, so the move stays on one file system, where
        // ATOMIC_MOVE replaces the target in a single step. A reader sees either the old content
        // or the new, never a partial write.
        Path tmp = file.resolveSibling(file.getFileName() + ".tmp");
        Files.writeString(tmp, content);
        Files.move(tmp, file, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
    }

    /** The texts of the shown views, one a line; of a pager only its current page is shown. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // A ViewPager keeps neighbouring pages as children laid out side by side. Only the
                // child whose left edge equals the pager's scroll offset is the page on screen.
                if (!(group instanceof ViewPager) || child.getLeft() == group.getScrollX()) {
                    collect(child, out);
                }
            }
        }
    }
}
