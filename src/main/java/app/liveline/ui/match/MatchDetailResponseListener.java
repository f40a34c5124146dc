/*
 * Handles the match-detail response by copying each team's logo URL and short name from the
 * "matchDetail" array into the fragment's shared model, then calling showTeams to redraw them.
 */
package app.liveline.ui.match;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchDetailResponseListener implements Response.Listener<JSONObject> {

    public final MatchInfoFragment matchInfoFragment;

    @Override
    public void onResponse(JSONObject jsonObject) {

        try {
            JSONArray jsonArray = jsonObject.getJSONArray("matchDetail");


            // Every element writes to the same model fields and calls showTeams, so when there are
            // several elements the last one's values are the ones that remain.
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject post = jsonArray.getJSONObject(i);
                matchInfoFragment.matchModel.setTeam1_image_url(post.getString("url1"));
                matchInfoFragment.matchModel.setTeam2_image_url(post.getString("url2"));
                matchInfoFragment.matchModel.setSteam1(post.getString("s_team1"));
                matchInfoFragment.matchModel.setSteam2(post.getString("s_team2"));
                matchInfoFragment.showTeams();



            }


        } catch (JSONException e) {
            // A missing array or key ends parsing here. Fields already copied from earlier
            // elements stay in the model.
            e.printStackTrace();
            Log.d("CRIC_ID"," id", e);
        }
    }

    public MatchDetailResponseListener(MatchInfoFragment matchInfoFragment) {

        this.matchInfoFragment = matchInfoFragment;
    }
}
