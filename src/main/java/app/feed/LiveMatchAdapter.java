/*
 * Binds a list of live match records to inflated row_live_match rows, filling score, market and
 * status views and deciding which sections show. Each bind also starts two flag image loads and
 * one bitmap load of the second team's flag, handed to an InningsPaletteTarget built with this
 * adapter and the holder. The holder keeps that target so the next bind of the same row can cancel
 * it first.
 */
package app.feed;

import android.content.Context;
import android.graphics.Bitmap;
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

import com.telnetec.liveline.R;
import com.telnetec.liveline.models.LiveMatchModel;

import java.util.ArrayList;
import java.util.List;

public class LiveMatchAdapter extends RecyclerView.Adapter {

    public List<LiveMatchModel> matches;
    public Context context;
    public ArrayList<Integer> colors = new ArrayList<>();
    // The one-slot color array that InningsPaletteTarget fills.
    public int[] colorHolder = new int[1];



    /**
     * The list is held by reference, not copied, so item count and binds read whatever the
     * caller's list holds at that moment; the six palette colors are resolved once here from the
     * context's resources.
     */
    public LiveMatchAdapter(List<LiveMatchModel> list, Context c) {

        this.matches = list;
        this.context = c;
        colors.add(c.getResources().getColor(R.color.peri_winkle));
        colors.add(c.getResources().getColor(R.color.dust_storm));
        colors.add(c.getResources().getColor(R.color.tea_green));
        colors.add(c.getResources().getColor(R.color.light_tangelio));
        colors.add(c.getResources().getColor(R.color.peach_orange));
        colors.add(c.getResources().getColor(R.color.medium_gray));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_live_match, parent, false);
        return new LiveMatchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder only creates LiveMatchViewHolder.
        LiveMatchViewHolder liveHolder = (LiveMatchViewHolder) holder;
        // The model's commentary, favourite team and match type getters are dereferenced below, so
        // they must not return null.
        LiveMatchModel currentItem = matches.get(position);
        liveHolder.matchName.setText(currentItem.getMatchType());

        String MessageText;
        // Empty commentary is replaced with a fixed message, and because that message contains
        // "soon", the check below then hides the live indicator for such rows.
        if (currentItem.getLiveCommentary().isEmpty()) {
            MessageText = "Going to start soon";
        } else {
            MessageText = currentItem.getLiveCommentary();
        }

        liveHolder.resultMessage.setText(MessageText );

        liveHolder.team1Score.setText(currentItem.getT1s());
        liveHolder.team1Wickets.setText(currentItem.getT1Rn());
        liveHolder.team1Overs.setText(currentItem.getT1CurOvr() + " over");
        liveHolder.team2Score.setText(currentItem.getT2s());
        liveHolder.team2Overs.setText(currentItem.getT2CurOvr() + " overs");
        liveHolder.team2Wickets.setText(currentItem.getT2Rn());
        liveHolder.team1Name.setText(currentItem.getT1());
        liveHolder.team2Name.setText(currentItem.getT2());

        liveHolder.backButton.setText(currentItem.getBack());
        liveHolder.layButton.setText(currentItem.getLay());
        liveHolder.favTeam.setText(currentItem.getFav_team());

        liveHolder.dateMessage.setText(currentItem.getDate() + " " + currentItem.getTime());


        // An empty favourite team string means no market data, so the back/lay row is hidden; any
        // other value, even whitespace, shows it.
        if(currentItem.getFav_team().equals("")){
            liveHolder.marketRow.setVisibility(View.GONE);
        } else {
            liveHolder.marketRow.setVisibility(View.VISIBLE);
        }

        // The live indicator is hidden for matches not yet started, finished or stopped
        if(liveHolder.resultMessage.getText().toString().toLowerCase().contains("soon")
                || liveHolder.resultMessage.getText().toString().toLowerCase().contains("rate")
                || liveHolder.resultMessage.getText().toString().toLowerCase().contains(" by ")
                || liveHolder.resultMessage.getText().toString().toLowerCase().contains("won")
                || liveHolder.resultMessage.getText().toString().toLowerCase().contains("stumps")){
            // Matching runs on the lowercased text, so "Team A Won by 5 runs" hits both "won" and
            // " by"; the spaces around "by" stop words such as "bye" from counting.
            liveHolder.liveAnimLayout.setVisibility(View.GONE);
        } else {
            liveHolder.liveAnimLayout.setVisibility(View.VISIBLE);}


        // Test matches hide both per-team score blocks; the comparison ignores case, so "TEST" or
        // "Test" do the same.
        if(currentItem.getMatchType().equalsIgnoreCase("test")){
            liveHolder.team1ScoreLayout.setVisibility(View.GONE);
            liveHolder.team2ScoreLayout.setVisibility(View.GONE);
        }
        else {
            liveHolder.team1ScoreLayout.setVisibility(View.VISIBLE);
            liveHolder.team2ScoreLayout.setVisibility(View.VISIBLE);

        }



        RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
        requestBuilder = requestBuilder.load(currentItem.getT2flag());
        // Clears a load still running for this row's earlier item, so it cannot tint the row.
        Glide.with(context).clear(liveHolder.paletteTarget);
        // Glide's into returns the target it was given, so the holder now keeps this bind's target
        // for the clear call on its next bind.
        liveHolder.paletteTarget = requestBuilder.into(new InningsPaletteTarget(this,liveHolder) );
        // Flag images go straight into their ImageViews with the app icon as placeholder while
        // loading; the second flag URL is thus requested twice, once here and once as a bitmap
        // above.
        Glide.with(context).load(currentItem.getT1flag()).apply(new RequestOptions().placeholder(R.drawable.app_icon)).into(liveHolder.team1Flag);
        Glide.with(context).load(currentItem.getT2flag()).apply(new RequestOptions().placeholder(R.drawable.app_icon)).into(liveHolder.team2Flag);
        // A fresh listener per bind captures this row's current item, so a recycled row never
        // opens the item it showed before.
        liveHolder.mainItem.setOnClickListener(new MatchDetailsClickListener(this,currentItem));

    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    public class LiveMatchViewHolder extends RecyclerView.ViewHolder {

        public TextView team1Name, team2Name, matchName, team1Score, team1Wickets, team1Overs,
                team2Score, team2Wickets, team2Overs, resultMessage,backButton,layButton,favTeam,dateMessage;
        public ImageView team1Flag, team2Flag;
        public LinearLayout mainItem, mainRow;

        public LinearLayout team1ScoreLayout,team2ScoreLayout,liveAnimLayout;

        public LinearLayout marketRow;
        // The tint load of the item bound last, cleared when the row is bound again.
        public InningsPaletteTarget paletteTarget;

        /**
         * Each view is looked up once when the row is inflated, so binds reuse these references
         * instead of searching the layout again.
         */
        public LiveMatchViewHolder(View itemView) {
            super(itemView);
            team1Name = itemView.findViewById(R.id.t1_full_name);
            team1ScoreLayout = itemView.findViewById(R.id.t1_score_data_LL);
            team2ScoreLayout = itemView.findViewById(R.id.t2_score_data_LL);
            team2Name = itemView.findViewById(R.id.t2_full_name);
            matchName = itemView.findViewById(R.id.txtMatchName);
            resultMessage = itemView.findViewById(R.id.resultMessage);
            team1Flag = itemView.findViewById(R.id.imgTeam1);
            team1Score = itemView.findViewById(R.id.S_team1);
            team1Wickets = itemView.findViewById(R.id.team1_score_wickets);
            team1Overs = itemView.findViewById(R.id.team1_over);
            team2Score = itemView.findViewById(R.id.S_team2);
            team2Overs = itemView.findViewById(R.id.team2_over);
            team2Wickets = itemView.findViewById(R.id.team2_score_wickets);
            team2Flag = itemView.findViewById(R.id.imgTeam2);
            backButton = itemView.findViewById(R.id.back);
            layButton = itemView.findViewById(R.id.lay);
            mainItem = itemView.findViewById(R.id.main_live_item);
            mainRow = itemView.findViewById(R.id.mainrow);
            marketRow = itemView.findViewById(R.id.market_live_row);
            favTeam = itemView.findViewById(R.id.favTeam);
            dateMessage = itemView.findViewById(R.id.DateMessage);
            liveAnimLayout = itemView.findViewById(R.id.live_anim_lay);
        }

    }


}
