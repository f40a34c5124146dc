/*
 * Shows one row per match model in a RecyclerView and tints each row from its first team's image.
 * onBindViewHolder fills in the names, statuses, scores, overs, result and formatted date, and
 * sets a click handler that opens MatchDetailsActivity. It then starts two logo loads plus a
 * bitmap load whose PaletteTarget recolors the row when ready. All rows share the one-slot
 * bgColors array: each PaletteTarget writes into it and onViewRecycled sets it to black, so it
 * holds whichever happened last.
 */
package app.feed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import app.util.DateUtils;

import com.telnetec.liveline.R;
import com.telnetec.liveline.models.AllMatchesModel;
import com.telnetec.liveline.ui.MatchDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class MatchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<AllMatchesModel> matches;
    public Context context;

    public ArrayList<Integer> greyColors = new ArrayList<>();
    public int[] bgColors = new int[1];


    public class MatchViewHolder extends RecyclerView.ViewHolder {

        //match row
        public TextView team1Name, team2Name, matchType, venue,  team1Status, team1Score, team1Overs, team2Status, team2Overs, team2Score, dateTime, result;
        public ImageView team1Logo, team2Logo;
        public LinearLayout rowLayout;
        // The tint load of the item bound last, cleared when the row is bound again.
        public PaletteTarget paletteTarget;

        public MatchViewHolder(View view) {
            super(view);
            //match row
            team1Name = view.findViewById(R.id.t1_full_name);
            team2Name = view.findViewById(R.id.t2_full_name);
            matchType = view.findViewById(R.id.txtMatchName);
            venue = view.findViewById(R.id.txtVenue);
            team1Status = view.findViewById(R.id.S_team1);
            team1Score = view.findViewById(R.id.team1_score_wickets);
            team1Overs = view.findViewById(R.id.team1_over);
            team1Logo = view.findViewById(R.id.imgTeam1);
            team2Status = view.findViewById(R.id.S_team2);
            team2Overs = view.findViewById(R.id.team2_over);
            team2Score = view.findViewById(R.id.team2_score_wickets);
            team2Logo = view.findViewById(R.id.imgTeam2);
            dateTime = view.findViewById(R.id.DateMessage);
            result = view.findViewById(R.id.resultMessage);
            rowLayout = view.findViewById(R.id.mainrow);
        }
    }


    public MatchListAdapter(List<AllMatchesModel> matches, Context context) {
        this.matches = matches;
        this.context = context;

        greyColors.add(context.getResources().getColor(R.color.gainsboto));
        greyColors.add(context.getResources().getColor(R.color.LightGray));
        greyColors.add(context.getResources().getColor(R.color.DarkGray));
        greyColors.add(context.getResources().getColor(R.color.Gray));
        greyColors.add(context.getResources().getColor(R.color.DimGray));

    }

    /**
     * Every position reports type 0, so onCreateViewHolder can ignore viewType and all rows share
     * one recycling pool.
     */
    @Override
    public int getItemViewType(int position) {

        return 0;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                              int viewType) {
         {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_match, parent, false);

            return new MatchViewHolder(itemView);
        }
    }


    /**
     * Runs when a row goes back to the pool. It touches only the shared slot and not the row's own
     * background, so the row keeps its old tint until a later palette result repaints it.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof MatchViewHolder) {
            bgColors[0] = context.getResources().getColor(R.color.black);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MatchViewHolder) {
            final MatchViewHolder vieHolder = (MatchViewHolder) holder;
            final AllMatchesModel data = matches.get(position);
            vieHolder.matchType.setText(data.getMatchType());
            vieHolder.venue.setText(data.getVenue());
            vieHolder.team1Status.setText(data.getSteam1());
            // The score becomes text and is joined directly to the wickets value, and the empty
            // string adds nothing between them.
            vieHolder.team1Score.setText(String.valueOf(data.getTeam1_score()) + "" + data.getTeam1_wickets());
            vieHolder.team1Overs.setText(data.getTeam1_overs());
            vieHolder.team1Name.setText(data.getTeam1Name());
            vieHolder.team2Name.setText(data.getTeam2Name());
            vieHolder.team2Status.setText(data.getSteam2());
            vieHolder.team2Overs.setText(data.getTeam2_overs());
            vieHolder.team2Score.setText(String.valueOf(data.getTeam2_score()) + data.getTeam2_wickets());
            vieHolder.result.setText(data.getResult());
            vieHolder.dateTime.setText(DateUtils.formatDate(data.getDate_time()));
            // The listener captures data, the item bound right now, and a new listener is set on
            // every bind, so a reused row always opens the item it currently shows. The model is
            // placed in a Bundle under "allMatchModel" and the Bundle travels as the "data" extra,
            // so the receiver has to unwrap both levels.
            vieHolder.rowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MatchDetailsActivity.class);
                    Bundle args = new Bundle();
                    args.putSerializable("allMatchModel", data);
                    intent.putExtra("data", args);
                    context.startActivity(intent);
                }
            });

            // This bitmap request is separate from the logo loads below and exists only to feed
            // Palette, using the same team-one image URL.
            RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
            requestBuilder = requestBuilder.load(data.getTeam1_image_url());
            // Clears a load still running for this row's earlier item, so it cannot tint the row.
            Glide.with(context).clear(vieHolder.paletteTarget);
            // into returns the target it was given, so the holder keeps this PaletteTarget for the
            // next bind to clear. The stored position is the one at bind time, and PaletteTarget
            // uses it only in its log line.
            vieHolder.paletteTarget = requestBuilder.into(new PaletteTarget(this, vieHolder, position));


            // Each logo shows the app icon while loading. Loading into the ImageView itself lets
            // the image loader replace an earlier request on that view when the row is rebound.
            Glide.with(context).load(data.getTeam1_image_url()).apply(new RequestOptions().placeholder(R.drawable.app_icon)).into(vieHolder.team1Logo);
            Glide.with(context).load(data.getTeam2_image_url()).apply(new RequestOptions().placeholder(R.drawable.app_icon)).into(vieHolder.team2Logo);

        }
    }


    @Override
    public int getItemCount() {
        return matches.size();
    }
}
