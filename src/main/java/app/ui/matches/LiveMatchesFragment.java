package app.ui.matches;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.LiveMatchAdapter;
import app.feed.TabPagerAdapter;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.MetadataChanges;
import com.google.firebase.firestore.Query;

import com.telnetec.liveline.R;
import com.telnetec.liveline.models.LiveMatchModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the matches marked live in the "matches" collection and keeps the
 * live tab title count up to date.
 */
public class LiveMatchesFragment extends Fragment {
    public RecyclerView recyclerView;
    public LiveMatchAdapter adapter;
    public TabPagerAdapter tabs;
    public LinearLayout loadingLayout;
    public FirebaseFirestore db = FirebaseFirestore.getInstance();
    public ListenerRegistration listenerRegistration;
    public List<LiveMatchModel> liveMatches = new ArrayList<>();
    private LiveMatchesFragmentListener mListener;

    /**
     * The tab adapter is kept so the snapshot listener can rewrite the live tab title. It may be
     * null, and the listener checks for that.
     */
    public LiveMatchesFragment(TabPagerAdapter liveTabs) {
        tabs = liveTabs;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only documents with isLive equal to true are included. EXCLUDE means metadata-only
        // changes do not fire the listener.
        Query matches = db.collection("matches").whereEqualTo("isLive", true);
        LiveMatchesEventListener listener = new LiveMatchesEventListener(this);
        // The registration is kept so onStop() can remove it. Each call adds a new listener, so calls
        // must pair with onStop() or listeners pile up. The listener uses loadingLayout and adapter, so
        // both must be set before the first snapshot arrives.
        listenerRegistration = matches.addSnapshotListener(MetadataChanges.EXCLUDE, listener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_live_matches, container, false);
        recyclerView = rootView.findViewById(R.id.Live_Recyclerview);
        loadingLayout = rootView.findViewById(R.id.lottie_RL);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new LiveMatchAdapter(liveMatches, this.getContext());
        recyclerView.setAdapter(adapter);
        //Set your Layout Animation
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this.getContext(), R.anim.item_animation_from_bottom);
        recyclerView.setLayoutAnimation(controller);
        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
        // listenerRegistration is null unless onStart() has run before this.
        listenerRegistration.remove();
    }
    @Override
    public void onDetach() {
        super.onDetach();
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof LiveMatchesFragmentListener) {
            mListener = (LiveMatchesFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }
    public interface LiveMatchesFragmentListener {
    }
}
