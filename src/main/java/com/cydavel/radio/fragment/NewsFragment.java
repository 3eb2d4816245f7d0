/*
 * Lists news items from the server in a RecyclerView with pull-to-refresh and an ad area, and
 * opens NewsDetailFragment when an item is tapped. getData runs when the view is created and on
 * each swipe; it refills nList and rebuilds the adapter through make. The click handler stores the
 * chosen News in NewsGlobal, then replaces the content container with the detail fragment, which
 * reads the item from there.
 */
package com.cydavel.radio.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.cydavel.radio.R;
import com.cydavel.radio.adapters.NewsAdapter;
import com.cydavel.radio.global.NewsGlobal;
import com.cydavel.radio.helpers.AdmobHelper;
import com.cydavel.radio.items.News;
import com.cydavel.radio.prfs.Prfs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsFragment extends Fragment implements Prfs {
    private LinearLayoutManager layoutManager;
    View rootView;
    /**
     * Filled by getData in the order of the response. The click handler indexes into this list, so
     * an adapter position maps directly to an entry here.
     */
    List<News> nList = new ArrayList<>();
    @BindView(R.id.show_news)
    RecyclerView recyclerView;
    NewsAdapter newsAdapter;
    NewsDetailFragment newsDetailFragment;
    private static final String TAG_DET = "TAG_DET";
    /**
     * Each click builds its own transaction; this field only keeps the most recent one.
     */
    FragmentTransaction fTrans;

    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;

    public NewsFragment() {

    }

    public static NewsFragment newInstance(String param1, String param2) {
        return new NewsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_news, container, false);
        ButterKnife.bind(this, rootView);
        layoutManager = new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // ads_lay is bound by ButterKnife, so this call has to come after bind.
        new AdmobHelper().setAdmob(requireContext(),ads_lay);
        swiperefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        getData();
                    }
                }
        );


        getData();

        return rootView;
    }

    @BindView(R.id.adView)
    LinearLayout ads_lay;


    private void getData() {


        AndroidNetworking.get("https://www.radio-host.example/host/app/api/news/get")


                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Stops the refresh spinner, whether the load came from a swipe or from
                        // onCreateView.
                        swiperefresh.setRefreshing(false);
                        nList.clear();
                        try {
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject data = (JSONObject) response.get(i);
                                String title = data.getString("title");
                                String text = data.getString("text");
                                // The value of "image" is not kept, but a missing key still throws
                                // here and ends the parse.
                                data.getString("image");
                                String image_file = data.getString("image_file");


                                // News takes image_file first, then title and text.
                                nList.add(new News(image_file, title, text));
                                make();
                            }

                        } catch (JSONException e) {

                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        swiperefresh.setRefreshing(false);
                    }
                });


    }

    private void make() {
        if (!isAdded()) return;

        newsAdapter = new NewsAdapter(nList, requireActivity());
        recyclerView.setAdapter(newsAdapter);
        newsAdapter.setOnItemClickListener(new NewsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {

                // Must come before the transaction, because NewsDetailFragment reads the item from
                // NewsGlobal when its view is built.
                NewsGlobal.getInstance().setNews(nList.get(pos));

                newsDetailFragment = new NewsDetailFragment();
                fTrans = requireActivity().getSupportFragmentManager().beginTransaction();
                // fade_in plays as the detail enters and fade_out plays when it is popped; the
                // zeros leave the other two transitions unanimated.
                fTrans.setCustomAnimations(R.anim.fade_in, 0, 0, R.anim.fade_out);
                fTrans.replace(R.id.content, newsDetailFragment, TAG_DET);

                // Pressing back pops this replace and brings the list back.
                fTrans.addToBackStack(null);
                fTrans.show(newsDetailFragment);
                fTrans.commit();
            }
        });
    }

    public void onBackPressed() {
    }
}
