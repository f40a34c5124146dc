/*
 * Binds news records to row_news rows: text fields, the article image, and a click listener that
 * opens the detail screen. For each bind it allocates a fresh one-element color array and passes
 * it both to a ColorPaletteTarget, which writes the image's dominant color there when its separate
 * bitmap load finishes, and to the NewsClickListener, which reads it when tapped; the array is
 * what links the two.
 */
package app.feed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import com.telnetec.liveline.R;
import com.telnetec.liveline.models.NewsModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class NewsAdapter extends RecyclerView.Adapter {


    public List<NewsModel> newsList;
    public Context context;
    public ArrayList<Integer> colors = new ArrayList<>();

    public int defaultColor;


    public NewsAdapter(List<NewsModel> newsList, Context context) {
        this.newsList = newsList;
        this.context = context;

        colors.add(context.getResources().getColor(R.color.peri_winkle));
        colors.add(context.getResources().getColor(R.color.tulip));
        colors.add(context.getResources().getColor(R.color.dust_storm));
        colors.add(context.getResources().getColor(R.color.tea_green));
        colors.add(context.getResources().getColor(R.color.light_tangelio));
        colors.add(context.getResources().getColor(R.color.peach_orange));
        colors.add(context.getResources().getColor(R.color.medium_gray));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_news, parent, false);
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        NewsViewHolder newsHolder = (NewsViewHolder) holder;
        NewsModel currentItem = newsList.get(position);
        // Filled in by ColorPaletteTarget once the image has loaded
        int[] colorHolder = new int[1];

        Glide.with(context).load(currentItem.getNewesImageUrl()).into(newsHolder.newsImage);

        newsHolder.firstCommentary.setText(currentItem.getFirstCommentary());
        newsHolder.secondCommentary.setText(currentItem.getSecondCommentary());

        // split takes a regex, so the pipe is escaped to mean a literal '|'; the text must contain
        // at least one, since index 1 is read: "a|b" gives "b", while "a" alone throws
        // ArrayIndexOutOfBoundsException.
        String[] splitString = currentItem.getThirdCommentary().split("\\|");
        String date = splitString[1];

        newsHolder.thirdCommentary.setText(date);

        int randomIndex = new Random().nextInt(colors.size());
        int color = colors.get(randomIndex);

        // A second, bitmap-only request for the same URL feeds the palette target, separate from
        // the ImageView load above, with bg_1 as placeholder and error drawable.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
        requestBuilder = requestBuilder.load(currentItem.getNewesImageUrl());
        requestBuilder.placeholder(R.drawable.bg_1).apply(new RequestOptions().error(R.drawable.bg_1)).into(new ColorPaletteTarget(this, colorHolder));
        // The listener reads the slot only at tap time, so a tap before the bitmap load completes
        // passes 0, Java's default for a new int array.
        newsHolder.mainItem.setOnClickListener(new NewsClickListener(this, newsHolder, currentItem, colorHolder));

    }

    @Override
    public void onViewRecycled(final RecyclerView.ViewHolder holder) {

        NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
        // defaultColor is one adapter-wide field, so each recycle resets it to black for the whole
        // adapter, not just this row; the row's pending view animation is also cleared so it
        // doesn't carry over to the next bind.
        defaultColor = context.getResources().getColor(R.color.black);
        newsViewHolder.mainItem.clearAnimation();

    }


    @Override
    public int getItemCount() {
        return newsList.size();
    }


    public class NewsViewHolder extends RecyclerView.ViewHolder {

        public TextView firstCommentary, secondCommentary, thirdCommentary;
        public ImageView newsImage;

        public RelativeLayout mainItem;


        public NewsViewHolder(View itemView) {
            super(itemView);
            newsImage = itemView.findViewById(R.id.news_image_url);
            firstCommentary = itemView.findViewById(R.id.first_commentary);
            secondCommentary = itemView.findViewById(R.id.second_commentary);
            thirdCommentary = itemView.findViewById(R.id.third_commentary);
            mainItem = itemView.findViewById(R.id.main_news_item);
        }

    }



}
