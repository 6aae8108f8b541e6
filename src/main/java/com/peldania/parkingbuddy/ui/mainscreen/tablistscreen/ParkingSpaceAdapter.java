/*
 * Shows parking spaces as RecyclerView rows and acts as the ParkingSpaceView for a
 * FavoritePresenter it creates. onCreateViewHolder inflates a row with margins converted from dp.
 * onBindViewHolder fills texts and colors by online state, loads the image with Glide and wires
 * two clicks: the star sends an add or remove request, and the row opens ParkingDetailsActivity
 * with JSON extras. When a favorite request succeeds, onFavoriteUpdated sets the flag on matching
 * entries of activity.parkingSpaces, redraws and asks the activity to refresh. Error callbacks
 * show dialogs through the activity's dialog builder.
 */
package com.peldania.parkingbuddy.ui.mainscreen.tablistscreen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.data.remote.model.response.ParkingSpaceResponseItem;
import com.peldania.parkingbuddy.ui.BaseFragment;
import com.peldania.parkingbuddy.ui.mainscreen.MainScreenActivity;
import com.peldania.parkingbuddy.ui.mainscreen.parkingdetails.ParkingDetailsActivity;

import java.util.List;

public class ParkingSpaceAdapter extends RecyclerView.Adapter<ParkingSpaceAdapter.ViewHolder> implements ParkingSpaceView {

  /**
   * Points at the holder from the most recent onCreateViewHolder call, not at any position;
   * holders are recycled, so its row can show any item.
   */
  public ViewHolder lastViewHolder;
  private FavoriteActions favoritePresenter;
  private MainScreenActivity activity;
  private BaseFragment fragment;
  /**
   * Rows are drawn from this list; setItems swaps the reference and getItemCount treats null as
   * empty.
   */
  private List<ParkingSpaceResponseItem> items;

  public ParkingSpaceAdapter(MainScreenActivity activity, BaseFragment fragment, List<ParkingSpaceResponseItem> items) {
    this.fragment = fragment;
    this.activity = activity;
    this.items = items;

    this.favoritePresenter = new FavoritePresenter(this);
  }

  /**
   * Scale is densityDpi / 160; at 480 dpi the scale is 3, so 18 dp gives 54 px and 10 dp gives 30
   * px.
   */
  private float dpToPx(float dp, Context context) {
    float scale = context.getResources().getDisplayMetrics().densityDpi / 160f;
    return  (dp * scale);
  }

  private void updateFavoriteIcon(boolean isFavorite, ImageView imageView) {
    Drawable favoriteIcon = isFavorite ?
        activity.getDrawable(R.drawable.ic_fav_selected) : activity.getDrawable(R.drawable.ic_fav_unselected);

    Glide.with(activity)
                    .load(favoriteIcon)
                    .into(imageView);
  }

  @Override
  public void showTimeoutError() {
    // The timeout dialog pairs the timeout title with the no-internet message text.
    activity.getDialogBuilder().showMessage(activity.getString(R.string.dialog_error_title_timeout), activity.getString(R.string.dialog_error_message_no_internet));
  }

  @Override
  public void showNoInternetError() {
    activity.getDialogBuilder().showMessage(activity.getString(R.string.dialog_error_title_no_internet), activity.getString(R.string.dialog_error_message_no_internet));
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, final int position) {
    // The click listeners below capture this item, so they always act on what was bound here.
    ParkingSpaceResponseItem item = items.get(position);

    holder.tvParkingSpaceName.setText(item.getName());
    holder.tvAvailableSlots.setText(item.getAvailableSlotsString());
    holder.tvLastUpdatedDate.setText(item.getLastFetched());
    holder.tvIsOnline.setText(item.isOnline() ? holder.textOnline : holder.textOffline);

    // Every color is set in both branches because a recycled holder keeps the colors of its
    // previous item; setting only one branch would let offline gray carry into online rows.
    if(item.isOnline()) {
      holder.tvParkingSpaceName.setTextColor(activity.getResources().getColor(R.color.colorDarkGray02));
      holder.tvAvailableSlots.setTextColor(activity.getResources().getColor(R.color.colorDarkGray02));
      holder.tvLastUpdatedDate.setTextColor(activity.getResources().getColor(R.color.colorDarkGray02));
      holder.tvIsOnline.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
      holder.tvLabelAvailable.setTextColor(activity.getResources().getColor(R.color.colorDarkGray03));
    } else {
      holder.tvParkingSpaceName.setTextColor(activity.getResources().getColor(R.color.colorOfflineText));
      holder.tvAvailableSlots.setTextColor(activity.getResources().getColor(R.color.colorOfflineText));
      holder.tvLastUpdatedDate.setTextColor(activity.getResources().getColor(R.color.colorOfflineText));
      holder.tvIsOnline.setTextColor(activity.getResources().getColor(R.color.colorOfflineText));
      holder.tvLabelAvailable.setTextColor(activity.getResources().getColor(R.color.colorOfflineText));
    }
    holder.tvLabelUpdated.setTextColor(activity.getResources().getColor(item.isOnline() ? R.color.colorDarkGray03 : R.color.colorOfflineText));

    updateFavoriteIcon(item.isFavorite(), holder.ivIsFavorite);
    holder.ivIsFavorite.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The flag is read at click time and not changed here; in this code it changes only
        // through onFavoriteUpdated after a successful response.
        boolean isFavoriting = !item.isFavorite();

        updateFavoriteIcon(item.isFavorite(), holder.ivIsFavorite);

        if(isFavoriting) {
          // The uuid is passed back in onFavoriteUpdated to locate the item.
          favoritePresenter.addFavorite(activity.token, item.getParkingUuid());
        } else {
          favoritePresenter.removeFavorite(activity.token, item.getParkingUuid());
        }
      }
    });

    holder.clItem.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The token, the bound item and activity.parkingSpaces go out as Gson JSON strings under
        // "token", "parkingSpaceItem" and "parkingList"; the details screen must read the same
        // keys.
        Bundle params = new Bundle();
        params.putString("token", activity.token);
        params.putString("parkingSpaceItem", new Gson().toJson(item));
        params.putString("parkingList", new Gson().toJson(activity.parkingSpaces));
        // request code depends on which tab opened the details screen
        activity.launchActivityForResult(ParkingDetailsActivity.class, params, fragment instanceof ListTabFragment ?
                889 : 888);
      }
    });

    // The disk cache keeps the original data, a transparent placeholder shows while loading, and
    // each bitmap is center-cropped and then given 10 px rounded corners.
    RequestBuilder<Bitmap> requestBuilder = Glide.with(activity).asBitmap().apply(new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .placeholder(new ColorDrawable(Color.TRANSPARENT))
            .transform(new CenterCrop(), new RoundedCorners(10)));

    requestBuilder.listener(new RequestListener<Bitmap>() {
      // On failure the placeholder image replaces the image view; returning false still lets Glide
      // pass the failure to the target as usual.
      @Override
      public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        holder.ivParkingSpacePlaceholder.setVisibility(View.VISIBLE);
        holder.ivParkingSpace.setVisibility(View.GONE);
        return false;
      }

      // Returning true tells Glide the bitmap is handled, so Glide does not set it on the target.
      // The visibility swap also restores a recycled row whose last load failed.
      @Override
      public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        holder.ivParkingSpacePlaceholder.setVisibility(View.GONE);
        holder.ivParkingSpace.setVisibility(View.VISIBLE);
        holder.ivParkingSpace.setImageBitmap(resource);
        return true;
      }
    });

    // Loading into the ImageView cancels any earlier Glide request on it, so a recycled row does
    // not later receive the previous item's picture.
    requestBuilder.load(item.getImage())
            .into(holder.ivParkingSpace);

    holder.finishBinding();
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
    // Inflating with a null root drops the layout params of the XML root, which is why width,
    // height and margins are set in code below.
    View itemView = LayoutInflater.from(viewGroup.getContext())
            .inflate(R.layout.item_parking, null);

    float marginRightLeftInDp = 18.0f;
    float marginBottomInDp = 10.0f;

    float marginRightLeftInPx = dpToPx(marginRightLeftInDp, activity);
    float marginBottomInPx = dpToPx(marginBottomInDp, activity);

    ViewGroup.MarginLayoutParams lp = new RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    // Pixel values are truncated to int; at 420 dpi the scale is 2.625, so 18 dp is 47.25 and
    // becomes 47 px, and 10 dp becomes 26 px.
    lp.setMargins((int)marginRightLeftInPx, 0, (int)marginRightLeftInPx, (int)marginBottomInPx);
    itemView.setLayoutParams(lp);

    lastViewHolder = new ViewHolder(itemView);
    return lastViewHolder;
  }

  @Override
  public void showError() {
    activity.getDialogBuilder().showMessage(activity.getString(R.string.dialog_error_title_generic), activity.getString(R.string.dialog_error_message_generic));
  }

  /**
   * Keeps the given list itself rather than a copy and redraws every row.
   */
  public void setItems(List<ParkingSpaceResponseItem> items) {
    this.items = items;

    notifyDataSetChanged();
  }

  @Override
  public void onFavoriteUpdated(final String parkingUuid, boolean isAdd) {
    // Finds the space by its uuid in the activity's list, whose items the rows show, so a list
    // refreshed or filtered while the request was out still flags the right space.
    for (ParkingSpaceResponseItem item : activity.parkingSpaces) {
      // The loop does not stop at the first match, so every entry with that uuid gets the new
      // flag.
      if (item.getParkingUuid().equals(parkingUuid)) {
        item.setAsFavorite(isAdd);
      }
    }

    notifyDataSetChanged();

    // A ListTabFragment triggers the activity's refresh-button path, and any other fragment
    // refreshes the current tab.
    if(fragment instanceof ListTabFragment) {
      activity.onRefreshButtonClick();
    } else {
      activity.refreshCurrentTab();
    }
  }

  @Override
  public int getItemCount() {
    return items == null ? 0 : items.size();
  }

  /**
   * Non-static, so each holder keeps a reference to its adapter; its fields are filled by
   * ButterKnife.bind through ParkingSpaceAdapter$ViewHolder_ViewBinding.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvLabelUpdated)
    TextView tvLabelUpdated;

    @BindView(R.id.tvLabelAvailable)
    TextView tvLabelAvailable;

    @BindView(R.id.ivParkingSpace)
    ImageView ivParkingSpace;

    @BindView(R.id.ivParkingSpacePlaceholder)
    ImageView ivParkingSpacePlaceholder;

    @BindView(R.id.ivIsFavorite)
    ImageView ivIsFavorite;

    @BindView(R.id.tvParkingSpaceName)
    TextView tvParkingSpaceName;

    @BindView(R.id.tvAvailableSlots)
    TextView tvAvailableSlots;

    @BindView(R.id.tvLastUpdatedDate)
    TextView tvLastUpdatedDate;

    @BindView(R.id.tvIsOnline)
    TextView tvIsOnline;

    @BindView(R.id.clItem)
    ConstraintLayout clItem;

    @BindString(R.string.label_list_item_offline)
    String textOffline;

    @BindString(R.string.label_list_item_online)
    String textOnline;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

      /**
       * Called last in onBindViewHolder and has an empty body.
       */
      public void finishBinding() {}
  }
}
