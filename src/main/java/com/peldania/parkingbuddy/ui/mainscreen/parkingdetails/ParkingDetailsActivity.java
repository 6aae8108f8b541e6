/*
 * Shows one parking space's details screen: name, address, free slots, online state, photo,
 * favorite mark, and per-day rate lists for cars and motorcycles. onCreate decodes the selected
 * space and the full list from JSON intent extras, then bindParkingSpace fills the views and
 * selects today's day for both vehicle types. A presenter handles favorites, navigation recording
 * and list reloads, and reports back through the ParkingDetailsView methods such as
 * showParkingSpaces, updateFavoriteState, showRefreshInterval and openNavigationApp. parkingList,
 * selectedParkingSpace and timerInterval are shared state, and they are handed back to the caller
 * as a result when the screen closes.
 */
package com.peldania.parkingbuddy.ui.mainscreen.parkingdetails;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.data.local.model.ProfileObject;
import com.peldania.parkingbuddy.data.local.model.UserProfile;
import com.peldania.parkingbuddy.data.local.repository.IProfileRepository;
import com.peldania.parkingbuddy.data.local.repository.impl.ProfileRepository;
import com.peldania.parkingbuddy.data.remote.model.ParkingRate;
import com.peldania.parkingbuddy.data.remote.model.response.ParkingSpaceResponseItem;
import com.peldania.parkingbuddy.ui.BaseActivity;

import d.e.query.Queries;
import d.e.query.builder.QueryBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class ParkingDetailsActivity extends BaseActivity implements ParkingDetailsView {


    private ProfileRepository profileRepository;
    /**
     * Set asynchronously from the stored profile item, so it stays null until that callback runs;
     * openNavigationApp treats any value other than waze, null included, as Google Maps.
     */
    private UserProfile.NavigationAppType navigationAppType;
    /**
     * Read from the "token" extra in onCreate; nothing else in this class reads it.
     */
    public String token;
    /**
     * Null until the Firebase instance-ID task succeeds, "0" after a failure;
     * onNavigateButtonClick checks for "0" before recording navigation.
     */
    public String fcmToken;
    @BindColor(R.color.colorPrimary)
    int colorOnline;
    @BindColor(R.color.colorOfflineText)
    int colorOffline;
    @BindColor(R.color.colorDarkGray02)
    int colorInactiveText;

    @BindString(R.string.map_online)
    String textOnline;
    @BindString(R.string.map_offline)
    String textOffline;
    @BindString(R.string.navigate_google_maps)
    String navigateGoogleMaps;
    @BindString(R.string.navigate_waze)
    String navigateWaze;
    @BindString(R.string.label_parking_rates_first_3_hours)
    String formatInitialHours;
    @BindString(R.string.value_parking_rates_operating_hours)
    String stringFormatOperatingHours;
    @BindString(R.string.dialog_message_navigate_no_slot)
    String errorNavigateNoSlotsMessage;

    @BindView(R.id.tvParkingSpaceName)
    TextView tvParkingSpaceName;
    @BindView(R.id.tvParkingSpaceAddress)
    TextView tvParkingSpaceAddress;
    @BindView(R.id.tvAvailableSlots)
    TextView tvAvailableSlots;
    @BindView(R.id.ivParkingSpace)
    ImageView ivParkingSpace;
    @BindView(R.id.ivParkingSpacePlaceholder)
    ImageView ivParkingSpacePlaceholder;
    @BindView(R.id.ivIsFavorite)
    ImageView ivIsFavorite;
    @BindView(R.id.tvLastUpdatedDate)
    TextView tvLastUpdatedDate;
    @BindView(R.id.tvIsClosedOnPublicHolidays)
    TextView tvIsClosedOnPublicHolidays;
    @BindView(R.id.tvIsOnline)
    TextView tvIsOnline;

    @BindView(R.id.llParkingRateCars)
    LinearLayout llParkingRateCars;
    @BindView(R.id.tvCarsMon)
    TextView tvCarsMon;
    @BindView(R.id.tvCarsTue)
    TextView tvCarsTue;
    @BindView(R.id.tvCarsWed)
    TextView tvCarsWed;
    @BindView(R.id.tvCarsThu)
    TextView tvCarsThu;
    @BindView(R.id.tvCarsFri)
    TextView tvCarsFri;
    @BindView(R.id.tvCarsSat)
    TextView tvCarsSat;
    @BindView(R.id.tvCarsSun)
    TextView tvCarsSun;

    @BindView(R.id.llParkingRateMotorcycles)
    LinearLayout llParkingRateMotorcycles;
    @BindView(R.id.tvMotorcyclesMon)
    TextView tvMotorcyclesMon;
    @BindView(R.id.tvMotorcyclesTue)
    TextView tvMotorcyclesTue;
    @BindView(R.id.tvMotorcyclesWed)
    TextView tvMotorcyclesWed;
    @BindView(R.id.tvMotorcyclesThu)
    TextView tvMotorcyclesThu;
    @BindView(R.id.tvMotorcyclesFri)
    TextView tvMotorcyclesFri;
    @BindView(R.id.tvMotorcyclesSat)
    TextView tvMotorcyclesSat;
    @BindView(R.id.tvMotorcyclesSun)
    TextView tvMotorcyclesSun;

    /**
     * Created in onCreate with this activity passed as both constructor arguments.
     */
    private ParkingDetailsPresenter presenter;

    /**
     * Filled from the intent, then replaced in place by showParkingSpaces; it is serialized back
     * to the caller when the screen closes.
     */
    private List<ParkingSpaceResponseItem> parkingList;
    /**
     * Becomes true on any favorite tap, even if a second tap undoes the first, and then makes
     * onBackPressed report RESULT_OK.
     */
    private boolean favoriteChanged = false;
    private ParkingSpaceResponseItem selectedParkingSpace;

    /**
     * Stays -1 until the presenter reports an interval; afterwards onTick keeps it at the
     * remaining milliseconds, so the caller can resume its own countdown from that value.
     */
    private int timerInterval = -1;
    private CountDownTimer countDownTimer;
    /**
     * Kept in a field so the dialog's own OK listener can dismiss it.
     */
    private AlertDialog noSlotDialog;
    /**
     * Rates of the selected space, replaced on each bindParkingSpace and filtered by vehicle type
     * and day when a day is shown.
     */
    private List<ParkingRate> parkingRates;

    /**
     * Kept in a field so its click listener can dismiss it after recording the navigation.
     */
    private AlertDialog googleServicesDialog;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_parking_details;
    }

    /**
     * Linear search that matches on getAllCapsName and returns the first matching position, or -1
     * if none matches. For example, with names A, B, C and B selected it returns 1. equals is
     * called on the list item's name, so a null name there throws.
     */
    private int findSelectedIndex() {
        int index = 0;
        for (ParkingSpaceResponseItem prItem : parkingList) {
            if (prItem.getAllCapsName().equals(selectedParkingSpace.getAllCapsName()))
                return index;
            index++;
        }
        return -1;
    }

    /**
     * Builds a Google Maps directions URL with api=1 and destination set to "latitude,longitude"
     * of the selected space, then opens it with ACTION_VIEW.
     */
    private void openGoogleMaps() {
        String googleMapsUrl = new Uri.Builder()
                .scheme("https")
                .authority("www.google.com")
                .appendPath("maps")
                .appendPath("dir")
                .appendPath("")
                .appendQueryParameter("api", "1")
                .appendQueryParameter("destination", selectedParkingSpace.getLatitude() +
                        "," + selectedParkingSpace.getLongitude())
                .build()
                .toString();

        Intent googleMapsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(googleMapsUrl));
        startActivity(googleMapsIntent);
    }

    /**
     * Builds a Waze link with ll set to "latitude,longitude", navigate=yes and zoom=17. If no
     * installed activity can open it, the market intent in the catch opens the store page for the
     * Waze package.
     */
    private void openWaze() {
        try {
            String wazeUrl = new Uri.Builder()
                    .scheme("https")
                    .authority("www.waze.com")
                    .appendPath("ul")
                    .appendQueryParameter("ll", selectedParkingSpace.getLatitude() +
                            "," + selectedParkingSpace.getLongitude())
                    .appendQueryParameter("navigate", "yes")
                    .appendQueryParameter("zoom", "17")
                    .build()
                    .toString();
            Intent wazeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(wazeUrl));
            startActivity(wazeIntent);
        } catch (ActivityNotFoundException ex) {
            Intent wazeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.waze"));
            startActivity(wazeIntent);
        }
    }

    /**
     * Shows the car rates for one day, where 1 is Monday and 7 is Sunday, as the day click
     * handlers pass it. The filter names the getters as strings, so renaming getVehicleType or
     * getDayOfWeek in ParkingRate is not caught at compile time.
     */
    private void showCarRates(int day) {

        // Filters the rates by vehicle type and day through their getters
        QueryBuilder rateQuery = Queries.from(parkingRates);
        rateQuery.where("getVehicleType", Queries.equalTo("car"));
        rateQuery.and("getDayOfWeek", Queries.equalTo(day));
        List<ParkingRate> carRates = rateQuery.execute();

        View parkingRateItem;

        // Clearing first makes switching days replace the rows instead of adding to them; a day
        // with no matching rates leaves the section empty.
        llParkingRateCars.removeAllViews();
        for (ParkingRate rate : carRates) {

            // Inactive rates get a fixed layout with no text bound; active ones pick the flat-rate
            // or the tiered layout.
            if (rate.isActive()) {
                if (rate.isFlatRate()) {
                    // attachToRoot is false so the parent's layout params apply, while the row is
                    // added explicitly at the end of the loop.
                    parkingRateItem = getLayoutInflater().inflate(R.layout.include_parking_flat_rate, llParkingRateCars, false);

                    TextView tvOperatingHours = parkingRateItem.findViewById(R.id.tvParkingRateItemOperatingHours);
                    TextView tvFlatRate = parkingRateItem.findViewById(R.id.tvParkingRateItemFlatRate);

                    tvOperatingHours.setText(String.format(stringFormatOperatingHours, rate.getFromTime(), rate.getToTime()));
                    tvFlatRate.setText(rate.getFlatRate());

                } else {
                    parkingRateItem = getLayoutInflater().inflate(R.layout.include_parking_rate, llParkingRateCars, false);
                    TextView tvOperatingHours = parkingRateItem.findViewById(R.id.tvParkingRateItemOperatingHours);
                    TextView tvFirstHours = parkingRateItem.findViewById(R.id.tvParkingRateItemFirstHours);
                    TextView tvSucceeding = parkingRateItem.findViewById(R.id.tvParkingRateItemSucceeding);
                    TextView tvOvernight = parkingRateItem.findViewById(R.id.tvParkingRateItemOvernight);
                    TextView tvInitialHours = parkingRateItem.findViewById(R.id.tvInitialHours);

                    tvOperatingHours.setText(String.format(stringFormatOperatingHours, rate.getFromTime(), rate.getToTime()));
                    tvFirstHours.setText(rate.getInitialRate());
                    tvOvernight.setText(rate.getOvernightRate());
                    tvSucceeding.setText(rate.getSucceedingRate());
                    // The initial hours are passed as text, so the label's placeholder receives,
                    // for example, "3".
                    tvInitialHours.setText(String.format(formatInitialHours, String.valueOf(rate.getInitialHours())));
                }
            } else {
                parkingRateItem = getLayoutInflater().inflate(R.layout.include_parking_rate_inactive, llParkingRateCars, false);
            }
            llParkingRateCars.addView(parkingRateItem);
        }
    }

    /**
     * Mirrors showCarRates with the "motorcycle" vehicle type and the motorcycle container;
     * changes to the row layouts need to be made in both methods.
     */
    private void showMotorcycleRates(int day) {

        // Filters the rates by vehicle type and day through their getters
        QueryBuilder rateQuery = Queries.from(parkingRates);
        rateQuery.where("getVehicleType", Queries.equalTo("motorcycle"));
        rateQuery.and("getDayOfWeek", Queries.equalTo(day));
        List<ParkingRate> motorcycleRates = rateQuery.execute();

        View parkingRateItem;

        llParkingRateMotorcycles.removeAllViews();
        for (ParkingRate rate : motorcycleRates) {

            if (rate.isActive()) {

                if (rate.isFlatRate()) {
                    parkingRateItem = getLayoutInflater().inflate(R.layout.include_parking_flat_rate, llParkingRateMotorcycles, false);

                    TextView tvOperatingHours = parkingRateItem.findViewById(R.id.tvParkingRateItemOperatingHours);
                    TextView tvFlatRate = parkingRateItem.findViewById(R.id.tvParkingRateItemFlatRate);

                    tvOperatingHours.setText(String.format(stringFormatOperatingHours, rate.getFromTime(), rate.getToTime()));
                    tvFlatRate.setText(rate.getFlatRate());
                } else {
                    parkingRateItem = getLayoutInflater().inflate(R.layout.include_parking_rate, llParkingRateMotorcycles, false);
                    TextView tvOperatingHours = parkingRateItem.findViewById(R.id.tvParkingRateItemOperatingHours);
                    TextView tvFirstHours = parkingRateItem.findViewById(R.id.tvParkingRateItemFirstHours);
                    TextView tvSucceeding = parkingRateItem.findViewById(R.id.tvParkingRateItemSucceeding);
                    TextView tvOvernight = parkingRateItem.findViewById(R.id.tvParkingRateItemOvernight);
                    TextView tvInitialHours = parkingRateItem.findViewById(R.id.tvInitialHours);

                    tvOperatingHours.setText(String.format(stringFormatOperatingHours, rate.getFromTime(), rate.getToTime()));
                    tvFirstHours.setText(rate.getInitialRate());
                    tvOvernight.setText(rate.getOvernightRate());
                    tvSucceeding.setText(rate.getSucceedingRate());
                    tvInitialHours.setText(String.format(formatInitialHours, String.valueOf(rate.getInitialHours())));
                }
            } else {
                parkingRateItem = getLayoutInflater().inflate(R.layout.include_parking_rate_inactive, llParkingRateMotorcycles, false);
            }
            llParkingRateMotorcycles.addView(parkingRateItem);
        }

    }

    /**
     * Unselects all seven car day buttons so that only the one selected right after stays
     * highlighted.
     */
    private void resetCarDayButtons() {
        setDaySelected(false, tvCarsMon);
        setDaySelected(false, tvCarsTue);
        setDaySelected(false, tvCarsWed);
        setDaySelected(false, tvCarsThu);
        setDaySelected(false, tvCarsFri);
        setDaySelected(false, tvCarsSat);
        setDaySelected(false, tvCarsSun);
    }

    /**
     * Same reset as for cars, applied to the seven motorcycle day buttons.
     */
    private void resetMotorcycleDayButtons() {
        setDaySelected(false, tvMotorcyclesMon);
        setDaySelected(false, tvMotorcyclesTue);
        setDaySelected(false, tvMotorcyclesWed);
        setDaySelected(false, tvMotorcyclesThu);
        setDaySelected(false, tvMotorcyclesFri);
        setDaySelected(false, tvMotorcyclesSat);
        setDaySelected(false, tvMotorcyclesSun);
    }

    /**
     * Selected days get white text on the primary round shape; the others get the inactive text
     * color on the white shape.
     */
    private void setDaySelected(boolean isSelected, TextView tvDay) {
        tvDay.setTextColor(isSelected ? Color.WHITE : colorInactiveText);
        tvDay.setBackgroundResource(isSelected ?
                R.drawable.shape_round_day_primary : R.drawable.shape_round_day_white);
    }

    /**
     * Loads the filled or outline favorite drawable into the given view through Glide.
     */
    private void setFavoriteIcon(boolean isFavorite, ImageView imgView) {

        Drawable source = this.getDrawable(isFavorite ?
                R.drawable.ic_fav_selected : R.drawable.ic_fav_unselected);

        Glide.with(this)
                .load(source)
                .into(imgView);

    }

    /**
     * Fills every view from selectedParkingSpace, so that field must be set before this runs. It
     * ends by invoking today's day handlers, which also rebuild both rate lists.
     */
    private void bindParkingSpace() {

        tvParkingSpaceName.setText(selectedParkingSpace.getName());
        // Joins the two address parts with a comma, for example "12 Main St" and "Central" become
        // "12 Main St, Central".
        tvParkingSpaceAddress.setText(selectedParkingSpace.getAddress1() +
                ", " +
                selectedParkingSpace.getAddress2());
        tvAvailableSlots.setText(selectedParkingSpace.getAvailableSlotsString());
        tvLastUpdatedDate.setText(selectedParkingSpace.getLastFetched());
        tvIsOnline.setBackground(getDrawable(selectedParkingSpace.isOnline() ?
                R.drawable.img_legend_online : R.drawable.img_legend_offline));
        tvIsOnline.setText(selectedParkingSpace.isOnline() ? textOnline : textOffline);

        tvIsClosedOnPublicHolidays.setVisibility(selectedParkingSpace.isClosedOnPublicHolidays() ? View.VISIBLE : View.GONE);

        setFavoriteIcon(selectedParkingSpace.isFavorite(), ivIsFavorite);

        // The transparent placeholder and error drawables keep the photo view empty while loading,
        // because the separate placeholder view covers the fallback.
        RequestOptions requestOptions = new RequestOptions()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(new ColorDrawable(Color.TRANSPARENT))
                .error(new ColorDrawable(Color.TRANSPARENT));

        RequestBuilder<Bitmap> requestBuilder = Glide
                .with(this)
                .asBitmap()
                .apply(requestOptions);

        // The listener switches between the placeholder view and the photo view depending on
        // whether the image load succeeds.
        requestBuilder
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target,
                                                boolean isFirstResource) {
                        ivParkingSpacePlaceholder.setVisibility(View.VISIBLE);
                        ivParkingSpace.setVisibility(View.GONE);
                        // Returning false lets Glide still apply the error drawable to the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        ivParkingSpacePlaceholder.setVisibility(View.GONE);
                        ivParkingSpace.setVisibility(View.VISIBLE);
                        ivParkingSpace.setImageBitmap(resource);
                        // Returning true tells Glide not to set the bitmap itself, which is why
                        // setImageBitmap is called just above.
                        return true;
                    }
                });

        requestBuilder
                .load(selectedParkingSpace.getImage())
                .into(ivParkingSpace);

        // Must be assigned before the day handlers below run, since they filter this list.
        parkingRates = selectedParkingSpace.getParkingRates();

        Calendar c = Calendar.getInstance();
        int currentDay = c.get(Calendar.DAY_OF_WEEK);
        // Calendar numbers days from SUNDAY as 1 to SATURDAY as 7, while the handlers pass Monday
        // as 1 to Sunday as 7; for example, on a Sunday both Sun handlers run and showCarRates
        // receives 7. The day comes from the device's default calendar.
        switch (currentDay) {
            case Calendar.SUNDAY:
                onParkingRateCarsSunClick(tvCarsSun);
                onParkingRateMotorcyclesSunClick(tvMotorcyclesSun);
                break;
            case Calendar.MONDAY:
                onParkingRateCarsMonClick(tvCarsMon);
                onParkingRateMotorcyclesMonClick(tvMotorcyclesMon);
                break;
            case Calendar.TUESDAY:
                onParkingRateCarsTueClick(tvCarsTue);
                onParkingRateMotorcyclesTueClick(tvMotorcyclesTue);
                break;
            case Calendar.WEDNESDAY:
                onParkingRateCarsWedClick(tvCarsWed);
                onParkingRateMotorcyclesWedClick(tvMotorcyclesWed);
                break;
            case Calendar.THURSDAY:
                onParkingRateCarsThuClick(tvCarsThu);
                onParkingRateMotorcyclesThuClick(tvMotorcyclesThu);
                break;
            case Calendar.FRIDAY:
                onParkingRateCarsFriClick(tvCarsFri);
                onParkingRateMotorcyclesFriClick(tvMotorcyclesFri);
                break;
            case Calendar.SATURDAY:
                onParkingRateCarsSatClick(tvCarsSat);
                onParkingRateMotorcyclesSatClick(tvMotorcyclesSat);
                break;
        }
    }

    @Override
    public void showTimeoutError() {
        getDialogBuilder()
                .showMessage(getString(R.string.dialog_error_title_timeout), getString(R.string.dialog_error_message_no_internet));

    }

    @Override
    public void showNoInternetError() {
        getDialogBuilder()
                .showMessage(getString(R.string.dialog_error_title_no_internet), getString(R.string.dialog_error_message_no_internet));
    }

    /**
     * Keeps a single countdown: any running timer is cancelled before the new one starts. When it
     * finishes it asks the presenter to reload the list, and no new countdown starts until this
     * method is called again.
     */
    @Override
    public void showRefreshInterval(int millis) {
        timerInterval = millis;

        if (countDownTimer != null)
            countDownTimer.cancel();

        // Ticks every 1000 ms; with millis of 60000, timerInterval becomes about 59000, then
        // 58000, and so on.
        countDownTimer = new CountDownTimer(millis, 1000) {

            public void onTick(long millisUntilFinished) {
                timerInterval = (int) millisUntilFinished;
            }

            public void onFinish() {
                presenter.loadParkingList();
            }
        };

        countDownTimer.start();
    }

    @Override
    public void showError() {
        getDialogBuilder()
                .showMessage(getString(R.string.dialog_error_title_generic), getString(R.string.dialog_error_message_generic));
    }

    /**
     * Applies the presenter's result to both the selected space and the list entry at index, which
     * is the value findSelectedIndex gave when the tap was handled. After onCreate these are
     * separate objects decoded from different JSON strings, so each needs the flag; after
     * showParkingSpaces the selected space is taken from the list itself.
     */
    @Override
    public void updateFavoriteState(int index, boolean isFavorite) {
        selectedParkingSpace.setAsFavorite(isFavorite);
        ParkingSpaceResponseItem rItem = parkingList.get(index);
        int actualIndex = parkingList.indexOf(rItem);
        parkingList.get(actualIndex).setAsFavorite(isFavorite);
        setFavoriteIcon(isFavorite, ivIsFavorite);
    }

    /**
     * Chooses the app from the navigationAppType field loaded from the profile: waze opens Waze,
     * anything else opens Google Maps.
     */
    @Override
    public void openNavigationApp(UserProfile.NavigationAppType navigationAppType1) {
        if (UserProfile.NavigationAppType.waze == navigationAppType) {
            openWaze();
        } else {
            openGoogleMaps();
        }
    }

    /**
     * Hands the current list back as JSON under "jsonParkingList", together with the remaining
     * "timerInterval", then finishes. RESULT_OK signals that a favorite was tapped,
     * RESULT_CANCELED that none was.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("jsonParkingList", new Gson().toJson(parkingList));
        intent.putExtra("timerInterval", timerInterval);
        setResult(favoriteChanged ? Activity.RESULT_OK : Activity.RESULT_CANCELED, intent);
        finish();
    }

    /**
     * The toolbar image acts as a close button and returns the same result as back.
     */
    @OnClick(R.id.ivToolbarImage)
    public void onCloseButtonClick() {
        this.onBackPressed();
    }


    /**
     * parkingList and the presenter are created before any binding. The Firebase token and the
     * navigation profile are read asynchronously and may arrive after bindParkingSpace has run.
     * Without extras, nothing is bound.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        parkingList = new ArrayList<>();
        presenter = new ParkingDetailsPresenterImpl(this, this);

        // "0" marks a device that could not reach Google services
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            task.getException();
                            return;
                        }
                        fcmToken = task.getResult().getToken();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        fcmToken = "0";
                    }
                });

        profileRepository = new ProfileRepository();
        // The callback runs later; until then navigationAppType stays null.
        profileRepository.getKeyItem(ProfileObject.ProfileType.SELECTED_NAVIGATION_APP, new IProfileRepository.onGetKeyItemCallback() {
            @Override
            public void onSuccess(ProfileObject profileObject) {
                String itemValue = profileObject.getItemValue();
                // Any stored value other than the google_maps name selects waze.
                navigationAppType = itemValue.equals(UserProfile.NavigationAppType.google_maps.name()) ?
                        UserProfile.NavigationAppType.google_maps : UserProfile.NavigationAppType.waze;
            }
        });

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            token = extras.getString("token");
            String parkingSpaceJson = extras.getString("parkingSpaceItem");
            Gson gson = new Gson();
            selectedParkingSpace = gson.fromJson(parkingSpaceJson, ParkingSpaceResponseItem.class);
            String parkingListJson = extras.getString("parkingList");
            ParkingSpaceResponseItem[] parkingItems = gson.fromJson(parkingListJson, ParkingSpaceResponseItem[].class);
            // The list is cleared and refilled in place instead of being replaced, so parkingList
            // keeps the same object.
            parkingList.clear();
            parkingList.addAll(new ArrayList<>(Arrays.asList(parkingItems)));

            bindParkingSpace();
        }

    }

    /**
     * Computes the toggled state and asks the presenter to add or remove the favorite. The icon
     * set here still reflects the state before the tap; updateFavoriteState later stores the new
     * flag and redraws the icon.
     */
    @OnClick(R.id.ivIsFavorite)
    public void onFavoriteButtonClick() {
        favoriteChanged = true;
        boolean isFav = !selectedParkingSpace.isFavorite();
        setFavoriteIcon(selectedParkingSpace.isFavorite(), ivIsFavorite);

        if (isFav) {
            presenter.addFavorite(findSelectedIndex(), selectedParkingSpace.getParkingUuid());
        } else {
            presenter.removeFavorite(findSelectedIndex(), selectedParkingSpace.getParkingUuid());
        }
    }

    /**
     * With zero free slots, a dialog is shown and its OK closes the screen. Otherwise the
     * navigation is recorded through the presenter, after a warning first when the Firebase token
     * failed ("0"). A token that has not arrived yet (null) records directly.
     */
    @OnClick(R.id.llNavigateButton)
    public void onNavigateButtonClick() {

        if (selectedParkingSpace.getAvailableSlots() == 0) {

            View.OnClickListener dialogOkAction = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noSlotDialog.dismiss();
                    Intent intent = new Intent();
                    intent.putExtra("jsonParkingList", new Gson().toJson(parkingList));
                    intent.putExtra("timerInterval", timerInterval);
                    // The result is RESULT_CANCELED here even if a favorite was changed, unlike in
                    // onBackPressed.
                    setResult(Activity.RESULT_CANCELED, intent);
                    finish();
                }
            };

            noSlotDialog =
                    getDialogBuilder()
                            .showMain(
                                    getString(R.string.dialog_header_navigate_no_slot),
                                    String.format(errorNavigateNoSlotsMessage, selectedParkingSpace.getName()),
                                    dialogOkAction);
        } else {
            if ("0".equals(fcmToken)) {
                googleServicesDialog =
                        getDialogBuilder()
                                .showMain(
                                        getString(R.string.dialog_error_title_generic),
                                        "Device cannot connect to required Google Services.",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                presenter.recordNavigation(
                                                        navigationAppType,
                                                        selectedParkingSpace.getParkingUuid());
                                                googleServicesDialog.dismiss();
                                            }
                                        }
                                );
            } else {
                presenter.recordNavigation(navigationAppType, selectedParkingSpace.getParkingUuid());
            }

        }
    }

    /**
     * Stopping the countdown keeps timerInterval at its last remaining value; nothing in this
     * class restarts it on resume.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * A manual reload that runs alongside the countdown; the countdown keeps going.
     */
    @OnClick(R.id.ivRefresh)
    public void onRefreshButtonClick() {
        presenter.loadParkingList();
    }

    /**
     * Replaces the list contents in place, then takes the selected space from the new list by
     * matching getAllCapsName, so later favorite updates act on a list item. The views are rebound
     * afterwards, which also resets the rate tabs to today.
     */
    @Override
    public void showParkingSpaces(List<ParkingSpaceResponseItem> parkingSpaceItems) {
        parkingList.clear();
        parkingList.addAll(parkingSpaceItems);

        // Picks the refreshed entry of the selected parking space by its name
        QueryBuilder parkingQuery = Queries.from(parkingList);
        parkingQuery.where("getAllCapsName", Queries.equalTo(selectedParkingSpace.getAllCapsName()));
        selectedParkingSpace = (ParkingSpaceResponseItem) parkingQuery.first();

        bindParkingSpace();
    }

    /**
     * The day handlers share one pattern: unselect all days, highlight the tapped view and show
     * that day's rates. bindParkingSpace also calls them directly with the matching view. Sunday
     * maps to 7.
     */
    @OnClick(R.id.tvCarsSun)
    public void onParkingRateCarsSunClick(View view) {
        resetCarDayButtons();
        setDaySelected(true, (TextView) view);
        showCarRates(7);
    }

    @OnClick(R.id.tvCarsMon)
    public void onParkingRateCarsMonClick(View view) {
        resetCarDayButtons();
        setDaySelected(true, (TextView) view);
        showCarRates(1);
    }

    @OnClick(R.id.tvCarsTue)
    public void onParkingRateCarsTueClick(View view) {
        resetCarDayButtons();
        setDaySelected(true, (TextView) view);
        showCarRates(2);
    }

    @OnClick(R.id.tvCarsWed)
    public void onParkingRateCarsWedClick(View view) {
        resetCarDayButtons();
        setDaySelected(true, (TextView) view);
        showCarRates(3);
    }

    @OnClick(R.id.tvCarsThu)
    public void onParkingRateCarsThuClick(View view) {
        resetCarDayButtons();
        setDaySelected(true, (TextView) view);
        showCarRates(4);
    }

    @OnClick(R.id.tvCarsFri)
    public void onParkingRateCarsFriClick(View view) {
        resetCarDayButtons();
        setDaySelected(true, (TextView) view);
        showCarRates(5);
    }

    @OnClick(R.id.tvCarsSat)
    public void onParkingRateCarsSatClick(View view) {
        resetCarDayButtons();
        setDaySelected(true, (TextView) view);
        showCarRates(6);
    }

    /**
     * Motorcycle handlers use the same day numbers as the car ones: Monday is 1 and Sunday is 7.
     */
    @OnClick(R.id.tvMotorcyclesMon)
    public void onParkingRateMotorcyclesMonClick(View view) {
        resetMotorcycleDayButtons();
        setDaySelected(true, (TextView) view);
        showMotorcycleRates(1);
    }

    @OnClick(R.id.tvMotorcyclesTue)
    public void onParkingRateMotorcyclesTueClick(View view) {
        resetMotorcycleDayButtons();
        setDaySelected(true, (TextView) view);
        showMotorcycleRates(2);
    }

    @OnClick(R.id.tvMotorcyclesWed)
    public void onParkingRateMotorcyclesWedClick(View view) {
        resetMotorcycleDayButtons();
        setDaySelected(true, (TextView) view);
        showMotorcycleRates(3);
    }

    @OnClick(R.id.tvMotorcyclesThu)
    public void onParkingRateMotorcyclesThuClick(View view) {
        resetMotorcycleDayButtons();
        setDaySelected(true, (TextView) view);
        showMotorcycleRates(4);
    }

    @OnClick(R.id.tvMotorcyclesFri)
    public void onParkingRateMotorcyclesFriClick(View view) {
        resetMotorcycleDayButtons();
        setDaySelected(true, (TextView) view);
        showMotorcycleRates(5);
    }

    @OnClick(R.id.tvMotorcyclesSat)
    public void onParkingRateMotorcyclesSatClick(View view) {
        resetMotorcycleDayButtons();
        setDaySelected(true, (TextView) view);
        showMotorcycleRates(6);
    }

    /**
     * Sunday is 7 here too, matching onParkingRateCarsSunClick.
     */
    @OnClick(R.id.tvMotorcyclesSun)
    public void onParkingRateMotorcyclesSunClick(View view) {
        resetMotorcycleDayButtons();
        setDaySelected(true, (TextView) view);
        showMotorcycleRates(7);
    }
}
