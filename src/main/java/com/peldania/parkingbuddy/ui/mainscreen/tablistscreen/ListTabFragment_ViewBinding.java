/*
 * Connects the search tab fragment to its inflated layout. It looks up the list, labels, search
 * box and clear icon by id and assigns them to the fragment's fields, routes taps on the clear and
 * microphone icons to the fragment's handlers, and loads the search-result format string. Each
 * required lookup throws if the id is missing or the view has another type.
 */
package com.peldania.parkingbuddy.ui.mainscreen.tablistscreen;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldania.parkingbuddy.R;

public class ListTabFragment_ViewBinding implements Unbinder {
  public ListTabFragment_ViewBinding(final ListTabFragment target, View source) {
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.tvSearchResult = Utils.findRequiredViewAsType(source, R.id.tvSearchResult, "field 'tvSearchResult'", TextView.class);
    target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tvNoResult, "field 'tvNoResult'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivClearInput, "field 'ivClearInput' and method 'onClearInputButtonClick'");
    target.ivClearInput = Utils.castView(view, R.id.ivClearInput, "field 'ivClearInput'", ImageView.class);
    // DebouncingOnClickListener ignores taps that arrive right after a handled one, so a fast
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClearInputButtonClick();
      }
    });
    // The microphone icon only gets a click handler; no field keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.ivSpeechToText, "method 'onSpeechToTextButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSpeechToTextButtonClick();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // Read once here from the layout's context, so the fragment's format string is ready before
    // any search is shown.
    target.labelSearchResultForText = res.getString(R.string.list_search_result_for);
  }

  @Override
  public void unbind() {
  }
}
