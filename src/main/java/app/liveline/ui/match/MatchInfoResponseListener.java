/*
 * Handles the match-info response. It copies the "matchInfo" object's fields into the fragment's
 * shared model, setting logo URLs only when both are present, and then calls bindMatch to fill the
 * views and hide the loading screen. If the "matchInfo" object is absent, nothing is bound and the
 * loading screen stays visible.
 */
package app.liveline.ui.match;

import android.util.Log;

import app.util.DateUtils;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MatchInfoResponseListener implements Response.Listener<JSONObject> {
    public final MatchInfoFragment matchInfoFragment;

    @Override
    public void onResponse(JSONObject jsonObject) {
        try {
            // getJSONObject throws when "matchInfo" is missing, which skips every setter and
            // bindMatch and goes straight to the catch block.
            JSONObject jsonObject1=jsonObject.getJSONObject("matchInfo");
            // optString gives "" for a missing key, so one absent field leaves only its own view
            // empty and bindMatch still runs.
            matchInfoFragment.matchModel.setTitle(jsonObject1.optString("title"));
            matchInfoFragment.matchModel.setMatchId(jsonObject1.optString("matchId"));
            matchInfoFragment.matchModel.setMatch_level(jsonObject1.optString("matchLevel"));
            matchInfoFragment.matchModel.setVenue_news(jsonObject1.optString("venue"));
            matchInfoFragment.matchModel.setUmpire(jsonObject1.optString("umpires"));
            matchInfoFragment.matchModel.setThird_umpire(jsonObject1.optString("thirdUmpire"));
            matchInfoFragment.matchModel.setToss(jsonObject1.optString("toss"));
            matchInfoFragment.matchModel.setStatus(jsonObject1.optString("status"));
            matchInfoFragment.matchModel.setResult_news(jsonObject1.optString("result"));
            matchInfoFragment.matchModel.setRelatedName(jsonObject1.optString("relatedName"));
            matchInfoFragment.matchModel.setMatch_referee(jsonObject1.optString("matchrefere"));
            // startDateTime is stored after passing through DateUtils.parseApiDate. bindMatch later
            // passes the stored value through DateUtils.formatDate for display.
            matchInfoFragment.matchModel.setDate_time(DateUtils.parseApiDate(jsonObject1.optString("startDateTime")));
            matchInfoFragment.matchModel.setTeam1Name(jsonObject1.optString("team1Name"));
            matchInfoFragment.matchModel.setTeam2Name(jsonObject1.optString("team2Name"));
            matchInfoFragment.matchModel.setSteam1(jsonObject1.optString("teamAShortName"));
            matchInfoFragment.matchModel.setSteam2(jsonObject1.optString("teamBShortName"));
            // Both keys must be present. If either is absent, neither URL is written, and the
            // model keeps whatever the detail response set, or its initial values.
            if (jsonObject1.has("url1") && jsonObject1.has("url2") ){
                matchInfoFragment.matchModel.setTeam1_image_url(jsonObject1.getString("url1"));
                matchInfoFragment.matchModel.setTeam2_image_url(jsonObject1.getString("url2"));
            }

            if(matchInfoFragment.matchModel !=null) {
                // Sets every text view from the model and hides the loading screen. This is the
                // only place on the info path where the screen is hidden on success.
                MatchInfoFragment.bindMatch(matchInfoFragment);
            }



        } catch (JSONException e) {
            // On this path the loading screen is not hidden and no toast is shown. Only the log
            // records the failure.
            e.printStackTrace();
            Log.d("CRIC_ID"," error", e);
        }
    }

    public MatchInfoResponseListener(MatchInfoFragment matchInfoFragment) {

        this.matchInfoFragment = matchInfoFragment;
    }
}
