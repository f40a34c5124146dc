package app.liveline.ui.match;

import android.util.Log;

import app.util.DateUtils;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the main match info response. It fills matchModel from the "matchInfo" object, then
 * binds it to the views.
 */
public class MatchInfoResponseListener implements Response.Listener {
    public final MatchInfoFragment matchInfoFragment;

    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        try {
            JSONObject jsonObject1=jsonObject.getJSONObject("matchInfo");
            // Each getString throws JSONException on a missing key. One absent field skips the
            // remaining setters and bindMatch, so the loading screen stays visible.
            matchInfoFragment.matchModel.setTitle(jsonObject1.getString("title"));
            matchInfoFragment.matchModel.setMatchId(jsonObject1.getString("matchId"));
            matchInfoFragment.matchModel.setMatch_level(jsonObject1.getString("matchLevel"));
            matchInfoFragment.matchModel.setVenue_news(jsonObject1.getString("venue"));
            matchInfoFragment.matchModel.setUmpire(jsonObject1.getString("umpires"));
            matchInfoFragment.matchModel.setThird_umpire(jsonObject1.getString("thirdUmpire"));
            matchInfoFragment.matchModel.setToss(jsonObject1.getString("toss"));
            matchInfoFragment.matchModel.setStatus(jsonObject1.getString("status"));
            matchInfoFragment.matchModel.setResult_news(jsonObject1.getString("result"));
            matchInfoFragment.matchModel.setRelatedName(jsonObject1.getString("relatedName"));
            matchInfoFragment.matchModel.setMatch_referee(jsonObject1.getString("matchrefere"));
            // startDateTime is stored after passing through DateUtils.parseApiDate. bindMatch later
            // passes the stored value through DateUtils.formatDate for display.
            matchInfoFragment.matchModel.setDate_time(DateUtils.parseApiDate(jsonObject1.getString("startDateTime")));
            matchInfoFragment.matchModel.setTeam1Name(jsonObject1.getString("team1Name"));
            matchInfoFragment.matchModel.setTeam2Name(jsonObject1.getString("team2Name"));
            // Short names set here and in MatchDetailResponseListener overwrite each other, so
            // whichever response arrives later wins.
            matchInfoFragment.matchModel.setSteam1(jsonObject1.getString("teamAShortName"));
            matchInfoFragment.matchModel.setSteam2(jsonObject1.getString("teamBShortName"));
            // Logos are overwritten only when both url1 and url2 are present. Otherwise any values
            // set by the detail response remain.
            if (jsonObject1.has("url1") && jsonObject1.has("url2") ){
                matchInfoFragment.matchModel.setTeam1_image_url(jsonObject1.getString("url1"));
                matchInfoFragment.matchModel.setTeam2_image_url(jsonObject1.getString("url2"));
            }

            if(matchInfoFragment.matchModel !=null) {
                MatchInfoFragment.bindMatch(matchInfoFragment);
            }



        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("CRIC_ID"," error", e);
        }
    }

    public MatchInfoResponseListener(MatchInfoFragment matchInfoFragment) {

        this.matchInfoFragment = matchInfoFragment;
    }
}
