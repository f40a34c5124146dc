/*
 * Opens NewsDetailActivity for one news item, passing the model and the color read from the shared
 * one-slot array at tap time. On API 21 and above it adds a shared-element transition that links
 * the row's image and title to views named "image" and "news_title"; below that the options stay
 * null and the activity starts without a transition bundle.
 */
package app.feed;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import com.telnetec.liveline.models.NewsModel;
import com.telnetec.liveline.ui.DashboardActivity;
import com.telnetec.liveline.ui.NewsDetailActivity;

public class NewsClickListener implements View.OnClickListener {
    public final NewsAdapter adapter;
    public final NewsModel model;
    public final NewsAdapter.NewsViewHolder holder;
    public final int[] colorHolder;

    public NewsClickListener(NewsAdapter newsAdapter, NewsAdapter.NewsViewHolder newsViewHolder, NewsModel newsModel, int[] colorHolder) {
        this.adapter = newsAdapter;
        this.holder = newsViewHolder;
        this.model = newsModel;
        this.colorHolder = colorHolder;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, NewsDetailActivity.class);
        Bundle bundle = new Bundle();
        ActivityOptions optionsCompat = null;
        if (Build.VERSION.SDK_INT >= 21) {
            // The cast requires the adapter's context to be a DashboardActivity; any other context
            // throws ClassCastException here.
            optionsCompat = ActivityOptions.makeSceneTransitionAnimation((DashboardActivity) this.adapter.context, new Pair[]{new Pair(this.holder.newsImage, "image"), new Pair(this.holder.firstCommentary, "news_title")});

        }

        intent.putExtra("NewsModel", this.model);
        intent.putExtra("color", this.colorHolder[0]);
        this.adapter.context.startActivity(intent, optionsCompat != null ? optionsCompat.toBundle() : null);
    }
}
