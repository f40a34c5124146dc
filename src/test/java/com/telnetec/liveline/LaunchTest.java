/*
 * Robolectric tests of MainActivity's launch flow. Each test rewrites store.json to set the
 * version the store reports, launches MainActivity, and checks one of two outcomes. Either a
 * non-cancelable update sheet blocks the launch, or the dashboard opens after one second and
 * MainActivity finishes. setUp saves store.json before boot, and restore writes it back after
 * every test, so edits never reach other tests. The static deleteRecursive helper is tested on a
 * temporary folder.
 */
package com.telnetec.liveline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.telnetec.liveline.ui.DashboardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

/** The launch screen: the store version check and what it opens. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * This file under the stubs.data directory is the one storeVersion and updateCheckBranches
     * overwrite.
     */
    private final Path store = Paths.get(System.getProperty("stubs.data"), "store.json");
    private byte[] saved;

    @Before
    public void setUp() throws Exception {
        // The file is read before boot so that the saved copy is the untouched original.
        saved = Files.readAllBytes(store);
        AppHost.boot();
    }

    @After
    public void restore() throws Exception {
        Files.write(store, saved);
    }

    /** Job 1: the store's version equal to the installed 1.0 opens the dashboard after one second. */
    @Test
    public void sameVersionOpensDashboardAfterOneSecond() {
        assertOpensDashboardAfterOneSecond(launch());
    }

    /** Job 1: a newer store version shows the blocking update sheet; "Update now" opens the store. */
    @Test
    public void newerVersionShowsBlockingSheetThatOpensStore() throws Exception {
        storeVersion("\"2.0\"");
        MainActivity main = launch();
        BottomSheetDialog sheet = main.updateSheet;
        assertTrue(sheet.isShowing());
        assertFalse(shadowOf(sheet).isCancelable());
        assertFalse(shadowOf(sheet).isCancelableOnTouchOutside());
        // The back press must leave the sheet showing, matching the non-cancelable flags above.
        sheet.onBackPressed();
        assertTrue(sheet.isShowing());
        // Two seconds is past the one-second redirect. No started activity means the sheet also
        // holds back the dashboard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(AppHost.nextStarted());

        Button update = sheet.findViewById(R.id.updateNowButton);
        assertEquals("Update now", update.getText().toString());
        update.performClick();
        Intent open = AppHost.nextStarted();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.telnetec.liveline",
                open.getDataString());
    }

    /**
     * checkForUpdate's other branches: "Varies with device" shows the sheet, an older version,
     * no answer (the store page 404s) and a late one (the check held back six seconds) open the
     * dashboard after one second, the late one after onCreate has waited three seconds at most.
     */
    @Test
    public void updateCheckBranches() throws Exception {
        storeVersion("\"Varies with device\"");
        MainActivity varies = launch();
        assertTrue(varies.updateSheet.isShowing());
        assertFalse(shadowOf(varies.updateSheet).isCancelable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(AppHost.nextStarted());

        storeVersion("\"0.9\"");
        assertOpensDashboardAfterOneSecond(launch());

        // An empty object gives the store no entry for the app, the no-answer case.
        Files.write(store, "{}".getBytes(StandardCharsets.UTF_8));
        assertOpensDashboardAfterOneSecond(launch());

        // From here on, every AsyncTask the app starts runs on a daemon thread that first sleeps
        // six seconds, so the version check answers late. Daemon status keeps that thread from
        // holding the JVM open.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            Thread late = new Thread(() -> {
                try {
                    Thread.sleep(6000);
                } catch (InterruptedException e) {
                    return;
                }
                task.run();
            });
            late.setDaemon(true);
            late.start();
        });
        long start = System.currentTimeMillis();
        MainActivity late = launch();
        // Under 5000 ms, against a six-second delay, shows that onCreate stopped waiting for the
        // check before it answered.
        assertTrue(System.currentTimeMillis() - start < 5000);
        assertOpensDashboardAfterOneSecond(late);
    }

    /** deleteRecursive (run on each destroy): depth first, true; false for null or a missing path. */
    @Test
    public void deleteRecursive() throws Exception {
        File root = tmp.newFolder("cache");
        File deep = new File(root, "a/b");
        assertTrue(deep.mkdirs());
        Files.write(new File(deep, "x.txt").toPath(), new byte[] {1});
        Files.write(new File(root, "y.txt").toPath(), new byte[] {2});
        assertTrue(new File(root, "c").mkdir());

        // The tree under root holds a file two levels deep, a file at the top and an empty folder,
        // so both files and empty folders must be deleted before their parents.
        assertTrue(MainActivity.deleteRecursive(root));
        assertFalse(root.exists());
        assertFalse(MainActivity.deleteRecursive(null));
        assertFalse(MainActivity.deleteRecursive(new File(tmp.getRoot(), "missing")));
    }

    private void storeVersion(String json) throws Exception {
        // The value is placed under the app id's key. For example, "\"2.0\"" gives
        // {"com.telnetec.liveline": "2.0"}.
        Files.write(store, ("{\"com.telnetec.liveline\": " + json + "}")
                .getBytes(StandardCharsets.UTF_8));
    }

    private static MainActivity launch() {
        return AppHost.launch(MainActivity.class, new Intent());
    }

    private static void assertOpensDashboardAfterOneSecond(MainActivity main) {
        // A null updateSheet shows that no sheet was created on this path.
        assertNull(main.updateSheet);
        // One second is split at 900 ms: nothing is started and the activity is not finishing yet.
        // After the remaining 100 ms the dashboard intent is queued and the activity is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(AppHost.nextStarted());
        assertFalse(main.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(DashboardActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
