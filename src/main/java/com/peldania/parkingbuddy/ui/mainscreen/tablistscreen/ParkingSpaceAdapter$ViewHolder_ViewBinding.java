/*
 * Fills a ParkingSpaceAdapter.ViewHolder's view fields and its online and offline label strings
 * from an inflated list row. ButterKnife.bind, called in the ViewHolder constructor, finds this
 * class by the holder's binary class name plus "_ViewBinding" and calls this (holder, View)
 * constructor. Renaming either class or changing this constructor's parameters therefore stops the
 * binding.
 */
package com.peldania.parkingbuddy.ui.mainscreen.tablistscreen;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldania.parkingbuddy.R;

public class ParkingSpaceAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ParkingSpaceAdapter$ViewHolder_ViewBinding(final ParkingSpaceAdapter.ViewHolder holder, View view) {
    // Each lookup finds the id in the row and casts it to the given type, failing with an error
    // that names the field if the id is missing.
    holder.tvLabelUpdated = Utils.findRequiredViewAsType(view, R.id.tvLabelUpdated, "field 'tvLabelUpdated'", TextView.class);
    holder.tvLabelAvailable = Utils.findRequiredViewAsType(view, R.id.tvLabelAvailable, "field 'tvLabelAvailable'", TextView.class);
    holder.ivParkingSpace = Utils.findRequiredViewAsType(view, R.id.ivParkingSpace, "field 'ivParkingSpace'", ImageView.class);
    holder.ivParkingSpacePlaceholder = Utils.findRequiredViewAsType(view, R.id.ivParkingSpacePlaceholder, "field 'ivParkingSpacePlaceholder'", ImageView.class);
    holder.ivIsFavorite = Utils.findRequiredViewAsType(view, R.id.ivIsFavorite, "field 'ivIsFavorite'", ImageView.class);
    holder.tvParkingSpaceName = Utils.findRequiredViewAsType(view, R.id.tvParkingSpaceName, "field 'tvParkingSpaceName'", TextView.class);
    holder.tvAvailableSlots = Utils.findRequiredViewAsType(view, R.id.tvAvailableSlots, "field 'tvAvailableSlots'", TextView.class);
    holder.tvLastUpdatedDate = Utils.findRequiredViewAsType(view, R.id.tvLastUpdatedDate, "field 'tvLastUpdatedDate'", TextView.class);
    holder.tvIsOnline = Utils.findRequiredViewAsType(view, R.id.tvIsOnline, "field 'tvIsOnline'", TextView.class);
    holder.clItem = Utils.findRequiredViewAsType(view, R.id.clItem, "field 'clItem'", ConstraintLayout.class);
    // The strings are resolved through the row's own context, so they follow that context's locale
    // and configuration.
    Context context = view.getContext();
    Resources res = context.getResources();
    holder.textOffline = res.getString(R.string.label_list_item_offline);
    holder.textOnline = res.getString(R.string.label_list_item_online);
  }

  /**
   * Nothing is released here, so the holder keeps its view references after unbinding.
   */
  @Override
  public void unbind() {
  }
}
