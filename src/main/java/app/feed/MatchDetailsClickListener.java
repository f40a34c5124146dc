/*
 * Opens MatchDetailsActivity for one live match when its view is clicked, starting it from the
 * adapter's context. The model's getCriczooId and getApiMtId2 values go in as the "criczooId" and
 * "docId" extras, and since the model is fixed at construction each row needs its own listener.
 */
package app.feed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.telnetec.liveline.models.LiveMatchModel;
import com.telnetec.liveline.ui.MatchDetailsActivity;

public class MatchDetailsClickListener implements View.OnClickListener {
    public final LiveMatchAdapter adapter;
    public final LiveMatchModel model;

    public MatchDetailsClickListener(LiveMatchAdapter adapter, LiveMatchModel model) {
        this.adapter = adapter;
        this.model = model;
    }
    @Override
    public void onClick(View v) {
        Context context = adapter.context;
        context.startActivity(new Intent(context, MatchDetailsActivity.class)
                .putExtra("criczooId",model.getCriczooId())
                .putExtra("docId",model.getApiMtId2())
        );
    }
}
