/*
 * Assigns the favorites fragment's list, count label and empty-state views by looking each one up
 * by id in the inflated root. Each lookup throws if the view is missing or has another type, so
 * the layout must contain all three.
 */
package com.peldania.parkingbuddy.ui.mainscreen.tablistscreen;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldania.parkingbuddy.R;

public class FavoritesTabFragment_ViewBinding implements Unbinder {
  public FavoritesTabFragment_ViewBinding(FavoritesTabFragment target, View source) {
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.tvSearchResult = Utils.findRequiredViewAsType(source, R.id.tvSearchResult, "field 'tvSearchResult'", TextView.class);
    target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tvNoResult, "field 'tvNoResult'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
