/*
 * Displays every parking space from the host activity's shared parkingSpaces list, with a search
 * box that filters by name as the user types or speaks. Each edit fires the TextWatcher, which
 * calls refreshList to run four name-filtered queries and push the merged result into the existing
 * adapter. resetList instead installs a fresh adapter over the unfiltered list. onResume applies a
 * search query left pending in the activity and loads the full list when the box is empty. Speech
 * input goes through the system recognizer and comes back in onActivityResult, where it is written
 * into the box and filtered like typed text.
 */
package com.peldania.parkingbuddy.ui.mainscreen.tablistscreen;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.ui.BaseFragment;
import com.peldania.parkingbuddy.ui.mainscreen.MainScreenActivity;
import d.e.query.Queries;
import d.e.query.builder.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ListTabFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Request code that lets onActivityResult pick out the recognizer's reply from other results.
     */
    private static final int REQ_CODE_SPEECH_INPUT = 998;

    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.tvSearchResult)
    TextView tvSearchResult;
    @BindView(R.id.tvNoResult)
    TextView tvNoResult;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivClearInput)
    ImageView ivClearInput;

    /**
     * Format string filled with the current query for the count label while a search is shown.
     */
    @BindString(R.string.list_search_result_for)
    String labelSearchResultForText;

    /**
     * Static, so it refers to the refresh layout of the last view this fragment class created; the
     * scroll listener enables and disables it.
     */
    public static SwipeRefreshLayout refreshLayout;

    private MainScreenActivity mainActivity;
    private ParkingSpaceAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Applies one rule to all three views: a positive count shows the list and the count label,
     * and zero shows only the no-result text.
     */
    private void updateVisibility(int totalResult) {
        tvSearchResult.setVisibility(totalResult > 0 ? View.VISIBLE : View.GONE);
        tvNoResult.setVisibility(totalResult > 0 ? View.GONE : View.VISIBLE);
        rvList.setVisibility(totalResult > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_tab_list, container, false);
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

        // Search TextBox
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including setText calls from setSearchText,
                // restoreSearchText and onActivityResult, so each of those also re-filters the
                // list.
                refreshList();
            }
        });

        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Firstviewitemposition
                LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                // -1 means no row is laid out, so the switch is left alone. Otherwise
                // pull-to-refresh is allowed only when row 0 is the first visible row.
                if (firstItemPosition != -1)
                    refreshLayout.setEnabled(firstItemPosition == 0);
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Set focus
        etSearch.requestFocus();

        // A query handed over by the activity is applied once and then cleared, so the next resume
        // does not apply it again. Setting the text triggers refreshList through the watcher.
        // After that, the full list is loaded only when data exists and the box is empty, so an
        // active search is not replaced.
        if (!TextUtils.isEmpty(mainActivity.searchQuery)) {
            // Apply a pending search query from the activity
            setSearchText(mainActivity.searchQuery);
            mainActivity.searchQuery = "";
        }

        // Load List
        if (mainActivity.parkingSpaces != null && etSearch.getText().toString().equals(""))
            resetList();
    }

    /**
     * Expects the adapter to already exist from resetList, since only its items are swapped here.
     * Each of the four queries keeps entries whose getAllCapsName contains the upper-cased query
     * and that have one combination of favorite and online tag, sorted by name; for example,
     * typing "park" is matched as "PARK".
     */
    public void refreshList() {
        String searchQuery = etSearch.getText().toString();
        ivClearInput.setVisibility(TextUtils.isEmpty(searchQuery) ? View.GONE : View.VISIBLE);

        List items = new ArrayList<>();

        // Search Name, by Favorite and by Online
        QueryBuilder queryBuilder = Queries.from(mainActivity.parkingSpaces);
        queryBuilder.where("getAllCapsName", Queries.contains(searchQuery.toUpperCase()));
        queryBuilder.and("getFavoriteTag", Queries.equalTo(1));
        queryBuilder.and("getOnlineTag", Queries.equalTo(1));
        queryBuilder.orderBy("getName");
        List onlineFavorites = queryBuilder.execute();

        // Search Name, by Favorite and by Offline
        queryBuilder = Queries.from(mainActivity.parkingSpaces);
        queryBuilder.where("getAllCapsName", Queries.contains(searchQuery.toUpperCase()));
        queryBuilder.and("getFavoriteTag", Queries.equalTo(1));
        queryBuilder.and("getOnlineTag", Queries.equalTo(0));
        queryBuilder.orderBy("getName");
        List offlineFavorites = queryBuilder.execute();

        // Search Name, by Online
        queryBuilder = Queries.from(mainActivity.parkingSpaces);
        queryBuilder.where("getAllCapsName", Queries.contains(searchQuery.toUpperCase()));
        queryBuilder.and("getFavoriteTag", Queries.equalTo(0));
        queryBuilder.and("getOnlineTag", Queries.equalTo(1));
        queryBuilder.orderBy("getName");
        List onlineOthers = queryBuilder.execute();

        // Search Name, by Offline
        queryBuilder = Queries.from(mainActivity.parkingSpaces);
        queryBuilder.where("getAllCapsName", Queries.contains(searchQuery.toUpperCase()));
        queryBuilder.and("getFavoriteTag", Queries.equalTo(0));
        queryBuilder.and("getOnlineTag", Queries.equalTo(0));
        queryBuilder.orderBy("getName");
        List offlineOthers = queryBuilder.execute();

        // The order is online favorites, offline favorites, online others, then offline others.
        // Entries whose tags are neither 0 nor 1 appear in no group.
        items.addAll(onlineFavorites);
        items.addAll(offlineFavorites);
        items.addAll(onlineOthers);
        items.addAll(offlineOthers);

        // Set New Items
        adapter.setItems(items);

        // Update visibility
        updateVisibility(items.size());

        // Result
        if (TextUtils.isEmpty(searchQuery)) {
            // With an empty box the label shows the size of the whole data set rather than the
            // merged count; for example, 12 spaces give "12 items".
            tvSearchResult.setText(mainActivity.parkingSpaces.size() > 0 ? mainActivity.parkingSpaces.size() + " items" : "0 item");
        } else {
            tvSearchResult.setText(String.format(labelSearchResultForText, searchQuery));
            // Moves the cursor after the last character, since setText leaves it at the start, and
            // then clears the activity's listLoaded flag while a search is shown.
            etSearch.setSelection(searchQuery.length());
            mainActivity.listLoaded = false;
        }
    }

    /**
     * Replaces the adapter with one over the activity's list itself, unfiltered and in its stored
     * order; the count label and visibility follow the full size.
     */
    public void resetList() {
        adapter = new ParkingSpaceAdapter(mainActivity, this, mainActivity.parkingSpaces);
        rvList.setAdapter(adapter);

        tvSearchResult.setText(mainActivity.parkingSpaces.size() > 0 ? mainActivity.parkingSpaces.size() + " items" : "0 item");
        updateVisibility(mainActivity.parkingSpaces.size());
    }

    public void restoreSearchText() {
        // Writing the activity's query into the box fires the watcher, which re-filters the list.
        etSearch.setText(mainActivity.searchQuery);
    }

    private void setSearchText(String text) {
        this.etSearch.setText(text);
        ivClearInput.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Speech to text from recognizer activity
        if (requestCode == REQ_CODE_SPEECH_INPUT && resultCode == Activity.RESULT_OK && data != null) {
            // Only the first, most confident hypothesis is used, and setting it fires the watcher,
            // which re-filters. The pending activity query is cleared because onActivityResult
            // runs before onResume, which would otherwise overwrite the spoken text.
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            etSearch.setText(results.get(0));
            mainActivity.searchQuery = "";
        }
    }

    @Override
    public void onRefresh() {
        // Only asks the activity to reload; this method does not rebuild the list here.
        mainActivity.onRefreshButtonClick();
    }

    @OnClick(R.id.ivClearInput)
    public void onClearInputButtonClick() {
        // Clearing the text fires refreshList through the watcher, and resetList then swaps in a
        // fresh adapter over the unfiltered list.
        setSearchText("");
        resetList();
    }

    @OnClick(R.id.ivSpeechToText)
    public void onSpeechToTextButtonClick() {
        // Requests free-form recognition in the device's default locale, with a listening prompt.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.dialog_speech_to_text_listening));

        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mainActivity, getString(R.string.error_speech_not_supported), Toast.LENGTH_SHORT).show();
        }
    }

}
