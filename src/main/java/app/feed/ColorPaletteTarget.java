package app.feed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import b.g.e.a_2;

import com.telnetec.liveline.R;

/**
 * Writes a color into the one-element array shared with the row's click listener, which reads it
 * only when tapped.
 */
public class ColorPaletteTarget extends c.c.a.s.j.c_2 {
    public final NewsAdapter adapter;
    public final int[] colorHolder;

    @Override
    public void a(Object o, c.c.a.s.k.b_2 transition) {
        Bitmap bitmap = (Bitmap) o;
        if (!bitmap.isRecycled()) {
            // Pick a color from the bitmap, falling back to charcoal
            b.s.a.b_2 palette = b.s.a.b_2.a(bitmap).a();
            this.colorHolder[0] = palette.a(a_2.a(this.adapter.context, R.color.charcoal_light));
            bitmap.recycle();
            return;
        }
        // A recycled bitmap can't be read, so 0 is stored instead of a picked color.
        this.colorHolder[0] = 0;
    }

    public ColorPaletteTarget(NewsAdapter newsAdapter, int[] colorHolder) {
        this.adapter = newsAdapter;
        this.colorHolder = colorHolder;
    }

    @Override
    public void c(Drawable drawable) {
    }
}
