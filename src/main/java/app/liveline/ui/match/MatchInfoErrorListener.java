package app.liveline.ui.match;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Failures are only printed, and the loading screen stays visible.
 */
public class MatchInfoErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }

    public MatchInfoErrorListener(MatchInfoFragment matchInfoFragment) {
    }
}
