/*
 * Shows one batting line per element of a list of match models in a RecyclerView.
 * onCreateViewHolder inflates the batsman row layout into a BatsmanViewHolder, which looks up its
 * text views once. onBindViewHolder then copies the name, runs, fours, sixes, strike rate, balls
 * and dismissal text of the item at that position into those views. Rows alternate between two
 * background colors by position parity.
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

public class BatsmanListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, so it must be non-null and hold a model at every index below size().
     * getItemCount reads its size and onBindViewHolder indexes it directly.
     */
    public List<AllMatchesModel> matches;
    public Context context;

    /**
     * Caches the row's views so that binding a reused row does not search the view tree again.
     */
    public class BatsmanViewHolder extends RecyclerView.ViewHolder {
        public TextView batsmanName, runs, fours, sixes, strikeRate, ballsFaced, battingOut;
        public LinearLayout rowBackground;

        public BatsmanViewHolder(View view) {
            super(view);
            batsmanName = view.findViewById(R.id.txtBatsmanNameSB);
            runs = view.findViewById(R.id.txtBatsmanRunSB);
            fours = view.findViewById(R.id.txtBatsmanFourSB);
            sixes = view.findViewById(R.id.txtBatsmanSixSB);
            strikeRate = view.findViewById(R.id.txtBatsmanStrikeRateSB);
            ballsFaced = view.findViewById(R.id.txtBatsmanBallSB);
            battingOut = view.findViewById(R.id.txtBatsmanOutSB);
            rowBackground = view.findViewById(R.id.batsman_row_bg);
        }
    }


    public BatsmanListAdapter(List<AllMatchesModel> matches, Context context) {
        this.matches = matches;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                              int viewType) {
        {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_scoreboard_1stinnings_team1batsman, parent, false);

            return new BatsmanViewHolder(itemView);
        }
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof BatsmanViewHolder) {
            final BatsmanViewHolder vieHolder = (BatsmanViewHolder) holder;
            AllMatchesModel data = matches.get(position);
            vieHolder.batsmanName.setText(data.getBatmansName());
            vieHolder.runs.setText(data.getBatmansRuns());
            vieHolder.fours.setText(data.getBatmansFours());
            vieHolder.sixes.setText(data.getBatmansSixs());
            vieHolder.strikeRate.setText(data.getBatmansStrikeRate());
            vieHolder.ballsFaced.setText(data.getBatmansball());
            vieHolder.battingOut.setText(data.getBattingOut());
            // Even positions get gainsboto2 and odd ones white, so position 0 is shaded, 1 plain
            // and 2 shaded. The color is set on every bind because a reused row keeps whatever
            // color its previous item left.
            int ed = position %2;
            vieHolder.rowBackground.setBackgroundColor((ed == 0)?context.getResources().getColor(R.color.gainsboto2):context.getResources().getColor(R.color.white));

        }
    }


    @Override
    public int getItemCount() {
        return matches.size();
    }
}
