/*
 * Mirrors each Firestore query snapshot into the owning LiveMatchesFragment by reading and writing
 * its public fields directly. Each event clears owner.liveMatches and refills it from the existing
 * documents, rewrites the second tab title with the new count, switches the loading layout on when
 * the list is empty, and refreshes the adapter. The owner's views and adapter must exist before
 * the first event arrives.
 */
package app.ui.matches;

import android.util.Log;
import android.view.View;

import app.feed.TabPagerAdapter;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import com.telnetec.liveline.models.LiveMatchModel;

public class LiveMatchesEventListener implements EventListener<QuerySnapshot> {
    public final LiveMatchesFragment owner;

    public LiveMatchesEventListener(LiveMatchesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(QuerySnapshot value, FirebaseFirestoreException error) {
        // On a listen error Firestore delivers no snapshot
        if (value == null) {
            return;
        }
        // Each snapshot holds the full query result, so the list is rebuilt rather than patched.
        owner.liveMatches.clear();
        for (DocumentSnapshot doc : value.getDocuments()) {
            if (doc.exists()) {
                LiveMatchModel match = doc.toObject(LiveMatchModel.class);
                owner.liveMatches.add(match);
                String err = "NO MODEL ERROR " + match.getT1s();
                Log.d("GOUSE", err);
            } else {
                String err = "NO MODEL ERROR " + "NOT EXISTS";
                Log.d("GOUSE", err);
            }
        }
        if (owner.tabs != null) {
            TabPagerAdapter ptrAdapter = owner.tabs;
            String title = "Live (" + owner.liveMatches.size() + ")";
            // Index 1 is taken as the live tab, so titles needs at least two entries; with three
            // live documents the title becomes "Live (3)".
            ptrAdapter.titles.remove(1);
            ptrAdapter.titles.add(1, title);
            ptrAdapter.notifyDataSetChanged();
            Log.d("GOUSE", ptrAdapter.titles.get(1) + " ---");
        }
        if (owner.liveMatches.isEmpty()) {
            owner.loadingLayout.setVisibility(View.VISIBLE);
        } else {
            owner.loadingLayout.setVisibility(View.GONE);
        }
        owner.adapter.matches = owner.liveMatches;
        owner.adapter.notifyDataSetChanged();
    }
}
