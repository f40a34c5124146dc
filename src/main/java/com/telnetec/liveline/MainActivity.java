/*
 * Serves as the launch screen: onCreate shows the main layout, initialises Firebase and runs
 * checkForUpdate, which compares the installed versionName with a version string fetched by
 * AppVersionTask. A higher or device-dependent server version opens a bottom sheet that cannot be
 * dismissed, and its button leads to the store listing through openMarketOrUrl. An equal or lower
 * version, or no answer at all, posts a one-second delayed jump to DashboardActivity on the shared
 * handler. onDestroy clears that handler so the jump cannot fire afterwards, then empties the
 * cache directory with deleteRecursive.
 */
package com.telnetec.liveline;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;

import androidx.appcompat.app.AppCompatActivity;

import app.network.AppVersionTask;
import com.telnetec.liveline.ui.DashboardActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.FirebaseApp;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MainActivity extends AppCompatActivity {


    /**
     * Set only in the two update branches of checkForUpdate, so it stays null whenever the screen
     * forwards to the dashboard.
     */
    public BottomSheetDialog updateSheet;
    // Holds the delayed dashboard opening, so that a destroyed instance can drop it.
    public final Handler handler = new Handler();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending Runnable and message on this handler, including the
        // delayed dashboard start posted by checkForUpdate.
        handler.removeCallbacksAndMessages(null);
        try {
            // Removes the cache directory itself along with its contents; any exception is printed
            // and swallowed so destruction still completes.
            deleteRecursive(this.getCacheDir());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Deletes a file, or a directory depth-first so each child is gone before its parent, and
     * returns true only when everything was removed. It returns false for null or for a path that
     * is neither a file nor a directory, such as one that does not exist, and it stops at the
     * first child that fails, leaving later siblings and the parent in place.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            String[] children = fileOrDirectory.list();

            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursive(new File(fileOrDirectory, children[i]));
                if (!success) {
                    return false;
                }
            }
            // File.delete only removes an empty directory, which is why the children are deleted
            // first.
            return fileOrDirectory.delete();
        } else if (fileOrDirectory != null && fileOrDirectory.isFile()) {
            return fileOrDirectory.delete();
        } else {
            return false;
        }
    }

    public void openMarketOrUrl(String url) {
        Intent intent;

        if (!URLUtil.isValidUrl(url)) {
            String packageName = getPackageName();
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            final PackageManager pm = getPackageManager();
            boolean gPlayInstalled = false;
            // Of the activities that can handle the market link, only the one from the
            // com.android.vending package is pinned as the component, which makes the intent
            // explicit so no chooser or other store opens.
            final List<ResolveInfo> matches = pm.queryIntentActivities(intent, 0);
            for (final ResolveInfo info : matches) {
                if (info.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                    final ComponentName component = new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setComponent(component);
                    gPlayInstalled = true;
                    break;
                }
            }
            // Without a matching Play Store activity the web listing on play.google.com is used
            // instead; this intent carries none of the flags set above.
            if (!gPlayInstalled) {
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            }
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }

        startActivity(intent);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Firebase is initialised before the version check starts.
        FirebaseApp.initializeApp(this);

        // Runs on the main thread, so startup waits for the version check, for up to three
        // seconds.
        checkForUpdate();

    }

    public void checkForUpdate() {
        //Version From Server
        String versionFromServer = null;
        String versionInstalled = null;

        PackageManager manager = this.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(),
                    0);
            versionInstalled = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Falls back to an empty string when this package cannot be looked up.
            versionInstalled = "";
        }
        // AppVersionTask receives this activity; its String result is taken as the version
        // published on the server.
        AsyncTask<String, String, String> versionInfo = new AppVersionTask(MainActivity.this);
        try {
            // get() waits at most three seconds for the task, so a slow network cannot hold
            // onCreate. Any exception, the timeout among them, leaves versionFromServer null.
            versionFromServer = versionInfo.execute().get(3, TimeUnit.SECONDS);
            if (versionFromServer != null) {
                // Strips every double quote, so a quoted reply such as "2.1" becomes 2.1 before it
                // is compared.
                versionFromServer = versionFromServer.replace("\"", "");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (versionFromServer != null) {

            View view = null;
            // A device-dependent version always offers the update
            if (versionFromServer.toLowerCase().contains("varies")) {
                // The test ignores case, and because it comes first, a text value containing
                // varies never reaches Float.parseFloat in the next branch.
                view = getLayoutInflater().inflate(R.layout.update_bottom_sheet, null);
                view.findViewById(R.id.updateNowButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the package name rather than a URL, which sends openMarketOrUrl
                        // down its store branch.
                        openMarketOrUrl(getPackageName());
                    }
                });
                updateSheet = new BottomSheetDialog(MainActivity.this);

            } else if (Float.parseFloat(versionFromServer) > Float.parseFloat(versionInstalled)) {


                // Reached when the server version parses to a larger number: server 2.1 against
                // installed 2.0 gives 2.1 > 2.0, so the sheet is built, while server 2.0 against
                // installed 2.0 falls to the dashboard branch.
                view = getLayoutInflater().inflate(R.layout.update_bottom_sheet, null);
                view.findViewById(R.id.updateNowButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openMarketOrUrl(getPackageName());
                    }
                });
                updateSheet = new BottomSheetDialog(MainActivity.this);
            } else {
                Log.d("UPDATE", "UP TO DATE");

                // Waits one second on the shared handler before starting DashboardActivity, and
                // finish() then removes this screen from the back stack.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //open dashboard
                        Intent intent1 = new Intent(MainActivity.this, DashboardActivity.class);
                        startActivity(intent1);
                        finish();
                    }
                }, 1000);
                // Returning here skips the sheet setup below, where view and updateSheet would
                // still be null.
                return;
            }

            updateSheet.setContentView(view);
            // Back presses and outside touches cannot close the sheet, and this path posts no
            // dashboard jump, so the update button is the way forward.
            updateSheet.setCancelable(false);
            updateSheet.setCanceledOnTouchOutside(false);
            updateSheet.show();

        } else {
            Log.d("UPDATE", "ERROR GGETTING VERSION");
            // A null result, from a failed or timed-out fetch, also forwards to the dashboard
            // after one second, so a failed check does not hold startup beyond the wait above.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //open dashboard
                    Intent intent1 = new Intent(MainActivity.this, DashboardActivity.class);
                    startActivity(intent1);
                    finish();
                }
            }, 1000);
        }

    }
}
