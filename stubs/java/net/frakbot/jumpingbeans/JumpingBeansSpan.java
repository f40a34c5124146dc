// Stand-in for the JumpingBeans library's span (not served on the registries here), written from
// its described behaviour: set on one character, it lifts that character and lets it fall back,
// in a loop, with a per-character phase offset so a run of spans makes a wave.
package net.frakbot.jumpingbeans;

import android.animation.ValueAnimator;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.widget.TextView;
import java.lang.ref.WeakReference;

public class JumpingBeansSpan extends MetricAffectingSpan
        implements ValueAnimator.AnimatorUpdateListener {
    private final WeakReference<TextView> textView;
    private final ValueAnimator animator;
    /** 0 at rest, 1 at the top of the jump. */
    private float lift;
    private boolean attached;

    /**
     * Loops every loopDuration ms, starting position * waveCharOffset ms late; the character moves
     * in the first animatedRange (0..1] of each loop and rests for the remainder.
     */
    public JumpingBeansSpan(TextView textView, int loopDuration, int position, int waveCharOffset,
            float animatedRange) {
        this.textView = new WeakReference<>(textView);
        final float range = animatedRange > 0f && animatedRange <= 1f ? animatedRange : 1f;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(1, loopDuration));
        animator.setStartDelay(Math.max(0, position * waveCharOffset));
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(t -> t < range ? (float) Math.sin(Math.PI * t / range) : 0f);
        animator.addUpdateListener(this);
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        TextView view = textView.get();
        CharSequence text = view == null ? null : view.getText();
        boolean inText = text instanceof Spanned && ((Spanned) text).getSpanStart(this) >= 0;
        attached |= inText;
        // Stop once the view is gone, or once its text no longer holds this span.
        if (view == null || (attached && !inText)) {
            animator.cancel();
            lift = 0f;
            return;
        }
        lift = (float) animation.getAnimatedValue();
        view.invalidate();
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        shift(paint);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        shift(paint);
    }

    private void shift(TextPaint paint) {
        // Up by at most about half the ascent (text size rather than ascent(), which
        // Robolectric's legacy graphics report as 0).
        paint.baselineShift -= (int) (paint.getTextSize() * 0.45f * lift);
    }
}
