/*
 * Shows the scoreboard for one cricket match as up to four collapsible innings sections: each
 * team's first and second innings, each with batting, bowling and fall-of-wickets lists plus
 * extras, total and did-not-bat text. onCreateView binds every view, gives each RecyclerView an
 * adapter built over one of the field-held ArrayLists, wires the tap-to-collapse headers and
 * pull-to-refresh, creates a Volley queue and starts the first load. loadMatchData fetches one
 * JSON object. For each innings key present, it clears that innings' three lists, refills them
 * through parseBatting, parseBowling and parseFallOfWickets, fills the text views and notifies the
 * adapters. The queue must exist before any load is sent, and it is stopped when the view is
 * destroyed.
 */
package app.liveline.ui.match;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.feed.BatsmanListAdapter;
import app.feed.BowlerListAdapter;
import app.feed.FallOfWicketAdapter;

import com.android.volley.toolbox.Volley;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.JsonObjectRequest;

import com.telnetec.liveline.R;
import com.telnetec.liveline.models.AllMatchesModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link ScoreboardFragment.OnFragmentInteractionListener} interface.
 */
public class ScoreboardFragment extends Fragment {
    /**
     * Match id read from the "param1" argument in onCreate and appended to the request URL on
     * every load. It stays null when the fragment was created without arguments, and string
     * concatenation then puts the text "null" into the URL.
     */
    public String matchId;

    /**
     * Hidden by both the success and the error listener of loadMatchData, so it is cleared once
     * per finished request whatever the outcome. The error listener also borrows its context for
     * the Toast.
     */
    public RelativeLayout loadingScreen;
    /**
     * Twelve backing lists, one per innings (team 1 or 2, first or second innings) and per kind
     * (batsmen, bowlers, fall of wickets). The same instances are handed to the adapters in
     * onCreateView, and loadMatchData only clears and refills them in place, never reassigning
     * them. Replacing a list with a new object would leave its adapter holding the old instance.
     */
    public ArrayList<AllMatchesModel> team1BatsmenData = new ArrayList<>();
    public ArrayList<AllMatchesModel> team2BatsmenData = new ArrayList<>();
    public ArrayList<AllMatchesModel> team1BowlersData = new ArrayList<>();
    public ArrayList<AllMatchesModel> team2BowlersData = new ArrayList<>();
    public ArrayList<AllMatchesModel> team1FallOfWicketsData = new ArrayList<>();
    public ArrayList<AllMatchesModel> team2FallOfWicketsData = new ArrayList<>();
    public ArrayList<AllMatchesModel> team1SecInningsBatsmenData = new ArrayList<>();
    public ArrayList<AllMatchesModel> team2SecInningsBatsmenData = new ArrayList<>();
    public ArrayList<AllMatchesModel> team1SecInningsBowlersData = new ArrayList<>();
    public ArrayList<AllMatchesModel> team2SecInningsBowlersData = new ArrayList<>();
    public ArrayList<AllMatchesModel> team1SecInningsFallOfWicketsData = new ArrayList<>();
    public ArrayList<AllMatchesModel> team2SecInningsFallOfWicketsData = new ArrayList<>();
    /**
     * One adapter per backing list, created in onCreateView and told to rebind by
     * notifyDataSetChanged after each successful response that contains its innings.
     */
    public BatsmanListAdapter team1BatsmenAdapter;
    public BatsmanListAdapter team2BatsmenAdapter;
    public BatsmanListAdapter team1SecInningsBatsmenAdapter;
    public BatsmanListAdapter team2SecInningsBatsmenAdapter;
    public BowlerListAdapter team1BowlersAdapter;
    public BowlerListAdapter team2BowlersAdapter;
    public BowlerListAdapter team1SecInningsBowlersAdapter;
    public BowlerListAdapter team2SecInningsBowlersAdapter;
    public FallOfWicketAdapter team1FallOfWicketsAdapter;
    public FallOfWicketAdapter team2FallOfWicketsAdapter;
    public FallOfWicketAdapter team1SecInningsFallOfWicketsAdapter;
    public FallOfWicketAdapter team2SecInningsFallOfWicketsAdapter;
    /**
     * The twelve lists on screen, each paired with the adapter and backing list of the same team,
     * innings and kind.
     */
    public RecyclerView team1BatsmenList;
    public RecyclerView team1BowlersList;
    public RecyclerView team1FallOfWicketsList;
    public RecyclerView team2BatsmenList;
    public RecyclerView team2BowlersList;
    public RecyclerView team2FallOfWicketsList;
    public RecyclerView team1SecInningsBatsmenList;
    public RecyclerView team1SecInningsBowlersList;
    public RecyclerView team1SecInningsFallOfWicketsList;
    public RecyclerView team2SecInningsBatsmenList;
    public RecyclerView team2SecInningsBowlersList;
    public RecyclerView team2SecInningsFallOfWicketsList;
    /**
     * The *List layouts are the collapsible bodies that the header click listeners show and hide.
     * The *Layout ones are the whole innings sections (header included), which loadMatchData hides
     * when an innings is absent or has zero runs.
     */
    public LinearLayout team1FirstInningsList, team1SecInningsList, team2FirstInningsList, team2SecInningsList;
    public LinearLayout team1FirstInningsLayout, team1SecInningsLayout, team2FirstInningsLayout, team2SecInningsLayout;
    public TextView team1Extra, team1SecInningsExtra, team2Extra, team2SecInningsExtra;
    public TextView team1DidNotBat, team1SecInningsDidNotBat, team2DidNotBat, team2SecInningsDidNotBat;
    public TextView team1Total, team1SecInningsTotal, team2Total, team2SecInningsTotal;
    public TextView team1Name, team2Name, team1SecInningsName, team2SecInningsName;
    public TextView team1Score, team2Score, team1SecInningsScore, team2SecInningsScore;
    /**
     * Each up/down pair mirrors its section's body: up is shown while the body is VISIBLE, down
     * while it is GONE.
     */
    public ImageView team1UpArrow, team1DownArrow, team2UpArrow, team2DownArrow;
    public ImageView team1SecInningsUpArrow, team1SecInningsDownArrow, team2SecInningsUpArrow, team2SecInningsDownArrow;
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Created fresh in each onCreateView and stopped in onDestroyView. loadMatchData adds to it,
     * so it must be assigned before the first load.
     */
    public RequestQueue requestQueue;

    public ScoreboardFragment() {
        // Required empty public constructor
    }

    // Reads the match id from the fragment arguments
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the match id once per fragment instance; onCreateView then uses it for the first
        // load and for every pull-to-refresh.
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The key "param1" must match the one used by whatever builds this fragment's argument
            // Bundle. A missing key yields null here.
            matchId = arguments.getString("param1");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_match_score_board, container, false);

        AnimationUtils.loadAnimation(getContext(), R.anim.expand_anim);
        AnimationUtils.loadAnimation(getContext(), R.anim.collapse_anim);

        // The lookups below bind every view used later by the listeners and by loadMatchData. Each
        // id must exist in fragment_match_score_board, or the first call on that field throws a
        // NullPointerException.
        loadingScreen = v.findViewById(R.id.loading_screen);

        //INNINGS EXTRA RUN TEXTVIEWS
        team1Extra = v.findViewById(R.id.team1_extra);
        team1Total = v.findViewById(R.id.team1_total);
        team1DidNotBat = v.findViewById(R.id.team1_did_not_bat);

        team2Extra = v.findViewById(R.id.team2_extra);
        team2Total = v.findViewById(R.id.team2_total);
        team2DidNotBat = v.findViewById(R.id.team2_did_not_bat);

        team1SecInningsExtra = v.findViewById(R.id.team1_secInn_extra);
        team1SecInningsTotal = v.findViewById(R.id.team1_secInn_total);
        team1SecInningsDidNotBat = v.findViewById(R.id.team1_secInn_did_not_bat);

        team2SecInningsExtra = v.findViewById(R.id.team2_secInn_extra);
        team2SecInningsTotal = v.findViewById(R.id.team2_secInn_total);
        team2SecInningsDidNotBat = v.findViewById(R.id.team2_secInn_did_not_bat);

        //ARROWS FOR INNINGS
        team1UpArrow = v.findViewById(R.id.team1_uparrow_image);
        team1DownArrow = v.findViewById(R.id.team1_downarrow_image);

        team2UpArrow = v.findViewById(R.id.team2_uparrow_image);
        team2DownArrow = v.findViewById(R.id.team2_downarrow_image);

        team1SecInningsUpArrow = v.findViewById(R.id.team1_secinn_uparrow_image);
        team1SecInningsDownArrow = v.findViewById(R.id.team1_secinn_downarrow_image);

        team2SecInningsUpArrow = v.findViewById(R.id.team2_secinn_uparrow_image);
        team2SecInningsDownArrow = v.findViewById(R.id.team2_secinn_downarrow_image);

        //TEAM NAME INNINGS WISE TEXT VIEWS
        team1Name = v.findViewById(R.id.s_team1_nameSB);
        team2Name = v.findViewById(R.id.s_team2_nameSB);

        team1SecInningsName = v.findViewById(R.id.s_secinn_team1_nameSB);
        team2SecInningsName = v.findViewById(R.id.s_secinn_team2_nameSB);

        swipeRefreshLayout = v.findViewById(R.id.swipe_refresh_layout_SB);

        //INNINGS TEAM 1 & TEAM 2 SCORE
        team1Score = v.findViewById(R.id.s_team1_score_SB);
        team2Score = v.findViewById(R.id.s_team2_score_SB);

        team1SecInningsScore = v.findViewById(R.id.s_team1_secinn_score_SB);
        team2SecInningsScore = v.findViewById(R.id.s_team2_secinn_score_SB);

        //INNINGS LAYOUT VISIBILITY
        team1FirstInningsLayout = v.findViewById(R.id.t1_1_innings_layout);
        team2FirstInningsLayout = v.findViewById(R.id.t2_1_innings_layout);

        team1SecInningsLayout = v.findViewById(R.id.t1_2_innings_layout);
        team2SecInningsLayout = v.findViewById(R.id.t2_2_innings_layout);

        //INNINGS LINEARLAYOUT FIRST
        team1FirstInningsList = v.findViewById(R.id.t1_first_innings_ll);
        team2FirstInningsList = v.findViewById(R.id.t2_first_innings_LL);
        team1SecInningsList = v.findViewById(R.id.t1_second_innings_LL);
        team2SecInningsList = v.findViewById(R.id.t2_second_innings_LL);

        //GET BATSMEN LIST
        team1BatsmenList = v.findViewById(R.id.batmans_recyclerview);
        // Each of the twelve lists gets the same setup: a vertical LinearLayoutManager, an adapter
        // over its field-held ArrayList, and nested scrolling turned off so the list does not
        // scroll on its own inside the page. All lists start empty until loadMatchData fills them.
        LinearLayoutManager team1BatsmenListLayoutManager = new LinearLayoutManager(getContext());
        team1BatsmenList.setLayoutManager(team1BatsmenListLayoutManager);
        team1BatsmenAdapter = new BatsmanListAdapter(team1BatsmenData, getContext());
        team1BatsmenList.setNestedScrollingEnabled(false);
        team1BatsmenList.setAdapter(team1BatsmenAdapter);

        team2BatsmenList = v.findViewById(R.id.team2_batmans_recyclerview);
        LinearLayoutManager team2BatsmenListLayoutManager = new LinearLayoutManager(getContext());
        team2BatsmenList.setLayoutManager(team2BatsmenListLayoutManager);
        team2BatsmenAdapter = new BatsmanListAdapter(team2BatsmenData, getContext());
        team2BatsmenList.setNestedScrollingEnabled(false);
        team2BatsmenList.setAdapter(team2BatsmenAdapter);

        team1SecInningsBatsmenList = v.findViewById(R.id.team1_secinn_batmans_recyclerview);
        LinearLayoutManager team1SecInningsBatsmenListLayoutManager = new LinearLayoutManager(getContext());
        team1SecInningsBatsmenList.setLayoutManager(team1SecInningsBatsmenListLayoutManager);
        team1SecInningsBatsmenAdapter = new BatsmanListAdapter(team1SecInningsBatsmenData, getContext());
        team1SecInningsBatsmenList.setNestedScrollingEnabled(false);
        team1SecInningsBatsmenList.setAdapter(team1SecInningsBatsmenAdapter);

        team2SecInningsBatsmenList = v.findViewById(R.id.team2_secinn_batmans_recyclerview);
        LinearLayoutManager team2SecInningsBatsmenListLayoutManager = new LinearLayoutManager(getContext());
        team2SecInningsBatsmenList.setLayoutManager(team2SecInningsBatsmenListLayoutManager);
        team2SecInningsBatsmenAdapter = new BatsmanListAdapter(team2SecInningsBatsmenData, getContext());
        team2SecInningsBatsmenList.setNestedScrollingEnabled(false);
        team2SecInningsBatsmenList.setAdapter(team2SecInningsBatsmenAdapter);

        //GET BOWLERS LIST
        team1BowlersList = v.findViewById(R.id.bowler_recyclerview);
        LinearLayoutManager team1BowlerListLayoutManager = new LinearLayoutManager(getContext());
        team1BowlersList.setLayoutManager(team1BowlerListLayoutManager);
        team1BowlersAdapter = new BowlerListAdapter(team1BowlersData, getContext());
        team1BowlersList.setNestedScrollingEnabled(false);
        team1BowlersList.setAdapter(team1BowlersAdapter);

        team2BowlersList = v.findViewById(R.id.team2_bowler_recyclerview);
        LinearLayoutManager team2BowlerListLayoutManager = new LinearLayoutManager(getContext());
        team2BowlersList.setLayoutManager(team2BowlerListLayoutManager);
        team2BowlersAdapter = new BowlerListAdapter(team2BowlersData, getContext());
        team2BowlersList.setNestedScrollingEnabled(false);
        team2BowlersList.setAdapter(team2BowlersAdapter);

        team1SecInningsBowlersList = v.findViewById(R.id.team1_secinn_bowler_recyclerview);
        LinearLayoutManager team1SecInningsBowlersListLayoutManager = new LinearLayoutManager(getContext());
        team1SecInningsBowlersList.setLayoutManager(team1SecInningsBowlersListLayoutManager);
        team1SecInningsBowlersAdapter = new BowlerListAdapter(team1SecInningsBowlersData, getContext());
        team1SecInningsBowlersList.setNestedScrollingEnabled(false);
        team1SecInningsBowlersList.setAdapter(team1SecInningsBowlersAdapter);

        team2SecInningsBowlersList = v.findViewById(R.id.team2_secinn_bowler_recyclerview);
        LinearLayoutManager team2SecInningsBowlersListLayoutManager = new LinearLayoutManager(getContext());
        team2SecInningsBowlersList.setLayoutManager(team2SecInningsBowlersListLayoutManager);
        team2SecInningsBowlersAdapter = new BowlerListAdapter(team2SecInningsBowlersData, getContext());
        team2SecInningsBowlersList.setNestedScrollingEnabled(false);
        team2SecInningsBowlersList.setAdapter(team2SecInningsBowlersAdapter);

        //GET FALL OF WICKETS
        team1FallOfWicketsList = v.findViewById(R.id.fall_of_wickets_recyclerview);
        LinearLayoutManager team1FallOfWicketsListLayoutManager = new LinearLayoutManager(getContext());
        team1FallOfWicketsList.setLayoutManager(team1FallOfWicketsListLayoutManager);
        team1FallOfWicketsAdapter = new FallOfWicketAdapter(team1FallOfWicketsData, getContext());
        team1FallOfWicketsList.setNestedScrollingEnabled(false);
        team1FallOfWicketsList.setAdapter(team1FallOfWicketsAdapter);

        team2FallOfWicketsList = v.findViewById(R.id.team2_fall_of_wickets_recyclerview);
        LinearLayoutManager team2FallOfWicketsListLayoutManager = new LinearLayoutManager(getContext());
        team2FallOfWicketsList.setLayoutManager(team2FallOfWicketsListLayoutManager);
        team2FallOfWicketsAdapter = new FallOfWicketAdapter(team2FallOfWicketsData, getContext());
        team2FallOfWicketsList.setNestedScrollingEnabled(false);
        team2FallOfWicketsList.setAdapter(team2FallOfWicketsAdapter);

        team1SecInningsFallOfWicketsList = v.findViewById(R.id.team1_secinn_fall_of_wickets_recyclerview);
        LinearLayoutManager team1SecInningsFallOfWicketsListLayoutManager = new LinearLayoutManager(getContext());
        team1SecInningsFallOfWicketsList.setLayoutManager(team1SecInningsFallOfWicketsListLayoutManager);
        team1SecInningsFallOfWicketsAdapter = new FallOfWicketAdapter(team1SecInningsFallOfWicketsData, getContext());
        team1SecInningsFallOfWicketsList.setNestedScrollingEnabled(false);
        team1SecInningsFallOfWicketsList.setAdapter(team1SecInningsFallOfWicketsAdapter);

        team2SecInningsFallOfWicketsList = v.findViewById(R.id.team2_secinn_fall_of_wickets_recyclerview);
        LinearLayoutManager team2SecInningsFallOfWicketsListLayoutManager = new LinearLayoutManager(getContext());
        team2SecInningsFallOfWicketsList.setLayoutManager(team2SecInningsFallOfWicketsListLayoutManager);
        team2SecInningsFallOfWicketsAdapter = new FallOfWicketAdapter(team2SecInningsFallOfWicketsData, getContext());
        team2SecInningsFallOfWicketsList.setNestedScrollingEnabled(false);
        team2SecInningsFallOfWicketsList.setAdapter(team2SecInningsFallOfWicketsAdapter);

        //VISIBILITY CHANGE TEAM INNINGS
        team1FirstInningsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each header toggles only its own body and arrows. Any state other than VISIBLE,
                // INVISIBLE included, counts as collapsed and is expanded on the next tap.
                if (team1FirstInningsList.getVisibility() == View.VISIBLE) {
                    team1FirstInningsList.setVisibility(View.GONE);
                    team1UpArrow.setVisibility(View.GONE);
                    team1DownArrow.setVisibility(View.VISIBLE);
                } else {
                    team1FirstInningsList.setVisibility(View.VISIBLE);
                    team1UpArrow.setVisibility(View.VISIBLE);
                    team1DownArrow.setVisibility(View.GONE);
                }
            }
        });

        // Same toggle as team 1's first innings, for team 2's first-innings body and arrows.
        team2FirstInningsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (team2FirstInningsList.getVisibility() == View.VISIBLE) {
                    team2FirstInningsList.setVisibility(View.GONE);
                    team2UpArrow.setVisibility(View.GONE);
                    team2DownArrow.setVisibility(View.VISIBLE);
                } else {
                    team2FirstInningsList.setVisibility(View.VISIBLE);
                    team2UpArrow.setVisibility(View.VISIBLE);
                    team2DownArrow.setVisibility(View.GONE);
                }
            }
        });

        // Same toggle for team 1's second-innings body and arrows.
        team1SecInningsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (team1SecInningsList.getVisibility() == View.VISIBLE) {
                    team1SecInningsList.setVisibility(View.GONE);
                    team1SecInningsUpArrow.setVisibility(View.GONE);
                    team1SecInningsDownArrow.setVisibility(View.VISIBLE);
                } else {
                    team1SecInningsList.setVisibility(View.VISIBLE);
                    team1SecInningsUpArrow.setVisibility(View.VISIBLE);
                    team1SecInningsDownArrow.setVisibility(View.GONE);
                }
            }
        });

        // Same toggle for team 2's second-innings body and arrows.
        team2SecInningsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (team2SecInningsList.getVisibility() == View.VISIBLE) {
                    team2SecInningsList.setVisibility(View.GONE);
                    team2SecInningsUpArrow.setVisibility(View.GONE);
                    team2SecInningsDownArrow.setVisibility(View.VISIBLE);
                } else {
                    team2SecInningsList.setVisibility(View.VISIBLE);
                    team2SecInningsUpArrow.setVisibility(View.VISIBLE);
                    team2SecInningsDownArrow.setVisibility(View.GONE);
                }
            }
        });

        // A pull reloads the whole match with the same URL as the first load. The spinner is
        // switched off by either listener in loadMatchData once the request ends.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The URL is rebuilt on each pull from the current matchId field.
                String url = "https://api.scoreboard.example/v2/singleMatchAllData?matchId=" + matchId;
                loadMatchData(url);
            }
        });

        // The queue has to exist before loadMatchData below, which adds its request to it. A pull
        // cannot come earlier, because the view is not on screen until this method returns.
        requestQueue = Volley.newRequestQueue(getContext());
        String url = "https://api.scoreboard.example/v2/singleMatchAllData?matchId=" + matchId;
        // First load for this view. Its response lands asynchronously, after the view has been
        // returned and attached.
        loadMatchData(url);
        Log.d("URL",matchId);
        return v;
    }

    public final void loadMatchData(final String url) {
        // A GET with no request body. Volley delivers both listeners on the main thread, which is
        // why they update views directly.
        JsonObjectRequest matchDataRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject result) {

                // Each of the four innings blocks runs on its own: a missing key hides only that
                // section and leaves its old list contents in place but unseen. For example, a
                // response with only "team1FirstInn" and "team2FirstInn" shows two sections and
                // hides both second-innings ones.
                if (result.has("team1FirstInn")) {

                    // The section is made visible and its lists emptied before parsing. If a
                    // JSONException stops the try part way, the section stays visible with
                    // whatever was filled before the failure. A missing "matchInfo", for instance,
                    // leaves all three lists empty.
                    team1FirstInningsLayout.setVisibility(View.VISIBLE);
                    team1BatsmenData.clear();
                    team1BowlersData.clear();
                    team1FallOfWicketsData.clear();
                    try {
                        JSONObject matchInfo = result.getJSONObject("matchInfo");
                        // The header is the team name plus " 1st Innings", e.g. "Lions" becomes
                        // "Lions 1st Innings".
                        team1Name.setText(matchInfo.getString("team1Name") + " 1st Innings");

                        JSONObject team1FirstInn = result.getJSONObject("team1FirstInn");

                        // The three parse helpers catch their own JSON errors and return a
                        // possibly empty list, so a bad batting array cannot stop bowling or fall
                        // of wickets from being filled.
                        team1BatsmenData.addAll(parseBatting(team1FirstInn));
                        team1BowlersData.addAll(parseBowling(team1FirstInn));
                        team1FallOfWicketsData.addAll(parseFallOfWickets(team1FirstInn));
                        team1DidNotBat.setText(team1FirstInn.getString("didNotBat"));

                        JSONObject scoreData = team1FirstInn.getJSONObject("scoreData");
                        // Extras text is built from six scoreData fields read as strings. For
                        // example, extraRun 12, byeRun 1, legByeRun 2, wideRun 5, noBallRun 3 and
                        // penaltyRun 1 give "12(b 1,lb 2,w 5,nb 3,p 1)".
                        team1Extra.setText(scoreData.getString("extraRun") + "(b " + scoreData.getString("byeRun") + ",lb " + scoreData.getString("legByeRun") + ",w " + scoreData.getString("wideRun") + ",nb " + scoreData.getString("noBallRun") + ",p " + scoreData.getString("penaltyRun") + ")");
                        // Total is runs/wickets(overs). For example, totalRun 145, totalWicket 6
                        // and totalOver "20.0" give "145/6(20.0)".
                        team1Total.setText(scoreData.getString("totalRun") + "/" + scoreData.getString("totalWicket") + "(" + scoreData.getString("totalOver") + ")");

                        // The summary score reads the same fields with getInt, so it shows "145/6"
                        // for the example above. A value that is not numeric throws here and skips
                        // the zero-run check below.
                        team1Score.setText(team1FirstInn.getJSONObject("scoreData").getInt("totalRun") + "/" + team1FirstInn.getJSONObject("scoreData").getInt("totalWicket"));
                        // A zero-run innings hides the whole section again, even though it was
                        // made visible above and its data was parsed.
                        if (team1FirstInn.getJSONObject("scoreData").getInt("totalRun") == 0) {
                            team1FirstInningsLayout.setVisibility(View.GONE);
                        } else {
                            team1FirstInningsLayout.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The notifications sit outside the try, so the adapters rebind even after a
                    // parse failure and show the cleared or partly filled lists.
                    team1BatsmenAdapter.notifyDataSetChanged();
                    team1BowlersAdapter.notifyDataSetChanged();
                    team1FallOfWicketsAdapter.notifyDataSetChanged();
                } else {
                    team1FirstInningsLayout.setVisibility(View.GONE);
                }

                // Same steps as team 1's first innings, using "team2FirstInn" and the "team2Name"
                // from matchInfo.
                if (result.has("team2FirstInn")) {

                    team2FirstInningsLayout.setVisibility(View.VISIBLE);
                    team2BatsmenData.clear();
                    team2BowlersData.clear();
                    team2FallOfWicketsData.clear();
                    try {
                        JSONObject matchInfo = result.getJSONObject("matchInfo");
                        // Header example: team2Name "Tigers" becomes "Tigers 1st Innings".
                        team2Name.setText(matchInfo.getString("team2Name") + " 1st Innings");

                        JSONObject team2FirstInn = result.getJSONObject("team2FirstInn");

                        team2BatsmenData.addAll(parseBatting(team2FirstInn));
                        team2BowlersData.addAll(parseBowling(team2FirstInn));
                        team2FallOfWicketsData.addAll(parseFallOfWickets(team2FirstInn));
                        team2DidNotBat.setText(team2FirstInn.getString("didNotBat"));

                        JSONObject scoreData = team2FirstInn.getJSONObject("scoreData");
                        // Same extras format, e.g. "8(b 0,lb 1,w 4,nb 2,p 1)".
                        team2Extra.setText(scoreData.getString("extraRun") + "(b " + scoreData.getString("byeRun") + ",lb " + scoreData.getString("legByeRun") + ",w " + scoreData.getString("wideRun") + ",nb " + scoreData.getString("noBallRun") + ",p " + scoreData.getString("penaltyRun") + ")");
                        team2Total.setText(scoreData.getString("totalRun") + "/" + scoreData.getString("totalWicket") + "(" + scoreData.getString("totalOver") + ")");

                        // getInt here and getString on the line above read the same totals. A
                        // non-numeric total breaks only this line and what follows in the try.
                        team2Score.setText(team2FirstInn.getJSONObject("scoreData").getInt("totalRun") + "/" + team2FirstInn.getJSONObject("scoreData").getInt("totalWicket"));
                        // Hides team 2's first-innings section when it has no runs yet.
                        if (team2FirstInn.getJSONObject("scoreData").getInt("totalRun") == 0) {
                            team2FirstInningsLayout.setVisibility(View.GONE);
                        } else {
                            team2FirstInningsLayout.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Rebinds team 2's first-innings lists whether or not parsing finished.
                    team2BatsmenAdapter.notifyDataSetChanged();
                    team2BowlersAdapter.notifyDataSetChanged();
                    team2FallOfWicketsAdapter.notifyDataSetChanged();
                } else {
                    team2FirstInningsLayout.setVisibility(View.GONE);
                }

                // Second-innings data lives under "team1SecondInn" and fills the SecInnings lists
                // and views, with " 2nd Innings" in the header.
                if (result.has("team1SecondInn")) {

                    team1SecInningsLayout.setVisibility(View.VISIBLE);
                    team1SecInningsBatsmenData.clear();
                    team1SecInningsBowlersData.clear();
                    team1SecInningsFallOfWicketsData.clear();
                    try {
                        JSONObject matchInfo = result.getJSONObject("matchInfo");
                        // The team name still comes from matchInfo, so both of a team's sections
                        // share one name with different suffixes.
                        team1SecInningsName.setText(matchInfo.getString("team1Name") + " 2nd Innings");

                        JSONObject team1SecondInn = result.getJSONObject("team1SecondInn");

                        // The same parse helpers serve both innings; only the source object and
                        // the target lists differ.
                        team1SecInningsBatsmenData.addAll(parseBatting(team1SecondInn));
                        team1SecInningsBowlersData.addAll(parseBowling(team1SecondInn));
                        team1SecInningsFallOfWicketsData.addAll(parseFallOfWickets(team1SecondInn));
                        team1SecInningsDidNotBat.setText(team1SecondInn.getString("didNotBat"));

                        JSONObject scoreData = team1SecondInn.getJSONObject("scoreData");
                        // Extras and total use the same formats as in the first innings.
                        team1SecInningsExtra.setText(scoreData.getString("extraRun") + "(b " + scoreData.getString("byeRun") + ",lb " + scoreData.getString("legByeRun") + ",w " + scoreData.getString("wideRun") + ",nb " + scoreData.getString("noBallRun") + ",p " + scoreData.getString("penaltyRun") + ")");
                        team1SecInningsTotal.setText(scoreData.getString("totalRun") + "/" + scoreData.getString("totalWicket") + "(" + scoreData.getString("totalOver") + ")");

                        team1SecInningsScore.setText(team1SecondInn.getJSONObject("scoreData").getInt("totalRun") + "/" + team1SecondInn.getJSONObject("scoreData").getInt("totalWicket"));
                        // A zero-run second innings is hidden like a first innings.
                        if (team1SecondInn.getJSONObject("scoreData").getInt("totalRun") == 0) {
                            team1SecInningsLayout.setVisibility(View.GONE);
                        } else {
                            team1SecInningsLayout.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Rebinds team 1's second-innings lists after the refill.
                    team1SecInningsBatsmenAdapter.notifyDataSetChanged();
                    team1SecInningsBowlersAdapter.notifyDataSetChanged();
                    team1SecInningsFallOfWicketsAdapter.notifyDataSetChanged();
                } else {
                    team1SecInningsLayout.setVisibility(View.GONE);
                }

                // Last block: team 2's second innings, under "team2SecondInn".
                if (result.has("team2SecondInn")) {

                    team2SecInningsLayout.setVisibility(View.VISIBLE);
                    team2SecInningsBatsmenData.clear();
                    team2SecInningsBowlersData.clear();
                    team2SecInningsFallOfWicketsData.clear();

                    try {
                        JSONObject matchInfo = result.getJSONObject("matchInfo");
                        // Header example: "Tigers 2nd Innings".
                        team2SecInningsName.setText(matchInfo.getString("team2Name") + " 2nd Innings");

                        JSONObject team2SecInn = result.getJSONObject("team2SecondInn");

                        // Fills the three team 2 second-innings lists from the local team2SecInn
                        // object.
                        team2SecInningsBatsmenData.addAll(parseBatting(team2SecInn));
                        team2SecInningsBowlersData.addAll(parseBowling(team2SecInn));
                        team2SecInningsFallOfWicketsData.addAll(parseFallOfWickets(team2SecInn));
                        team2SecInningsDidNotBat.setText(team2SecInn.getString("didNotBat"));

                        JSONObject scoreData = team2SecInn.getJSONObject("scoreData");
                        // Extras and total follow the same formats as the other three innings.
                        team2SecInningsExtra.setText(scoreData.getString("extraRun") + "(b " + scoreData.getString("byeRun") + ",lb " + scoreData.getString("legByeRun") + ",w " + scoreData.getString("wideRun") + ",nb " + scoreData.getString("noBallRun") + ",p " + scoreData.getString("penaltyRun") + ")");
                        team2SecInningsTotal.setText(scoreData.getString("totalRun") + "/" + scoreData.getString("totalWicket") + "(" + scoreData.getString("totalOver") + ")");

                        team2SecInningsScore.setText(team2SecInn.getJSONObject("scoreData").getInt("totalRun") + "/" + team2SecInn.getJSONObject("scoreData").getInt("totalWicket"));
                        // The zero-run rule applies to this innings as well.
                        if (team2SecInn.getJSONObject("scoreData").getInt("totalRun") == 0) {
                            team2SecInningsLayout.setVisibility(View.GONE);
                        } else {
                            team2SecInningsLayout.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Rebinds team 2's second-innings lists after the refill.
                    team2SecInningsBatsmenAdapter.notifyDataSetChanged();
                    team2SecInningsBowlersAdapter.notifyDataSetChanged();
                    team2SecInningsFallOfWicketsAdapter.notifyDataSetChanged();
                } else {
                    team2SecInningsLayout.setVisibility(View.GONE);
                }

                // The refresh indicator and the loading screen are cleared here, after all four
                // innings are applied, or by the error listener below, which also says so.
                swipeRefreshLayout.setRefreshing(false);
                // Reached only if none of the four blocks throws outside its try; JSON errors
                // inside them are already caught.
                loadingScreen.setVisibility(View.GONE);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request changes none of the lists or sections, so the previous
                // scoreboard stays on screen. Only the spinner and loading screen are cleared and
                // a short message is shown.
                error.printStackTrace();
                swipeRefreshLayout.setRefreshing(false);
                loadingScreen.setVisibility(View.GONE);
                // The Toast uses the loading screen's context instead of the fragment's.
                Toast.makeText(loadingScreen.getContext(), R.string.load_failed, Toast.LENGTH_SHORT).show();
            }
        });
        // The request runs on the queue's own threads; this method returns at once, and the
        // listeners above run later.
        requestQueue.add(matchDataRequest);
    }

    /**
     * Builds a new list from the "battingData" array, one model per batsman, in array order. It
     * returns an empty list when the key is missing, and if the fifth entry lacks a field, only
     * the first four are returned. It never returns null.
     */
    public final ArrayList<AllMatchesModel> parseBatting(JSONObject teamScore) {
        ArrayList<AllMatchesModel> battingData = new ArrayList<>();

        try {
            JSONArray batmansArray = teamScore.getJSONArray("battingData");
            for (int i = 0; i < batmansArray.length(); i++) {
                JSONObject batsmanObject = batmansArray.getJSONObject(i);
                AllMatchesModel batsmen = new AllMatchesModel();
                batsmen.setBatmansName(batsmanObject.getString("name"));
                // Every batting field is read with getString, so numbers in the JSON arrive as
                // text, e.g. 45 becomes "45".
                batsmen.setBatmansRuns(batsmanObject.getString("battingruns"));
                batsmen.setBatmansFours(batsmanObject.getString("battingfours"));
                batsmen.setBatmansSixs(batsmanObject.getString("battingsixes"));
                batsmen.setBatmansStrikeRate(batsmanObject.getString("battingstrike_rate"));
                batsmen.setBatmansball(batsmanObject.getString("battingballs"));
                batsmen.setBattingOut(batsmanObject.getString("batting_out"));
                battingData.add(batsmen);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return battingData;
    }

    /**
     * Same pattern for the "bowlingData" array. Each bowler's name, runs, overs, maidens, wickets
     * and economy are copied as strings, and it stops at the first entry missing any of them.
     */
    public final ArrayList<AllMatchesModel> parseBowling(JSONObject teamScore) {
        ArrayList<AllMatchesModel> bowlingData = new ArrayList<>();
        try {
            JSONArray bowlersArray = teamScore.getJSONArray("bowlingData");
            for (int i = 0; i < bowlersArray.length(); i++) {
                JSONObject bowlerObject = bowlersArray.getJSONObject(i);
                AllMatchesModel bowler = new AllMatchesModel();
                bowler.setBowlerName(bowlerObject.getString("name"));
                bowler.setBowlerRuns(bowlerObject.getString("bowlingrun"));
                bowler.setBowlerOvers(bowlerObject.getString("bowlingover"));
                bowler.setBowlerMaiden(bowlerObject.getString("bowlingmaiden_overs"));
                bowler.setBowlerWickets(bowlerObject.getString("bowlingwickets"));
                bowler.setBowlerEconomyRate(bowlerObject.getString("bowlingeconomy"));
                bowlingData.add(bowler);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bowlingData;
    }

    /**
     * Reads the "fallofWikcets" array under that exact key. A response using any other spelling
     * yields an empty list.
     */
    public final ArrayList<AllMatchesModel> parseFallOfWickets(JSONObject fallOfWicket) {
        ArrayList<AllMatchesModel> wicketsData = new ArrayList<>();
        try {
            JSONArray wicketArray = fallOfWicket.getJSONArray("fallofWikcets");
            for (int i = 0; i < wicketArray.length(); i++) {
                JSONObject wicketObject = wicketArray.getJSONObject(i);
                AllMatchesModel wicket = new AllMatchesModel();
                wicket.setWicketName(wicketObject.getString("playerName"));
                // Combines runs and over into one display string with a trailing space, e.g. runs
                // "87" and wicketOver "12.4" give "87 (12.4) ".
                wicket.setWicketOver(wicketObject.getString("runs") + " (" + wicketObject.getString("wicketOver") + ") ");
                wicketsData.add(wicket);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return wicketsData;
    }

    @Override
    public void onDestroyView() {
        // Runs after super, which is the order Fragment requires for lifecycle callbacks.
        super.onDestroyView();
        // Each view makes its own queue, so this one's threads are stopped with it.
        requestQueue.stop();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that does not implement the empty interface below fails at once
        // with a RuntimeException naming that context.
        if (!(context instanceof OnFragmentInteractionListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * Declares no methods, so implementing it only satisfies the check in onAttach.
     */
    public interface OnFragmentInteractionListener {
    }
}
