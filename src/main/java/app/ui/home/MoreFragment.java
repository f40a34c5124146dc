/*
 * Builds a settings-style page with share, rate, privacy policy and version rows. onCreateView
 * binds the views and sets a click handler on each row. Share sends plain text through a chooser,
 * and rate opens the store page for this package. Tapping the animation row plays the Lottie
 * animation, and the privacy row starts PrivacyPolicyActivity. The version text comes from the
 * package manager. onAttach requires the host to implement OnFragmentInteractionListener.
 */
package app.ui.home;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.telnetec.liveline.R;
import com.telnetec.liveline.ui.PrivacyPolicyActivity;

public class MoreFragment extends Fragment {


    public LottieAnimationView lottieAnimationView;
    public LinearLayout lottie_LL;
    public ImageButton rate_us_image_button,share_app_image_button;


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Both argument values are read but not stored, so the arguments have no effect on
            // this fragment.
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);

        lottie_LL = view.findViewById(R.id.lottie_LL);
        lottieAnimationView = view.findViewById(R.id.littie_anim);

        rate_us_image_button = view.findViewById(R.id.rate_us_image_button);
        share_app_image_button = view.findViewById(R.id.share_app_image_button);

        share_app_image_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_SEND with type text/plain lets any app that accepts plain text receive
                // the message.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // The message ends with a store link built from getContext().getPackageName(), so
                // it always points to the running app's own listing.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Wow! I found Cricket Exchange Pro app. Faster than TV or any other app.\n" +
                        "\u00bb Live Matches.\n" +
                        "\u00bb Recent Results.\n" +
                        "\u00bb Previous Results.\n" +
                        "\u00bb UpComing Matches Polls.\n" +
                        "\u00bb Match Rate and Session.\n" +
                        "\u00bb Complete Scorecards.\n" +
                        "\u00bb Ranking(Test, ODI, T20).\n"+
                        "\u00bb Records(Test, ODI, T20)."+
                        "\nCheck Out On Play Store http://play.google.com/store/apps/details?id="+getContext().getPackageName());
                // The chooser shows the "Share App" title and asks the user to pick a target each
                // time, instead of reusing a default app.
                startActivity(Intent.createChooser(shareIntent,"Share App"));

            }
        });
        rate_us_image_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_VIEW on the store URL opens it in whichever app handles that link, with
                // the id taken from the package name.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+getContext().getPackageName())));
            }
        });


        // Tapping anywhere in the row, not only the animation view, calls playAnimation() on the animation.
        lottie_LL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                lottieAnimationView.playAnimation();
            }
        });

        // versionName stays null if the lookup fails.
        String versionName = null;
        try {
            // Looks up this app's own package with flags 0. Only versionName is used.
            versionName = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
            // The text view is looked up and filled only after a successful lookup, so on failure
            // it keeps the text from the layout.
            TextView textVersion = view.findViewById(R.id.version_code);
            textVersion.setText(versionName);
        } catch (PackageManager.NameNotFoundException e) {

        }


        // The privacy policy screen is started through getContext(), not through the fragment's own
        // startActivity.
        view.findViewById(R.id.shoe_privacy_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getContext().startActivity(new Intent(getContext(), PrivacyPolicyActivity.class));
            }
        });



        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement this fragment's
        // OnFragmentInteractionListener throws.
        if (context instanceof OnFragmentInteractionListener) {

        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }


    public interface OnFragmentInteractionListener {

    }
}
