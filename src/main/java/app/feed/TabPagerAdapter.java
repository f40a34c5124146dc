package app.feed;

import androidx.fragment.app.Fragment;

import b.j.a.j;
import b.j.a.r;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends r {

    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    public TabPagerAdapter(j fm) {
        super(fm);
    }

    /**
     * The page count equals the fragments list size; titles is not consulted here.
     */
    @Override
    public int a() {
        return fragments.size();
    }
}
