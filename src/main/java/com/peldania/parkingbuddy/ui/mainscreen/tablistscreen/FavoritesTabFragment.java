/*
 * Shows the user's favorite parking spaces from the host activity's shared parkingSpaces list as a
 * vertical list with a count label, with online favorites placed before offline ones. onCreateView
 * binds the views, wires pull-to-refresh and the RecyclerView, then builds the list once through
 * refreshList. A pull-to-refresh rebuilds the list and then asks the activity to reload. A scroll
 * listener keeps pull-to-refresh enabled only while the first row is visible. Each rebuild
 * installs a new adapter rather than updating the old one.
 */
package com.peldania.parkingbuddy.ui.mainscreen.tablistscreen;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.ui.BaseFragment;
import com.peldania.parkingbuddy.ui.mainscreen.MainScreenActivity;
import d.e.query.Queries;
import d.e.query.builder.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class FavoritesTabFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.tvSearchResult)
    TextView tvSearchResult;
    @BindView(R.id.tvNoResult)
    TextView tvNoResult;

    /**
     * Static, so it holds the refresh layout of the most recently created view of this fragment
     * class; the scroll listener toggles this shared reference.
     */
    public static SwipeRefreshLayout refreshLayout;

    private MainScreenActivity mainActivity;
    private ParkingSpaceAdapter adapter;
    private LinearLayoutManager layoutManager;

    public void refreshList() {
        List items = new ArrayList<>();
        // While the activity has no parkingSpaces list yet, nothing happens, and the previous
        // adapter and labels stay as they were.
        if (mainActivity.parkingSpaces != null) {
            // Favorites that are online, ordered by name
            QueryBuilder queryBuilder = Queries.from(mainActivity.parkingSpaces);
            // Keeps entries whose favorite tag and online tag both equal 1, sorted by name;
            // entries with tag values other than 0 or 1 fall into neither query.
            queryBuilder.where("getFavoriteTag", Queries.equalTo(1));
            queryBuilder.and("getOnlineTag", Queries.equalTo(1));
            queryBuilder.orderBy("getName");
            List onlineFavorites = queryBuilder.execute();

            // Favorites that are offline, ordered by name
            queryBuilder = Queries.from(mainActivity.parkingSpaces);
            queryBuilder.where("getFavoriteTag", Queries.equalTo(1));
            queryBuilder.and("getOnlineTag", Queries.equalTo(0));
            queryBuilder.orderBy("getName");
            List offlineFavorites = queryBuilder.execute();

            // Online favorites come first, and each group is sorted by name: favorites C (online),
            // A (offline) and B (online) end up as B, C, A.
            items.addAll(onlineFavorites);
            items.addAll(offlineFavorites);

            // Adapter
            adapter = new ParkingSpaceAdapter(mainActivity, this, items);
            rvList.setAdapter(adapter);

            // Result
            tvSearchResult.setText(items.size() > 0 ? items.size() + (items.size() > 1 ? " items" : " item") : "0 slot");
            // The label reads "1 item" for one entry and "3 items" for three; with an empty list
            // it is hidden and the no-result text shows instead.
            tvSearchResult.setVisibility(items.size() > 0 ? View.VISIBLE : View.GONE);
            tvNoResult.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
            rvList.setVisibility(items.size() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Keeps a typed reference to the host; the cast fails unless the fragment is attached to
        // MainScreenActivity.
        mainActivity = (MainScreenActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_tab_favorites, container, false);
        bindViews(rootView);

        mainActivity = (MainScreenActivity) getActivity();

        // Refresh Layout
        refreshLayout = rootView.findViewById(R.id.srlRefresh);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        // RecyclerView
        rvList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mainActivity, LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(layoutManager);
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setNestedScrollingEnabled(false);
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Firstviewitemposition
                LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                // findFirstVisibleItemPosition gives -1 when no row is laid out, and the switch is
                // then left unchanged. Otherwise pull-to-refresh works only at the top: a first
                // visible row of 0 enables it and a row of 4 disables it, so swiping down scrolls
                // the list instead.
                if (firstItemPosition != -1)
                    refreshLayout.setEnabled(firstItemPosition == 0);
            }
        });

        // Refresh List
        refreshList();

        return rootView;
    }

    @Override
    public void onRefresh() {
        // Rebuilds from the data already held, then hands the reload to the activity.
        refreshList();
        mainActivity.onRefreshButtonClick();
    }

}
