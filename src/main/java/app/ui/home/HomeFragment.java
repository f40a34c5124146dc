/*
 * Hosts two match lists in a swipeable pager linked to a tab strip. onCreateView builds a
 * TabPagerAdapter on the child fragment manager, adds the "All" and "Live" pages together with
 * their titles, and connects the TabLayout to the pager. onAttach requires the host to implement
 * OnFragmentInteractionListener.
 */
package app.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.feed.TabPagerAdapter;
import app.ui.matches.AllMatchesFragment;
import app.ui.matches.LiveMatchesFragment;

import com.telnetec.liveline.R;
import com.google.android.material.tabs.TabLayout;

public class HomeFragment extends Fragment {

    public TabLayout tabLayout;
    public ViewPager viewPager;


    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        viewPager = view.findViewById(R.id.viewPager);
        tabLayout = view.findViewById(R.id.tabs);
        // Uses the child fragment manager because the pages are nested inside this fragment.
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        // The live page receives the adapter itself, while the all-matches page is built without
        // arguments.
        LiveMatchesFragment liveMatchesFragment = new LiveMatchesFragment(adapter);
        AllMatchesFragment allMatchesFragment = new AllMatchesFragment();
        // Fragments and titles are appended in pairs, so index 0 is "All" and index 1 is "Live".
        // Adding one list without the other would misalign the tab titles.
        adapter.fragments.add(allMatchesFragment);
        adapter.titles.add("All");
        adapter.fragments.add(liveMatchesFragment);
        adapter.titles.add("Live");
        viewPager.setAdapter(adapter);
        // The tab strip builds one tab per adapter page and takes each label from the adapter's
        // titles.
        tabLayout.setupWithViewPager(viewPager);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement this fragment's
        // OnFragmentInteractionListener throws at attach time.
        if (context instanceof OnFragmentInteractionListener) {

        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    public interface OnFragmentInteractionListener {

    }
}
