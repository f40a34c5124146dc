/*
 * Shows one bowling line per element of a list of match models in a RecyclerView, using the same
 * create-then-bind path as the batsman list. onCreateViewHolder inflates the bowler row layout
 * into a BowlerViewHolder that caches its views. onBindViewHolder fills in the bowler's name,
 * runs, maidens, wickets, overs and economy rate from the model at that position, then stripes the
 * row by position parity.
 */
package app.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.liveline.R;
import com.telnetec.liveline.models.AllMatchesModel;

import java.util.List;

public class BowlerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The rows come from this list: getItemCount returns its size, so an empty list shows no rows
     * and a null one fails on the first count.
     */
    public List<AllMatchesModel> matches;
    public Context context;

    public class BowlerViewHolder extends RecyclerView.ViewHolder {
        public TextView bowlerName, runs, maidens, wickets, overs, economyRate;
        public LinearLayout rowBackground;

        public BowlerViewHolder(View view) {
            super(view);
            bowlerName = view.findViewById(R.id.txtBowlerNameSB);
            runs = view.findViewById(R.id.txtBowlerRunSB);
            maidens = view.findViewById(R.id.txtBowlerMaidenSB);
            wickets = view.findViewById(R.id.txtBowlerWicketSB);
            overs = view.findViewById(R.id.txtBowlerOverSB);
            economyRate = view.findViewById(R.id.txtEconomyrateSB);
            rowBackground = view.findViewById(R.id.bowler_row_bg);
        }
    }


    public BowlerListAdapter(List<AllMatchesModel> matches, Context context) {
        this.matches = matches;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                              int viewType) {
        {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_scoreboard_1stinnings_team1bowler, parent, false);

            return new BowlerViewHolder(itemView);
        }
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only ever creates BowlerViewHolder, so this check holds for every
        // holder this adapter receives.
        if (holder instanceof BowlerViewHolder) {
            final BowlerViewHolder vieHolder = (BowlerViewHolder) holder;
            AllMatchesModel data = matches.get(position);
            vieHolder.bowlerName.setText(data.getBowlerName());
            vieHolder.runs.setText(data.getBowlerRuns());
            vieHolder.maidens.setText(data.getBowlerMaiden());
            vieHolder.wickets.setText(data.getBowlerWickets());
            vieHolder.overs.setText(data.getBowlerOvers());
            vieHolder.economyRate.setText(data.getBowlerEconomyRate());
            // The parity of the position picks the stripe, so 0 and 2 get gainsboto2 while 1 and 3
            // get white. Setting it on each bind overwrites the color left by the row's previous
            // item.
            int ed = position %2;
            vieHolder.rowBackground.setBackgroundColor((ed == 0)?context.getResources().getColor(R.color.gainsboto2):context.getResources().getColor(R.color.white));

        }
    }


    @Override
    public int getItemCount() {
        return matches.size();
    }
}
