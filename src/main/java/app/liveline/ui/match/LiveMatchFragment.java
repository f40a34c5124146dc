/*
 * Builds the live-match screen: onCreateView inflates the layout, stores each score, batsman,
 * bowler, market and session view in a public field, then fades the loading overlay out. onCreate
 * must run before onStart, because it sets docId, and onStart uses that id to subscribe to the
 * match document and hands this fragment to a LiveMatchUpdater. The host activity has to implement
 * FragmentInteractionListener or attaching fails. No code in this class writes text into the
 * views.
 */
package app.liveline.ui.match;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.MetadataChanges;

import com.telnetec.liveline.R;
import com.telnetec.liveline.models.LiveMatchModel;

/**
 * Shows one match's live score. The match document id comes from the fragment arguments, and onStart()
 * listens to that document in the "matches" collection.
 */
public class LiveMatchFragment extends Fragment {

    /**
     * Argument key under which the match document id is read in onCreate(Bundle).
     */
    private static final String ARG_PARAM1 = "docId";
    /**
     * Public view fields, all assigned in onCreateView from the inflated layout; they stay null
     * until that method has run, and being public they can be reached from outside the class.
     */
    public TextView nonBattingSecondInningsScore, batsman1Fours, batsman2Fours, batsman1Sixes, batsman2Sixes, currentInning, currentOtherInnings, currentNonBattingFirstInnings, currentNonBattingSecondInnings, batsman1StrikeRate, batsman2StrikeRate, bowlerName, bowlerOver, bowlerRun, tossOrTarget, bowlerWicket, bowlerEconomyRate, requiredRunRate;

    /**
     * Containers for whole sections of the layout, bound in onCreateView alongside the text views.
     */
    public LinearLayout marketRateLayout, sessionsLayout, drawMarketLayout, nonBattingFirstInningLayout, nonBattingSecondInningLayout, battingOtherInningLayout;

    /**
     * Root of the inflated fragment_match_live layout; every findViewById in onCreateView searches
     * under it.
     */
    public View rootView;

    /**
     * Obtained when the fragment object is constructed, so the Firestore instance is ready before
     * onStart uses it.
     */
    public FirebaseFirestore firestore = FirebaseFirestore.getInstance();

    /**
     * Match document id taken from the fragment arguments; it stays null when the fragment is
     * created without arguments.
     */
    public String docId;
    public LiveMatchModel matchModel = new LiveMatchModel();
    public RelativeLayout loadingScreen;
    public TextView matchName, lastSixBalls, liveCommentary, onBatting, runsAndWickets, currentRunRate, overs, rate1, rate2, session1, sessionOvers, session2, runForSession, ballForSession, batsman1, batsman2, batsman1Run, batsman2Run, onNonBatting, favTeam, currentRunsAndWickets, currentOtherScoreWickets, nonBattingFirstScoreWickets, t2Overs, t2RunsAndWickets;

    public TextView drawMarketText, drawLay, drawBack;
    /**
     * Handle to the "timer" preferences file, set in onCreateView.
     */
    public SharedPreferences preferences;

    /**
     * Android recreates fragments through this public no-argument constructor, so the match id has
     * to arrive through arguments rather than constructor parameters.
     */
    public LiveMatchFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The empty branch means the check is the only use: a host that does not implement
        // FragmentInteractionListener makes attachment throw a RuntimeException.
        if (context instanceof FragmentInteractionListener) {
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() returns null when no Bundle was set, in which case docId keeps its
        // default of null.
        Bundle args = getArguments();
        if (args != null) {
            docId = args.getString(ARG_PARAM1);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listen for changes to this match's document
        CollectionReference matches = firestore.collection("matches");
        // A new updater is made on each onStart and receives this fragment itself as its argument.
        // The document call below needs docId already set from the arguments, since Firestore does
        // not accept a null document path.
        LiveMatchUpdater listener = new LiveMatchUpdater(this);
        // Fixed to EXCLUDE, so metadata-only changes do not fire the listener.
        matches.document(docId).addSnapshotListener(MetadataChanges.EXCLUDE, listener);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }



    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The "timer" file is readable only by this app.
        preferences = getContext().getSharedPreferences(
                "timer", Context.MODE_PRIVATE);
        preferences.getBoolean("timerstarted", false);

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here as well would give the view two parents.
        rootView = inflater.inflate(R.layout.fragment_match_live, container, false);
        drawMarketLayout = rootView.findViewById(R.id.draw_market_layout);
        drawMarketText = rootView.findViewById(R.id.draw_market_tv);
        drawLay = rootView.findViewById(R.id.draw_lay);
        drawBack = rootView.findViewById(R.id.draw_back);
        currentRunsAndWickets = rootView.findViewById(R.id.current_runs_and_wickets);
        currentOtherScoreWickets = rootView.findViewById(R.id.current_other_score_wickets);
        nonBattingFirstScoreWickets = rootView.findViewById(R.id.non_batting_FI_score_wickets);
        nonBattingSecondInningsScore = rootView.findViewById(R.id.non_batting_SI_score_wickets);
        nonBattingFirstInningLayout = rootView.findViewById(R.id.non_batting_FInning);
        nonBattingSecondInningLayout = rootView.findViewById(R.id.non_batting_SInning);
        LinearLayout battingInningLayout = rootView.findViewById(R.id.batting_inning);
        battingOtherInningLayout = rootView.findViewById(R.id.batting_other_inning);
        currentInning = rootView.findViewById(R.id.current_inning);
        currentOtherInnings = rootView.findViewById(R.id.current_other_innings);
        currentNonBattingFirstInnings = rootView.findViewById(R.id.current_non_batting_FI);
        currentNonBattingSecondInnings = rootView.findViewById(R.id.current_non_batting_SI);


        LinearLayout teams = rootView.findViewById(R.id.teams);
        loadingScreen = rootView.findViewById(R.id.loading_screen);
        marketRateLayout = rootView.findViewById(R.id.market_rate_layoutLL);
        sessionsLayout = rootView.findViewById(R.id.sessions_LL);

        matchName = rootView.findViewById(R.id.match_name);

        t2Overs = rootView.findViewById(R.id.t2_overs);

        liveCommentary = rootView.findViewById(R.id.live_commentary_tv);
        lastSixBalls = rootView.findViewById(R.id.txtLast6Ball6);
        onBatting = rootView.findViewById(R.id.onBatting);
        runsAndWickets = rootView.findViewById(R.id.runs_and_wickets);

        currentRunRate = rootView.findViewById(R.id.current_run_rate);
        overs = rootView.findViewById(R.id.overs);

        // ------------Market rates-----------------
        rate1 = rootView.findViewById(R.id.txtRate1);
        rate2 = rootView.findViewById(R.id.txtRate2);

        // ----------Sessions------------
        session1 = rootView.findViewById(R.id.txtSession1);
        sessionOvers = rootView.findViewById(R.id.txtSessionOvers);
        session2 = rootView.findViewById(R.id.txtSession2);
        runForSession = rootView.findViewById(R.id.txtRunForSession);
        ballForSession = rootView.findViewById(R.id.txtBallForSession);

        //---------------Batsman card--------------
        batsman1 = rootView.findViewById(R.id.txtBatsman1);
        batsman2 = rootView.findViewById(R.id.txtBatsman2);
        batsman1Run = rootView.findViewById(R.id.txtBatsman1Run);
        batsman2Run = rootView.findViewById(R.id.txtBatsman2Run);
        batsman1Fours = rootView.findViewById(R.id.txtBatsman1Fours);
        batsman2Fours = rootView.findViewById(R.id.txtBatsman2Fours);
        batsman1Sixes = rootView.findViewById(R.id.txtBatsman1Sixs);
        batsman2Sixes = rootView.findViewById(R.id.txtBatsman2Sixs);
        batsman1StrikeRate = rootView.findViewById(R.id.txtBatsman1StrikeRate);
        batsman2StrikeRate = rootView.findViewById(R.id.txtBatsman2StrikeRate);

        //----------------Bowlers card-----------------
        bowlerName = rootView.findViewById(R.id.txtBowler);
        bowlerOver = rootView.findViewById(R.id.txtBowlerOver);
        bowlerRun = rootView.findViewById(R.id.txtBowlerRun);
        bowlerWicket = rootView.findViewById(R.id.txtBowlerWicket);
        bowlerEconomyRate = rootView.findViewById(R.id.txtBowlerEconomyRate);

        favTeam = rootView.findViewById(R.id.txtFavTeam);
        onNonBatting = rootView.findViewById(R.id.onNonBatting);
        t2RunsAndWickets = rootView.findViewById(R.id.t2runs_and_wickets);
        tossOrTarget = rootView.findViewById(R.id.tossOrTarget);
        requiredRunRate = rootView.findViewById(R.id.required_run_rate);


        // A Handler built with no looper uses the current thread's, which is the main thread in
        // onCreateView, so the runnable may touch views. The overlay stays fully opaque for 800 ms
        // and then fades over 500 ms, so it is gone about 1.3 s after the view is created.
        Handler handler = new Handler();

        // Fade out the loading screen after a short delay
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Alpha runs from 1.0, fully opaque, down to 0.0, fully transparent.
                AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
                fadeOut.setDuration(500);
                // The parent still draws a GONE child while it animates, so the fade plays.
                loadingScreen.startAnimation(fadeOut);
                loadingScreen.setVisibility(View.GONE);
            }
        }, 800);
        return rootView;
    }


    /**
     * Marker interface with no methods; onAttach only checks that the host implements it.
     */
    public interface FragmentInteractionListener {
    }
}
