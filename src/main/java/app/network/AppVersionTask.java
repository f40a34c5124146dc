package app.network;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import d.c.d.d_2;

import g.a.f.c_2;

import java.io.IOException;

/**
 * Loads this app's Play Store page and returns one text value from it as latestVersion.
 */
public class AppVersionTask extends AsyncTask {

    public String latestVersion;
    public Context context;

    public AppVersionTask(Context context) {
        this.context = context;
    }

    @Override
    public Object doInBackground(Object[] params) {
        try {
            Log.d("UPDATE", context.getPackageName());
            c_2 connection = (c_2) d_2
                    .a("https://play.google.com/store/apps/details?id=" + context.getPackageName() + "&hl=en");
            ((c_2.c_3) connection.a).a(30000);
            d_2.a((Object) "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6",
                    "User agent must not be null");
            ((c_2.b_2) connection.a)
                    .d("User-Agent", "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");
            d_2.a((Object) "http://www.google.com", "Referrer must not be null");
            ((c_2.b_2) connection.a).d("Referer", "http://www.google.com");
            // Index 7 is the eighth element matching the selector, so the result depends on the
            // page's markup order.
            latestVersion = connection.a().f(".hAyfc .htlgb").get(7).p();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return latestVersion;
    }
}
