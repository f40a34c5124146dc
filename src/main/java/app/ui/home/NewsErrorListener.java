/*
 * Serves as the error callback for the news request and prints the failure's stack trace. The
 * fragment passed in is not stored.
 */
package app.ui.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class NewsErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }

    public NewsErrorListener(NewsFragment newsFragment) {
    }
}
