/*
 * Fetches this app's Play Store details page in the background with jsoup and returns one matched
 * element's text as the latest version, also kept in latestVersion.
 */
package app.network;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

import java.io.IOException;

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
            Connection connection = Jsoup
                    .connect("https://play.google.com/store/apps/details?id=" + context.getPackageName() + "&hl=en")
                    .timeout(30000)
                    .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                    .referrer("http://www.google.com");
            // get(7) is zero-based, so this reads the eighth element matching the selector.
            latestVersion = connection.get().select(".hAyfc .htlgb").get(7).ownText();

        } catch (IOException e) {
            // On IOException latestVersion is left unchanged, so a failed first run returns null.
            e.printStackTrace();
        }
        return latestVersion;
    }
}
