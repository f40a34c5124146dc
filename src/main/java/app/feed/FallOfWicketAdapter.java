/*
 * Lists the fall of wickets as a striped RecyclerView, with one row per model in the list.
 * onCreateViewHolder inflates each row once into a FallOfWicketViewHolder. onBindViewHolder writes
 * that position's wicket name and score-and-over text, then shades even rows and leaves odd rows
 * white.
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

public class FallOfWicketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<AllMatchesModel> matches;
    public Context context;

    public class FallOfWicketViewHolder extends RecyclerView.ViewHolder {
        public TextView wicketName, wicketScore;
        /**
         * Kept so that binding can recolor the row, because the stripe is painted on this layout
         * rather than on the text views.
         */
        private final LinearLayout rowLayout;

        public FallOfWicketViewHolder(View view) {
            super(view);
            wicketName = view.findViewById(R.id.txtWicketNameSB);
            wicketScore = view.findViewById(R.id.txtWicketScoreOverSB);
            rowLayout = view.findViewById(R.id.fall_of_row_bg);
        }
    }


    public FallOfWicketAdapter(List<AllMatchesModel> matches, Context context) {
        this.matches = matches;
        this.context = context;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                              int viewType) {
        {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_scoreboard_1stinnings_team1fall_of_wickets, parent, false);

            return new FallOfWicketViewHolder(itemView);
        }
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof FallOfWicketViewHolder) {
            final FallOfWicketViewHolder vieHolder = (FallOfWicketViewHolder) holder;
            // Indexing by adapter position means the list must not change size without the adapter
            // being notified, or this get can run past the end.
            AllMatchesModel data = matches.get(position);
            vieHolder.wicketName.setText(data.getWicketName());
            vieHolder.wicketScore.setText(data.getWicketOver());
            int ed = position %2;
            vieHolder.rowLayout.setBackgroundColor((ed == 0)?context.getResources().getColor(R.color.gainsboto2):context.getResources().getColor(R.color.white));

        }
    }


    @Override
    public int getItemCount() {
        return matches.size();
    }
}
