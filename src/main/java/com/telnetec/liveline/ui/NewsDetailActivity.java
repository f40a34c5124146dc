/*
 * Shows one news item passed in the intent as a serialized NewsModel under "NewsModel", with an
 * optional "color" int for the background. onCreate binds the views, reads the extras, wires the
 * back button to finish and then calls loadNewsContent. loadNewsContent loads the image with
 * Glide, fills the two text views, schedules the headline's marquee and starts the postponed enter
 * transition.
 */
package com.telnetec.liveline.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telnetec.liveline.R;
import com.telnetec.liveline.models.NewsModel;
import com.google.android.material.appbar.AppBarLayout;

public class NewsDetailActivity extends AppCompatActivity {

    public ImageView newsImage;
    public TextView contentView;
    /**
     * onCreate replaces this default instance with the one from the intent before loadNewsContent
     * reads it.
     */
    public NewsModel newsModel = new NewsModel();
    public LinearLayout backButton;
    public TextView firstCommentaryView;
    public LinearLayout detailLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);

        newsImage = findViewById(R.id.image_news_detail);
        contentView = findViewById(R.id.news_content);
        firstCommentaryView = findViewById(R.id.first_commentary);
        detailLayout = findViewById(R.id.newsDetailLayout);
        newsModel = (NewsModel) getIntent().getExtras().getSerializable("NewsModel");
        backButton = findViewById(R.id.back);
        // charcoal_light is used both when "color" is absent and when it is 0. For example, an
        // extra of 0 would otherwise give a transparent background.
        int bgColor = getIntent().getExtras().getInt("color", getResources().getColor(R.color.charcoal_light));
        if (bgColor == 0) {
            bgColor = getResources().getColor(R.color.charcoal_light);
        }
        detailLayout.setBackgroundColor(bgColor);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadNewsContent();

        AppBarLayout appBarLayout = findViewById(R.id.app_bar);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            }
        });
    }

    public void loadNewsContent() {

        // The image request is tied to the application context, not the activity. centerCrop fills
        // the view, and bg_1 shows until the image arrives.
        Glide.with(getApplicationContext()).load(newsModel.getNewesImageUrl())
                .apply(new RequestOptions().centerCrop()
                        .placeholder(R.drawable.bg_1)).into(newsImage);
        // The body shows the second commentary and the header line shows the first; the third
        // commentary is not displayed here.
        contentView.setText(newsModel.getSecondCommentary());
        firstCommentaryView.setText(newsModel.getFirstCommentary());

        // Selecting the view later starts its marquee scrolling
        firstCommentaryView.postDelayed(new Runnable() {
            @Override
            public void run() {
                firstCommentaryView.setSelected(true);
            }
        }, 1000);
        // Starts any enter transition that was postponed, after the views have been filled, so the
        // transition animates the loaded content.
        supportStartPostponedEnterTransition();
    }

    /**
     * The single View parameter matches what an XML onClick handler needs.
     * supportFinishAfterTransition plays the return transition before finishing, whereas the back
     * button finishes directly.
     */
    public void close(View view) {
        supportFinishAfterTransition();
    }
}
