package app.ui.home;

import android.util.Log;

import com.android.volley.Response;
import com.telnetec.liveline.models.NewsModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley success callback for the news request. It fills the fragment's newsList from the
 * "documents" array.
 */
public class NewsResponseListener implements Response.Listener<JSONObject> {

    public final NewsFragment newsFragment;

    @Override
    public void onResponse(JSONObject jsonObject) {
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("documents");

            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject post = jsonArray.getJSONObject(i);

                NewsModel newsModel = new NewsModel();
                // Every document needs content, url, header and subheading, each with a
                // "stringValue". One missing key throws JSONException and stops the loop. Earlier
                // documents stay in the list, and the adapter is still notified of them.
                newsModel.setSecondCommentary(post.getJSONObject("fields").getJSONObject("content").getString("stringValue"));
                newsModel.setNewesImageUrl(post.getJSONObject("fields").getJSONObject("url").getString("stringValue"));
                newsModel.setFirstCommentary(post.getJSONObject("fields").getJSONObject("header").getString("stringValue"));

                newsModel.setThirdCommentary(post.getJSONObject("fields").getJSONObject("subheading").getString("stringValue"));

                Log.d("NEWS",newsModel.getFirstCommentary() +"--");
                newsFragment.newsList.add(newsModel);


            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        newsFragment.newsAdapter.notifyDataSetChanged();

    }



    public NewsResponseListener(NewsFragment newsFragment) {
        this.newsFragment =newsFragment;
    }
}
