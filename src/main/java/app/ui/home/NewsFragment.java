/*
 * Shows a list of news items. onCreateView sets up a RecyclerView with a NewsAdapter built over
 * newsList, then queues one GET request for news documents on a queue made for this view.
 * NewsResponseListener appends parsed items to newsList and notifies the adapter, while
 * NewsErrorListener only prints the failure. The queue is stopped in onDestroyView.
 */
package app.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.NewsAdapter;

import com.android.volley.toolbox.Volley;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telnetec.liveline.R;
import com.telnetec.liveline.models.NewsModel;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends Fragment {


    public RecyclerView newsRecyclerView;
    public NewsAdapter newsAdapter;
    /**
     * A field of the fragment, so it is not cleared when the view is rebuilt. Each new view's
     * response appends to this same list.
     */
    public List<NewsModel> newsList = new ArrayList<>();
    public RequestQueue requestQueue;


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Both argument values are read but not stored.
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_news, container, false);

        newsRecyclerView=view.findViewById(R.id.news_recyclerview);
        newsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is built over newsList, which NewsResponseListener fills before calling
        // notifyDataSetChanged.
        newsAdapter=new NewsAdapter(newsList,getContext());
        newsRecyclerView.setAdapter(newsAdapter);

        requestQueue = Volley.newRequestQueue(getContext());

        // The query asks for at most 50 documents from the news collection, ordered by their time
        // field in descending order.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, "https://firestore.googleapis.com/v1beta1/projects/YOUR_PROJECT_ID/databases/(default)/documents/news?orderBy=time%20desc&pageSize=50",null, new NewsResponseListener(this), new NewsErrorListener(this));
        requestQueue.add(jsonObjectRequest);



        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each view makes its own queue, so this one's threads are stopped with it.
        requestQueue.stop();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement this fragment's
        // OnFragmentInteractionListener throws.
        if (context instanceof OnFragmentInteractionListener) {

        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }


    public interface OnFragmentInteractionListener {

    }
}
