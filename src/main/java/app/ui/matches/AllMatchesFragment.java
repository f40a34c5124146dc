/*
 * Shows upcoming matches, fetched over HTTP with Volley, in a list the user can pull down to
 * refresh. onCreateView inflates the layout, binds the views, wraps the shared matches list in a
 * MatchListAdapter, creates the request queue and runs the first fetchMatches; each pull-down runs
 * fetchMatches again. On a response, the listener rebuilds matches in place from three JSON
 * arrays, sorts it, hides the loading screen, notifies the adapter and replays the row animation.
 * On an error, the listener hides the loading screen, stops the spinner and shows a toast.
 * onDestroyView cancels this fragment's tagged requests and stops the queue.
 */
package app.ui.matches;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.toolbox.Volley;
import app.util.DateUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import com.telnetec.liveline.R;
import com.telnetec.liveline.models.AllMatchesModel;

import app.feed.MatchListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link AllMatchesFragment.OnFragmentInteractionListener} interface.
 */
public class AllMatchesFragment extends Fragment {
    /**
     * Passed to the adapter and changed in place by fetchMatches, so every clear or add
     * here must be followed by adapter.notifyDataSetChanged().
     */
    public RecyclerView recyclerView;
    public MatchListAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Holds the only list instance the adapter sees, so it is never reassigned, only cleared and
     * refilled.
     */
    public List<AllMatchesModel> matches = new ArrayList<>();
    public RequestQueue requestQueue;
    public RelativeLayout loadingScreen;
    private OnFragmentInteractionListener mListener;
    public View rootView;

    public AllMatchesFragment() {
        // Required empty public constructor
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two values read here are local to this block, so they have no effect on the
        // fragment.
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows the loading screen and sends a GET. The response replaces the list:
     * Test entries first, then T20, then one-day, then a sort. rootView and requestQueue must both
     * be set before this runs.
     */
    public final void fetchMatches() {
        rootView.findViewById(R.id.loading_screen).setVisibility(View.VISIBLE);
        // A GET with no body; a reply whose body is not a JSON object goes to the error listener
        // instead of onResponse.
        final JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, "https://api.matchdata.example/upcomingMatch", null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Cleared before parsing so each fetch replaces the old entries instead of
                // appending to them; this also happens when parsing later fails.
                matches.clear();
                try {
                    // All three keys must be present. If one is missing, parsing throws before
                    // anything is added, so the list stays empty.
                    JSONArray testArray = response.getJSONArray("upcomingTest");
                    JSONArray t20Array = response.getJSONArray("upcomingT20");
                    JSONArray oneDayArray = response.getJSONArray("upcomingOneDay");
                    // getString throws JSONException when an entry lacks any of these keys, which
                    // ends the remaining loops and skips the sort, leaving only the entries
                    // already added.
                    for (int i = 0; i < testArray.length(); i++) {
                        JSONObject object = testArray.getJSONObject(i);
                        AllMatchesModel matchesModel = new AllMatchesModel();
                        matchesModel.setMatchId(object.getString("key"));
                        matchesModel.setMatchType(object.getString("match_type"));
                        // Every occurrence of "Test" is removed, so a name of "2nd Test" is stored
                        // as "2nd " with its trailing space.
                        matchesModel.setMatchNum(object.getString("match_name").replace("Test", ""));
                        matchesModel.setTeam1Name(object.getString("team1"));
                        matchesModel.setTeam2Name(object.getString("team2"));
                        matchesModel.setSteam1(object.getString("s_team1"));
                        matchesModel.setSteam2(object.getString("s_team2"));
                        //Converting Date and Time in our format:
                        Date resultDateTime = DateUtils.parseApiDate(object.getString("date"));
                        matchesModel.setDate_time(resultDateTime);
                        matchesModel.setResult(object.getString("result"));
                        matchesModel.setTeam1_score(object.getString("team_a_score"));
                        matchesModel.setTeam2_score(object.getString("team_b_score"));
                        matchesModel.setTeam1_wickets(object.getString("team_a_wicket"));
                        matchesModel.setTeam2_wickets(object.getString("team_b_wicket"));
                        matchesModel.setTeam1_overs(object.getString("team_a_over"));
                        matchesModel.setTeam2_overs(object.getString("team_b_over"));
                        matchesModel.setTeam1_image_url(object.getString("url1"));
                        matchesModel.setTeam2_image_url(object.getString("url2"));
                        matches.add(matchesModel);
                    }
                    // Maps the same keys as the Test loop; only the match name handling differs.
                    for (int i = 0; i < t20Array.length(); i++) {
                        JSONObject object = t20Array.getJSONObject(i);
                        AllMatchesModel matchesModel = new AllMatchesModel();
                        matchesModel.setMatchType(object.getString("match_type"));
                        // T20 names drop every "Match", so "3rd Match" becomes "3rd ". One-day
                        // names are kept whole.
                        matchesModel.setMatchNum(object.getString("match_name").replace("Match", ""));
                        matchesModel.setMatchId(object.getString("key"));
                        matchesModel.setTeam1Name(object.getString("team1"));
                        matchesModel.setTeam2Name(object.getString("team2"));
                        matchesModel.setSteam1(object.getString("s_team1"));
                        matchesModel.setSteam2(object.getString("s_team2"));
                        matchesModel.setDate_time(DateUtils.parseApiDate(object.getString("date")));
                        matchesModel.setResult(object.getString("result"));
                        matchesModel.setTeam1_score(object.getString("team_a_score"));
                        matchesModel.setTeam2_score(object.getString("team_b_score"));
                        matchesModel.setTeam1_wickets(object.getString("team_a_wicket"));
                        matchesModel.setTeam2_wickets(object.getString("team_b_wicket"));
                        matchesModel.setTeam1_overs(object.getString("team_a_over"));
                        matchesModel.setTeam2_overs(object.getString("team_b_over"));
                        matchesModel.setTeam1_image_url(object.getString("url1"));
                        matchesModel.setTeam2_image_url(object.getString("url2"));
                        matches.add(matchesModel);
                    }
                    // Same keys again; the match name is stored unchanged.
                    for (int i = 0; i < oneDayArray.length(); i++) {
                        JSONObject object = oneDayArray.getJSONObject(i);
                        AllMatchesModel matchesModel = new AllMatchesModel();
                        matchesModel.setMatchType(object.getString("match_type"));
                        matchesModel.setMatchNum(object.getString("match_name"));
                        matchesModel.setMatchId(object.getString("key"));
                        matchesModel.setTeam1Name(object.getString("team1"));
                        matchesModel.setTeam2Name(object.getString("team2"));
                        matchesModel.setSteam1(object.getString("s_team1"));
                        matchesModel.setSteam2(object.getString("s_team2"));
                        matchesModel.setDate_time(DateUtils.parseApiDate(object.getString("date")));
                        matchesModel.setResult(object.getString("result"));
                        matchesModel.setTeam1_score(object.getString("team_a_score"));
                        matchesModel.setTeam2_score(object.getString("team_b_score"));
                        matchesModel.setTeam1_wickets(object.getString("team_a_wicket"));
                        matchesModel.setTeam2_wickets(object.getString("team_b_wicket"));
                        matchesModel.setTeam1_overs(object.getString("team_a_over"));
                        matchesModel.setTeam2_overs(object.getString("team_b_over"));
                        matchesModel.setTeam1_image_url(object.getString("url1"));
                        matchesModel.setTeam2_image_url(object.getString("url2"));
                        matches.add(matchesModel);
                    }
                    // The final order comes from AllMatchesModel's compareTo, not from the array
                    // order; Collections.sort is stable, so entries that compare equal keep their
                    // Test, T20, one-day order.
                    Collections.sort(matches);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after a JSONException too, so a partial list is still shown, uncovered by
                // the loading screen, and the refresh spinner still stops.
                loadingScreen.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                // The controller is loaded again and scheduled so the fall-down animation replays
                // on the next layout, making the rows animate in after every successful response
                // and not only on first display.
                LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(AllMatchesFragment.this.getContext(),R.anim.layout_animation_fall_down);
                recyclerView.setLayoutAnimation(controller);
                recyclerView.scheduleLayoutAnimation();
                // Stops the pull-to-refresh spinner; when the fetch came from onCreateView the
                // spinner was never started, and the call just leaves it off.
                refreshLayout.setRefreshing(false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error path leaves matches untouched, so the rows from the last successful
                // response stay on screen.
                error.printStackTrace();
                refreshLayout.setRefreshing(false);
                loadingScreen.setVisibility(View.GONE);
                // The toast takes its context from the loading screen view instead of from the
                // fragment.
                Toast.makeText(loadingScreen.getContext(), R.string.load_failed, Toast.LENGTH_SHORT).show();
            }
        });
        // Tagged so that onDestroyView can cancel it.
        request.setTag(this);
        // Volley runs the request on its own threads and calls both listeners back on the main
        // thread, which is why they can touch views directly.
        requestQueue.add(request);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_all_matches, container, false);
        recyclerView = rootView.findViewById(R.id.All_matches_recyclerview);
        refreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        // This is the same view that fetchMatches makes visible through rootView, so showing and
        // hiding act on one element.
        loadingScreen = rootView.findViewById(R.id.loading_screen);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets the same list instance that fetchMatches clears and refills, so those
        // changes reach the screen only after notifyDataSetChanged.
        adapter = new MatchListAdapter(matches, this.getContext());
        recyclerView.setAdapter(adapter);
        //Set your Layout Animation
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this.getContext(),R.anim.layout_animation_fall_down);
        // Set before the first layout so the initial rows animate; later refreshes reschedule it
        // from the response listener.
        recyclerView.setLayoutAnimation(controller);

        //Refresh on Pull
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each pull sends a new request even if an earlier one is still pending; every one
                // of them clears and refills the same list.
                fetchMatches();
            }
        });
        // Must be created before the fetchMatches call below, which adds its request to this
        // queue; a new queue is built each time the view is created.
        requestQueue = Volley.newRequestQueue(this.getContext());
        //Calling fetchMatches method
        fetchMatches();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A response that arrived after the fragment left would need its missing context, and a
        // new view makes a new queue, so this view's request is cancelled and its queue stopped.
        requestQueue.cancelAll(this);
        // Stopping halts the queue's dispatcher threads, so this queue is not used again; the next
        // onCreateView builds a fresh one.
        requestQueue.stop();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the interface throws, so any hosting
        // activity must declare it.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }


    /**
     * Has no methods, so the check in onAttach only enforces that the host declares this type.
     */
    public interface OnFragmentInteractionListener {

    }
}
