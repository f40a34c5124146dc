/*
 * Serves as the error callback for the match-detail request that MatchInfoFragment queues, and it
 * keeps no reference to the fragment.
 */
package app.liveline.ui.match;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class MatchDetailErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {

    }

    public MatchDetailErrorListener(MatchInfoFragment matchInfoFragment) {
    }
}
