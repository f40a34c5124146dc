/*
 * Handles a failed match-info request by hiding the fragment's loading screen and showing a short
 * failure toast.
 */
package app.liveline.ui.match;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telnetec.liveline.R;

/**
 * Failures are printed, and the loading screen gives way to a short message.
 */
public class MatchInfoErrorListener implements Response.ErrorListener {
    public final MatchInfoFragment matchInfoFragment;

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        matchInfoFragment.loadingScreen.setVisibility(View.GONE);
        // The toast takes its context from the loading screen view rather than from the fragment.
        Toast.makeText(matchInfoFragment.loadingScreen.getContext(), R.string.load_failed, Toast.LENGTH_SHORT).show();
    }

    public MatchInfoErrorListener(MatchInfoFragment matchInfoFragment) {
        this.matchInfoFragment = matchInfoFragment;
    }
}
