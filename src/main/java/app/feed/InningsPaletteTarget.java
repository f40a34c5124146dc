/*
 * Acts as the image loader's target for a live match row's bitmap. When the bitmap arrives,
 * Palette finds its dominant color, with charcoal_light as the default, and stores it in
 * colorHolder[0]. holder.mainRow is then painted with that color at alpha 0x50, while a recycled
 * bitmap gets a fixed color instead.
 */
package app.feed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.telnetec.liveline.R;

/**
 * Tints a live match row the same way as PaletteTarget. The color is stored in the slot returned
 * by LiveMatchAdapter.colorHolder.
 */
public class InningsPaletteTarget extends CustomTarget<Bitmap> {
    public final LiveMatchAdapter adapter;
    public final LiveMatchAdapter.LiveMatchViewHolder holder;

    public InningsPaletteTarget(LiveMatchAdapter adapter, LiveMatchAdapter.LiveMatchViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {

    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        String hexColor;
        if (!resource.isRecycled()) {
            Palette p = Palette.from(resource).generate();
            adapter.colorHolder[0] = p.getDominantColor(ContextCompat.getColor(adapter.context, R.color.charcoal_light));

            // six hex digits RRGGBB, zero-padded, behind the 0x50 alpha
            String color = Integer.toHexString(0x1000000 | (adapter.colorHolder[0] & 0xFFFFFF)).substring(1);
            // For a dominant color of 0xFF0A1B2C, the mask keeps 0x0A1B2C and the OR gives
            // 0x10A1B2C. toHexString yields 10a1b2c and dropping the leading 1 leaves 0a1b2c, so
            // the row gets #500a1b2c.
            hexColor = "#50" + color;
        } else {
            hexColor = "#50282a3b";
        }
        holder.mainRow.setBackgroundColor(Color.parseColor(hexColor));
    }
}
