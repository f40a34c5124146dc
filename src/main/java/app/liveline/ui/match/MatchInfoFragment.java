/*
 * Shows one match's details. newInstance stores the id in the arguments, and onCreate reads it
 * into matchId. onCreateView binds every view and queues two GET requests for that id on a queue
 * made for this view. The info response fills matchModel and calls bindMatch, which sets all text
 * fields and hides the loading screen. The detail response sets the logo URLs and short names and
 * calls showTeams. Both responses write the same model, and either may arrive first, so the short
 * names come from whichever of the two is handled last.
 */
package app.liveline.ui.match;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.toolbox.Volley;
import app.util.DateUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telnetec.liveline.R;
import com.telnetec.liveline.models.AllMatchesModel;

public class MatchInfoFragment extends Fragment {

    /**
     * Stays null when the fragment has no arguments, because onCreate only reads it when
     * getArguments() returns a bundle.
     */
    public String matchId;
    public TextView team1NameText,team2NameText,dateText,relatedNamesText,titleText,venueText,tossText,umpireText,thirdUmpireText,matchRefereeText,statusText,matchLevelText,resultText,team1ShortNameText,team2ShortNameText;
    public RelativeLayout loadingScreen;
    public ImageView team1Image,team2Image;
    /**
     * Created once with the fragment instance and shared with both response listeners, which write
     * into it. Recreating the view does not reset it.
     */
    public AllMatchesModel matchModel=new AllMatchesModel();
    /**
     * Assigned in onCreateView and stopped in onDestroyView, so a queue exists only while a view
     * exists.
     */
    public RequestQueue requestQueue;


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            matchId = getArguments().getString("param1");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_match_info, container, false);

        team1Image=view.findViewById(R.id.team1_imageINFO);
        team1ShortNameText=view.findViewById(R.id.s_team1INFO);
        team1NameText=view.findViewById(R.id.team1_nameINFO);
        team2NameText=view.findViewById(R.id.team2_nameINFO);
        team2Image=view.findViewById(R.id.team2_imageINFO);
        team2ShortNameText=view.findViewById(R.id.s_team2INFO);
        dateText=view.findViewById(R.id.date_news);
        relatedNamesText=view.findViewById(R.id.relatedNames);
        titleText=view.findViewById(R.id.title);
        venueText=view.findViewById(R.id.venue_news);
        tossText=view.findViewById(R.id.toss);
        umpireText=view.findViewById(R.id.umpire);
        thirdUmpireText=view.findViewById(R.id.third_umpire);
        matchRefereeText=view.findViewById(R.id.match_referee);
        statusText=view.findViewById(R.id.status);
        matchLevelText=view.findViewById(R.id.match_level);
        resultText=view.findViewById(R.id.result_news);

        // Hidden later by bindMatch on success or by MatchInfoErrorListener on failure. The detail
        // request never touches it.
        loadingScreen=view.findViewById(R.id.loading_screen);


    // A new queue is built on each view creation, so requests from an earlier view do not share
    // it.
    requestQueue= Volley.newRequestQueue(getContext());
    String url= "https://api.scores.example/v2/singleMatchAllData?matchId=" + matchId;

        Log.d("CRIC_ID",matchId+" id");
        // The info request's listeners hold this fragment and write straight into its public
        // fields and views.
        JsonObjectRequest matchInfoRequest=new JsonObjectRequest(Request.Method.GET,url,null,new MatchInfoResponseListener(this),new MatchInfoErrorListener(this));

        requestQueue.add(matchInfoRequest);

        String detailUrl="https://api.scores.example/singleMatchDetail?matchKey="+matchId;

        // This request's listeners fill only the logo URLs and short names, and its error listener
        // takes no action.
        JsonObjectRequest matchDetailRequest=new JsonObjectRequest(Request.Method.GET,detailUrl,null,new MatchDetailResponseListener(this),new MatchDetailErrorListener(this));

        // Both requests are now queued. Because they run independently, the short names shown
        // depend on which response is processed last.
        requestQueue.add(matchDetailRequest);


        return view;
    }


    /**
     * Stores the id under "param1", where onCreate reads it back into matchId.
     */
    public static MatchInfoFragment newInstance(String matchId) {
        MatchInfoFragment fragment = new MatchInfoFragment();
        Bundle args = new Bundle();
        args.putString("param1", matchId);
        fragment.setArguments(args);
        return fragment;
    }



    /**
     * Redraws only the short names and the two team logos, with R.drawable.app_icon passed to
     * RequestOptions.placeholder.
     */
    public void showTeams(){

        team1ShortNameText.setText(matchModel.getSteam1());
        team2ShortNameText.setText(matchModel.getSteam2());
        // Short names are set even when getContext() returns null. Only the logo loads are skipped.
        if (getContext()!=null){
            Glide.with(getContext())
                    .load(matchModel. getTeam1_image_url())
                    .apply(new RequestOptions().placeholder(R.drawable.app_icon))
                    .into(team1Image);
            Glide.with(getContext())
                    .load(matchModel.getTeam2_image_url())
                    .apply(new RequestOptions().placeholder(R.drawable.app_icon))
                    .into(team2Image);
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each view makes its own queue, so this one's threads are stopped with it.
        requestQueue.stop();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement OnFragmentInteractionListener throws, so
        // every host activity must declare that interface.
        if (context instanceof OnFragmentInteractionListener) {

        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }


        /**
         * Declares no methods. Hosts implement it only so that the onAttach check passes.
         */
        public interface OnFragmentInteractionListener {

    }

    /**
     * Static and given the fragment explicitly, so listeners can call it with the fragment they
     * hold. It copies every model field into its matching text view.
     */
    public static void bindMatch(MatchInfoFragment matchInfoFragment) {

        if (matchInfoFragment.matchModel !=null){

            matchInfoFragment.team1NameText.setText(matchInfoFragment.matchModel.getTeam1Name());
            matchInfoFragment.team2NameText.setText(matchInfoFragment.matchModel.getTeam2Name());
            matchInfoFragment.team1ShortNameText.setText(matchInfoFragment.matchModel.getSteam1());
            matchInfoFragment.team2ShortNameText.setText(matchInfoFragment.matchModel.getSteam2());
            // The model holds the value already passed through DateUtils.parseApiDate, and here it
            // goes through DateUtils.formatDate for display.
            matchInfoFragment.dateText.setText((DateUtils.formatDate(matchInfoFragment.matchModel.getDate_time())));
            matchInfoFragment.relatedNamesText.setText(matchInfoFragment.matchModel.getRelatedName());
            matchInfoFragment.titleText.setText(matchInfoFragment.matchModel.getTitle());
            matchInfoFragment.venueText.setText(matchInfoFragment.matchModel.getVenue_news());
            matchInfoFragment.tossText.setText(matchInfoFragment.matchModel.getToss());
            matchInfoFragment.umpireText.setText(matchInfoFragment.matchModel.getUmpire());
            matchInfoFragment.thirdUmpireText.setText(matchInfoFragment.matchModel.getThird_umpire());
            matchInfoFragment.matchRefereeText.setText(matchInfoFragment.matchModel.getMatch_referee());
            matchInfoFragment.statusText.setText(matchInfoFragment.matchModel.getStatus());
            matchInfoFragment.matchLevelText.setText(matchInfoFragment.matchModel.getMatch_level());
            matchInfoFragment.resultText.setText(matchInfoFragment.matchModel.getResult_news());

        }
        // Outside the null check, so the loading screen is hidden whether or not the model fields
        // were bound.
        matchInfoFragment.loadingScreen.setVisibility(View.GONE);

    }

}
