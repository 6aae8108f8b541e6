/*
 * Binds a ParkingDetailsActivity to its inflated layout. The constructor looks up each required
 * view by id, casts it and stores it in an activity field, and attaches debounced click listeners
 * that forward to the activity's handler methods. It then loads colors and strings from resources
 * into further activity fields. Every lookup is required, so a layout that lacks a listed id, or
 * holds a widget of the wrong type there, makes construction throw instead of leaving a null
 * field. The activity's fields and handlers are ready only once this constructor returns, and the
 * superclass binding runs before any of them.
 */
package com.peldania.parkingbuddy.ui.mainscreen.parkingdetails;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.ui.BaseActivity_ViewBinding;

/**
 * super(activity, view) is called first, so whatever the base binding sets up is in place before
 * the details-specific fields below.
 */
public class ParkingDetailsActivity_ViewBinding
        extends BaseActivity_ViewBinding {
    /**
     * activity receives every field and every handler call. view is the root searched for each id,
     * and its context also supplies the colors and strings at the end. Neither is checked for
     * null, so the activity's layout must already be inflated when this runs.
     */
    public ParkingDetailsActivity_ViewBinding(final ParkingDetailsActivity activity, View view) {
        super(activity, view);
        // findRequiredViewAsType both finds and casts the view. The quoted description is used
        // only in the exception message when the id is absent or the widget has another type, so
        // it must name the field for that error to point at the right member.
        activity.ivParkingSpace = Utils.findRequiredViewAsType(view, R.id.ivParkingSpace,
                "field 'ivParkingSpace'", ImageView.class);
        activity.ivParkingSpacePlaceholder = Utils.findRequiredViewAsType(view, R.id.ivParkingSpacePlaceholder,
                "field 'ivParkingSpacePlaceholder'", ImageView.class);
        // A view that has both a field and a click handler is found once as a plain View and then
        // cast for the field, so the same instance gets the listener. The description names both
        // members for the error message.
        View view1 = Utils.findRequiredView(view, R.id.ivIsFavorite,
                "field 'ivIsFavorite' and method 'onFavoriteButtonClick'");
        activity.ivIsFavorite = Utils.castView(view1, R.id.ivIsFavorite,
                "field 'ivIsFavorite'", ImageView.class);
        // DebouncingOnClickListener shares one enabled flag across all its instances. After any
        // debounced click, a further click on this view or any other bound view is dropped until
        // the flag is reset on the next main-thread pass, so a fast double tap reaches
        // onFavoriteButtonClick only once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // This handler takes no argument, unlike the rate handlers below, so the clicked
                // view is not passed on.
                activity.onFavoriteButtonClick();
            }
        });
        activity.tvParkingSpaceName = Utils.findRequiredViewAsType(view, R.id.tvParkingSpaceName,
                "field 'tvParkingSpaceName'", TextView.class);
        activity.tvParkingSpaceAddress = Utils.findRequiredViewAsType(view, R.id.tvParkingSpaceAddress,
                "field 'tvParkingSpaceAddress'", TextView.class);
        activity.tvAvailableSlots = Utils.findRequiredViewAsType(view, R.id.tvAvailableSlots,
                "field 'tvAvailableSlots'", TextView.class);
        activity.tvLastUpdatedDate = Utils.findRequiredViewAsType(view, R.id.tvLastUpdatedDate,
                "field 'tvLastUpdatedDate'", TextView.class);
        activity.tvIsOnline = Utils.findRequiredViewAsType(view, R.id.tvIsOnline,
                "field 'tvIsOnline'", TextView.class);
        activity.tvIsClosedOnPublicHolidays = Utils.findRequiredViewAsType(view, R.id.tvIsClosedOnPublicHolidays,
                "field 'tvIsClosedOnPublicHolidays'", TextView.class);
        // The car and motorcycle rate rows are bound as LinearLayout containers, separate from the
        // fourteen per-day TextViews that follow, each of which gets its own click handler.
        activity.llParkingRateCars = Utils.findRequiredViewAsType(view, R.id.llParkingRateCars,
                "field 'llParkingRateCars'", LinearLayout.class);
        activity.llParkingRateMotorcycles = Utils.findRequiredViewAsType(view, R.id.llParkingRateMotorcycles,
                "field 'llParkingRateMotorcycles'", LinearLayout.class);
        // Each of the seven car day cells, Monday through Sunday, is bound the same way: one
        // lookup, a cast to TextView, and a listener that hands the tapped view itself to a
        // handler for that day.
        View view2 = Utils.findRequiredView(view, R.id.tvCarsMon,
                "field 'tvCarsMon' and method 'onParkingRateCarsMonClick'");
        activity.tvCarsMon = Utils.castView(view2, R.id.tvCarsMon,
                "field 'tvCarsMon'", TextView.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Here view is the listener's own parameter, which shadows the constructor
                // argument, so the handler receives the clicked cell and not the root layout.
                activity.onParkingRateCarsMonClick(view);
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.tvCarsTue,
                "field 'tvCarsTue' and method 'onParkingRateCarsTueClick'");
        activity.tvCarsTue = Utils.castView(view3, R.id.tvCarsTue,
                "field 'tvCarsTue'", TextView.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onParkingRateCarsTueClick(view);
            }
        });
        View view4 = Utils.findRequiredView(view, R.id.tvCarsWed,
                "field 'tvCarsWed' and method 'onParkingRateCarsWedClick'");
        activity.tvCarsWed = Utils.castView(view4, R.id.tvCarsWed,
                "field 'tvCarsWed'", TextView.class);
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onParkingRateCarsWedClick(view);
            }
        });
        View view5 = Utils.findRequiredView(view, R.id.tvCarsThu,
                "field 'tvCarsThu' and method 'onParkingRateCarsThuClick'");
        activity.tvCarsThu = Utils.castView(view5, R.id.tvCarsThu,
                "field 'tvCarsThu'", TextView.class);
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onParkingRateCarsThuClick(view);
            }
        });
        View view6 = Utils.findRequiredView(view, R.id.tvCarsFri,
                "field 'tvCarsFri' and method 'onParkingRateCarsFriClick'");
        activity.tvCarsFri = Utils.castView(view6, R.id.tvCarsFri,
                "field 'tvCarsFri'", TextView.class);
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onParkingRateCarsFriClick(view);
            }
        });
        View view7 = Utils.findRequiredView(view, R.id.tvCarsSat,
                "field 'tvCarsSat' and method 'onParkingRateCarsSatClick'");
        activity.tvCarsSat = Utils.castView(view7, R.id.tvCarsSat,
                "field 'tvCarsSat'", TextView.class);
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onParkingRateCarsSatClick(view);
            }
        });
        View view8 = Utils.findRequiredView(view, R.id.tvCarsSun,
                "field 'tvCarsSun' and method 'onParkingRateCarsSunClick'");
        activity.tvCarsSun = Utils.castView(view8, R.id.tvCarsSun,
                "field 'tvCarsSun'", TextView.class);
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onParkingRateCarsSunClick(view);
            }
        });
        // The motorcycle row repeats the car pattern with its own seven ids and handlers. Adding
        // or removing a day means changing the layout id, the activity field, the handler and its
        // block here together.
        View view9 = Utils.findRequiredView(view, R.id.tvMotorcyclesMon,
                "field 'tvMotorcyclesMon' and method 'onParkingRateMotorcyclesMonClick'");
        activity.tvMotorcyclesMon = Utils.castView(view9, R.id.tvMotorcyclesMon,
                "field 'tvMotorcyclesMon'", TextView.class);
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onParkingRateMotorcyclesMonClick(view);
            }
        });
        View view10 = Utils.findRequiredView(view, R.id.tvMotorcyclesTue,
                "field 'tvMotorcyclesTue' and method 'onParkingRateMotorcyclesTueClick'");
        activity.tvMotorcyclesTue = Utils.castView(view10, R.id.tvMotorcyclesTue,
                "field 'tvMotorcyclesTue'", TextView.class);
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onParkingRateMotorcyclesTueClick(view);
            }
        });
        View view11 = Utils.findRequiredView(view, R.id.tvMotorcyclesWed,
                "field 'tvMotorcyclesWed' and method 'onParkingRateMotorcyclesWedClick'");
        activity.tvMotorcyclesWed = Utils.castView(view11, R.id.tvMotorcyclesWed,
                "field 'tvMotorcyclesWed'", TextView.class);
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onParkingRateMotorcyclesWedClick(view);
            }
        });
        View view12 = Utils.findRequiredView(view, R.id.tvMotorcyclesThu,
                "field 'tvMotorcyclesThu' and method 'onParkingRateMotorcyclesThuClick'");
        activity.tvMotorcyclesThu = Utils.castView(view12, R.id.tvMotorcyclesThu,
                "field 'tvMotorcyclesThu'", TextView.class);
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onParkingRateMotorcyclesThuClick(view);
            }
        });
        View view13 = Utils.findRequiredView(view, R.id.tvMotorcyclesFri,
                "field 'tvMotorcyclesFri' and method 'onParkingRateMotorcyclesFriClick'");
        activity.tvMotorcyclesFri = Utils.castView(view13, R.id.tvMotorcyclesFri,
                "field 'tvMotorcyclesFri'", TextView.class);
        view13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onParkingRateMotorcyclesFriClick(view);
            }
        });
        View view14 = Utils.findRequiredView(view, R.id.tvMotorcyclesSat,
                "field 'tvMotorcyclesSat' and method 'onParkingRateMotorcyclesSatClick'");
        activity.tvMotorcyclesSat = Utils.castView(view14, R.id.tvMotorcyclesSat,
                "field 'tvMotorcyclesSat'", TextView.class);
        view14.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onParkingRateMotorcyclesSatClick(view);
            }
        });
        View view15 = Utils.findRequiredView(view, R.id.tvMotorcyclesSun,
                "field 'tvMotorcyclesSun' and method 'onParkingRateMotorcyclesSunClick'");
        activity.tvMotorcyclesSun = Utils.castView(view15, R.id.tvMotorcyclesSun,
                "field 'tvMotorcyclesSun'", TextView.class);
        view15.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onParkingRateMotorcyclesSunClick(view);
            }
        });
        // These three views have handlers but no activity field, so the found view is used only to
        // attach the listener and is not kept.
        Utils.findRequiredView(view, R.id.ivToolbarImage,
                "method 'onCloseButtonClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onCloseButtonClick();
            }
        });
        Utils.findRequiredView(view, R.id.ivRefresh,
                "method 'onRefreshButtonClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onRefreshButtonClick();
            }
        });
        Utils.findRequiredView(view, R.id.llNavigateButton,
                "method 'onNavigateButtonClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onNavigateButtonClick();
            }
        });

        // Resources are read after all views are bound, through the root view's context, so they
        // resolve against that context's configuration.
        Context context = view.getContext();
        Resources res = context.getResources();
        // ContextCompat.getColor resolves each resource to a packed ARGB int, so these three
        // fields hold ready-to-use color values, not resource ids.
        activity.colorInactiveText = ContextCompat.getColor(context, R.color.colorDarkGray02);
        activity.colorOnline = ContextCompat.getColor(context, R.color.colorPrimary);
        activity.colorOffline = ContextCompat.getColor(context, R.color.colorOfflineText);
        // Strings are loaded with getString and no format arguments, so stringFormatOperatingHours
        // and formatInitialHours keep whatever placeholders the resources define, for the activity
        // to fill later.
        activity.stringFormatOperatingHours = res.getString(R.string.value_parking_rates_operating_hours);
        activity.navigateGoogleMaps = res.getString(R.string.navigate_google_maps);
        activity.navigateWaze = res.getString(R.string.navigate_waze);
        activity.errorNavigateNoSlotsMessage = res.getString(R.string.dialog_message_navigate_no_slot);
        activity.formatInitialHours = res.getString(R.string.label_parking_rates_first_3_hours);
        // These values are assigned once here and stay fixed. A configuration change shows new
        // values only if a new binding is constructed.
        activity.textOnline = res.getString(R.string.map_online);
        activity.textOffline = res.getString(R.string.map_offline);
    }
}
