package app.feed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import b.g.e.a_2;

import com.telnetec.liveline.R;

/**
 * Tints a live match row the same way as PaletteTarget. The color is stored in the slot returned
 * by LiveMatchAdapter.getColorHolder.
 */
public class InningsPaletteTarget extends c.c.a.s.j.c_2 {
    public final LiveMatchAdapter adapter;
    public final LiveMatchAdapter.LiveMatchViewHolder holder;

    public InningsPaletteTarget(LiveMatchAdapter adapter, LiveMatchAdapter.LiveMatchViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void c(Drawable placeholder) {

    }

    @Override
    public void a(Object resource, c.c.a.s.k.b_2 transition) {
        String hexColor;
        if (!((Bitmap) resource).isRecycled()) {
            b.s.a.b_2 p = b.s.a.b_2.a((Bitmap) resource).a();
            LiveMatchAdapter.getColorHolder(adapter)[0] = p.a(a_2.a(adapter.context, R.color.charcoal_light));

            // six hex digits RRGGBB, zero-padded, behind the 0x50 alpha
            String color = Integer.toHexString(0x1000000 | (LiveMatchAdapter.getColorHolder(adapter)[0] & 0xFFFFFF)).substring(1);
            // Example: 0x00123456 gives "123456" and "#50123456".
            hexColor = "#50" + color;
            ((Bitmap) resource).recycle();
        } else {
            // Unlike PaletteTarget, a recycled bitmap leaves the stored color slot unchanged.
            hexColor = "#50282a3b";
        }
        holder.mainRow.setBackgroundColor(Color.parseColor(hexColor));
    }
}
