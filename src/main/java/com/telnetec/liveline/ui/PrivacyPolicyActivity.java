/*
 * Loads privacy.html from the app's assets into a string and shows it as styled text through
 * Html.fromHtml; an IOException only prints a stack trace and leaves the view empty.
 */
package com.telnetec.liveline.ui;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telnetec.liveline.R;

import java.io.IOException;
import java.io.InputStream;

public class PrivacyPolicyActivity extends AppCompatActivity
{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        try
        {
            InputStream is = getAssets().open("privacy.html");
            // The buffer is sized from available(), and a single read call fills it.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // Decodes with the platform default charset, which is UTF-8 on Android.
            String result = new String(buffer);
            TextView tv = findViewById(R.id.privacy);
            tv.setText(Html.fromHtml(result));

        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }

    }
}
