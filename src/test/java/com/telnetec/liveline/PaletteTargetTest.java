/*
 * Feeds hand-made bitmaps to PaletteTarget, InningsPaletteTarget and ColorPaletteTarget, calling
 * onResourceReady with a null transition. The rows used are ones the app's own adapters bound in a
 * launched dashboard. Each test waits in firstRow for a list's row 0 and builds the target from
 * that row's adapter and holder. It then checks the row background, the colour stored in the int
 * array and whether the bitmap was recycled. A fresh solid 8×8 bitmap drives the colour path and a
 * recycled one drives the fallback path.
 */
package com.telnetec.liveline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.feed.ColorPaletteTarget;
import app.feed.InningsPaletteTarget;
import app.feed.LiveMatchAdapter;
import app.feed.MatchListAdapter;
import app.feed.NewsAdapter;
import app.feed.NewsClickListener;
import app.feed.PaletteTarget;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telnetec.liveline.ui.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The palette targets, driven as Glide drives them (onResourceReady(bitmap, null)) on the rows the
 * app's own adapters bound in a launched dashboard.
 */
@RunWith(RobolectricTestRunner.class)
public class PaletteTargetTest {

    /** Quantizes to itself in Palette (low three bits of each channel zero) and passes its filter. */
    private static final int COLOR = 0xFF3050A0;
    /**
     * COLOR's RGB with alpha 0x50: 0xFF3050A0 keeps 3050a0 behind the "#50" prefix, giving
     * 0x503050A0.
     */
    private static final int TINT = Color.parseColor("#503050a0");
    /**
     * The background the targets are expected to set when a recycled bitmap yields no colour.
     */
    private static final int FALLBACK = Color.parseColor("#50282a3b");

    private static Bitmap solid() {
        // Every pixel is COLOR, so the only swatch Palette can find is COLOR itself.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(COLOR);
        return bitmap;
    }

    private static Bitmap recycled() {
        Bitmap bitmap = solid();
        // Recycling before the call leaves Palette no usable pixels, which is what sends the
        // targets down their fallback path.
        bitmap.recycle();
        return bitmap;
    }

    private static int background(View view) {
        // Throws ClassCastException if the target set a background that is not a ColorDrawable.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /** Waits until the list's first row is bound and returns its holder. */
    private static RecyclerView.ViewHolder firstRow(DashboardActivity dashboard, int list)
            throws Exception {
        RecyclerView view = dashboard.findViewById(list);
        // The null check comes first because the list may have no adapter yet. The wait also needs
        // row 0's holder, since a count above zero does not mean the row is bound.
        assertTrue(AppHost.waitFor(() -> view.getAdapter() != null
                && view.getAdapter().getItemCount() > 0
                && view.findViewHolderForAdapterPosition(0) != null, 20000));
        return view.findViewHolderForAdapterPosition(0);
    }

    private static DashboardActivity dashboard() {
        AppHost.boot();
        return AppHost.launch(DashboardActivity.class, new Intent());
    }

    /**
     * PaletteTarget on an all-matches row: a fresh bitmap tints the row "#50" + its colour, stores
     * the colour in bgColors[0] and is left unrecycled for the image loader; a recycled one gives
     * the fallback tint and 0.
     */
    @Test
    public void paletteTargetTintsMatchRow() throws Exception {
        DashboardActivity dashboard = dashboard();
        MatchListAdapter.MatchViewHolder holder = (MatchListAdapter.MatchViewHolder)
                firstRow(dashboard, R.id.All_matches_recyclerview);
        MatchListAdapter adapter = (MatchListAdapter) holder.getBindingAdapter();
        Bitmap bitmap = solid();
        // Position 0 matches the row from firstRow, so the colour lands in bgColors[0].
        new PaletteTarget(adapter, holder, 0).onResourceReady(bitmap, null);
        assertEquals(TINT, background(holder.rowLayout));
        assertEquals(COLOR, adapter.bgColors[0]);
        // The target must not recycle the bitmap it was handed.
        assertFalse(bitmap.isRecycled());

        new PaletteTarget(adapter, holder, 0).onResourceReady(recycled(), null);
        assertEquals(FALLBACK, background(holder.rowLayout));
        // Overwrites the COLOR stored by the first call with 0.
        assertEquals(0, adapter.bgColors[0]);
    }

    /**
     * InningsPaletteTarget on a live row: a fresh bitmap tints it and stores the colour in the
     * adapter's colour holder; a recycled one gives the fallback tint and leaves the holder as is.
     */
    @Test
    public void inningsPaletteTargetTintsLiveRow() throws Exception {
        DashboardActivity dashboard = dashboard();
        ((ViewPager) dashboard.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        // The page switch above must come first so that Live_Recyclerview exists when firstRow
        // looks it up.
        LiveMatchAdapter.LiveMatchViewHolder holder = (LiveMatchAdapter.LiveMatchViewHolder)
                firstRow(dashboard, R.id.Live_Recyclerview);
        LiveMatchAdapter adapter = (LiveMatchAdapter) holder.getBindingAdapter();
        Bitmap bitmap = solid();
        new InningsPaletteTarget(adapter, holder).onResourceReady(bitmap, null);
        assertEquals(TINT, background(holder.mainRow));
        assertEquals(COLOR, adapter.colorHolder[0]);
        assertFalse(bitmap.isRecycled());

        new InningsPaletteTarget(adapter, holder).onResourceReady(recycled(), null);
        assertEquals(FALLBACK, background(holder.mainRow));
        // Unlike PaletteTarget, the recycled call keeps colorHolder[0] at the COLOR from the first
        // call instead of writing 0.
        assertEquals(COLOR, adapter.colorHolder[0]);
    }

    /**
     * ColorPaletteTarget on a news row's colour holder: a fresh bitmap stores its dominant colour,
     * which a tap hands to the detail screen as "color", and is left unrecycled; a recycled one
     * stores 0.
     */
    @Test
    public void colorPaletteTargetFillsNewsRowColor() throws Exception {
        DashboardActivity dashboard = dashboard();
        ((BottomNavigationView) dashboard.findViewById(R.id.main_bottom_nav_view))
                .setSelectedItemId(R.id.news);
        NewsAdapter.NewsViewHolder holder = (NewsAdapter.NewsViewHolder)
                firstRow(dashboard, R.id.news_recyclerview);
        // The row's click listener owns both the adapter and the colour holder. Building the
        // target from those fields makes it write into the same array the click reads.
        NewsClickListener listener =
                (NewsClickListener) shadowOf(holder.mainItem).getOnClickListener();
        ColorPaletteTarget target = new ColorPaletteTarget(listener.adapter, listener.colorHolder);
        Bitmap bitmap = solid();
        target.onResourceReady(bitmap, null);
        assertEquals(COLOR, listener.colorHolder[0]);
        assertFalse(bitmap.isRecycled());
        holder.mainItem.performClick();
        // Returns the intent the click started. Its "color" extra must equal the stored colour,
        // and the default of -1 makes a missing extra fail.
        Intent opened = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(COLOR, opened.getIntExtra("color", -1));

        target.onResourceReady(recycled(), null);
        // The same target is reused, so this call overwrites the COLOR the click already passed
        // on.
        assertEquals(0, listener.colorHolder[0]);
    }
}
