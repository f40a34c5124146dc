/*
 * Glide bitmap target that stores the loaded image's dominant color in slot 0 of an array the
 * caller also holds, so other code reading that array later sees the sampled color. When Palette
 * finds no dominant swatch, the charcoal_light resource is written instead.
 */
package app.feed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.telnetec.liveline.R;

public class ColorPaletteTarget extends CustomTarget<Bitmap> {
    public final NewsAdapter adapter;
    public final int[] colorHolder;

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        if (!bitmap.isRecycled()) {
            // Pick a color from the bitmap, falling back to charcoal
            Palette palette = Palette.from(bitmap).generate();
            this.colorHolder[0] = palette.getDominantColor(ContextCompat.getColor(this.adapter.context, R.color.charcoal_light));
            return;
        }
        // A recycled bitmap cannot be sampled, so the slot is reset to 0.
        this.colorHolder[0] = 0;
    }

    public ColorPaletteTarget(NewsAdapter newsAdapter, int[] colorHolder) {
        this.adapter = newsAdapter;
        this.colorHolder = colorHolder;
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
    }
}
