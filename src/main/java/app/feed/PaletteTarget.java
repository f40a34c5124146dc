package app.feed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.telnetec.liveline.R;

/**
 * Tints one match row from its team image. The color is also written to the adapter's shared
 * one-slot bgColors, so the last result to arrive is what that slot holds.
 */
public class PaletteTarget extends CustomTarget<Bitmap> {
    public final MatchListAdapter adapter;
    public final MatchListAdapter.MatchViewHolder holder;
    public final int position;

    public PaletteTarget(MatchListAdapter adapter, MatchListAdapter.MatchViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    /**
     * Empty, so the row background stays as last set.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {

    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        String hexColor;
        // A recycled bitmap cannot be read, so it gets the fixed fallback color and the slot is
        // reset to 0. The bitmap stays the image loader's, which may hand it out again, so it is
        // read but never recycled here.
        if (!resource.isRecycled()) {
            Palette p = Palette.from(resource).generate();
            adapter.bgColors[0] = p.getDominantColor(ContextCompat.getColor(adapter.context, R.color.charcoal_light));

            // six hex digits RRGGBB, zero-padded, behind the 0x50 alpha
            String color = Integer.toHexString(0x1000000 | (adapter.bgColors[0] & 0xFFFFFF)).substring(1);
            // Example: 0xFF0A0B0C keeps 0x0A0B0C, formats as "0a0b0c" and becomes "#500a0b0c".
            hexColor = "#50" + color;
        } else {
            adapter.bgColors[0] = 0;
            hexColor = "#50282a3b";
        }
        // Color.parseColor reads this as #AARRGGBB, so both branches must produce eight hex
        // digits.
        holder.rowLayout.setBackgroundColor(Color.parseColor(hexColor));
        Log.d("COLOR", hexColor+" pos" + position);
    }
}
