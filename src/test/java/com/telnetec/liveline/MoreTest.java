/*
 * Opens DashboardActivity, switches to the More tab and clicks its buttons in turn, checking the
 * share chooser, the rate intent, the version label and the rendered privacy policy.
 * AppHost.nextStarted hands back each intent a click started, in order. AppHost.follow returns the
 * activity the privacy click launched.
 */
package com.telnetec.liveline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.telnetec.liveline.ui.DashboardActivity;
import com.telnetec.liveline.ui.PrivacyPolicyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The More tab of the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {

    /**
     * One string serves both checks: the share text must end with it and the rate intent must open
     * it.
     */
    private static final String STORE =
            "http://play.google.com/store/apps/details?id=com.telnetec.liveline";

    /**
     * Job 9: share and rate intents, the version label 1.0, and the privacy policy from
     * assets/privacy.html.
     */
    @Test
    public void moreTabSharesRatesShowsVersionAndPrivacy() throws Exception {
        AppHost.boot();
        DashboardActivity dashboard = AppHost.launch(DashboardActivity.class, new Intent());
        dashboard.bottomNavView.findViewById(R.id.more).performClick();
        // Idling the main looper runs the pending work from the tab click, so moreFragment is
        // visible before its buttons are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dashboard.moreFragment.isVisible());

        dashboard.findViewById(R.id.share_app_image_button).performClick();
        Intent chooser = AppHost.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent is nested in the chooser as EXTRA_INTENT, so type and text are read from
        // this inner intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Only the ending is compared, so the text before the newline can change without breaking
        // this check.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nCheck Out On Play Store " + STORE));

        dashboard.findViewById(R.id.rate_us_image_button).performClick();
        Intent rate = AppHost.nextStarted();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE, rate.getDataString());

        assertEquals("1.0", ((TextView) dashboard.findViewById(R.id.version_code)).getText().toString());

        dashboard.findViewById(R.id.shoe_privacy_policy).performClick();
        Activity privacy = AppHost.follow();
        assertTrue(privacy instanceof PrivacyPolicyActivity);
        String text = ((TextView) privacy.findViewById(R.id.privacy)).getText().toString();
        // Passing text as the message prints the whole rendered policy when one of these checks
        // fails.
        assertTrue(text, text.startsWith("Privacy Policy\n\nLiveline shows live cricket scores,"));
        assertTrue(text, text.contains("contact us at support@example.com."));
        // No "<" means the HTML from assets was rendered to plain text rather than shown as
        // markup.
        assertFalse(text, text.contains("<"));
    }
}
