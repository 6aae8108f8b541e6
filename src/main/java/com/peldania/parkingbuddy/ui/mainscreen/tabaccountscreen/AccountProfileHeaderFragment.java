/*
 * Account-tab header for a signed-in profile. It inflates its layout, opens the profile editor on
 * request and, each time it resumes, reads the first name and avatar code from ProfileRepository
 * to fill a greeting and a circle-cropped avatar. The reads happen in onResume rather than
 * onCreateView, so values stored while the fragment was paused appear when it returns.
 */
package com.peldania.parkingbuddy.ui.mainscreen.tabaccountscreen;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.data.local.model.ProfileObject;
import com.peldania.parkingbuddy.data.local.repository.IProfileRepository;
import com.peldania.parkingbuddy.data.local.repository.impl.ProfileRepository;
import com.peldania.parkingbuddy.ui.mainscreen.MainScreenActivity;
import com.peldania.parkingbuddy.ui.mainscreen.tabaccountscreen.editprofilescreen.EditProfileScreenActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class AccountProfileHeaderFragment extends Fragment {

    private MainScreenActivity mainActivity;

    @BindView(R.id.tvHiName)
    TextView tvHiName;

    @BindView(R.id.ivUserAvatar)
    ImageView ivUserAvatar;

    @BindString(R.string.list_hi_name)
    String labelHiWithName;

    /**
     * Created in onCreateView, which runs before onResume, so the reads in onResume find it set.
     */
    private ProfileRepository profileRepository;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_account_with_account,
                container, false);
        ButterKnife.bind(this, rootView);

        // The cast throws ClassCastException under any other host activity. Both
        // onEditProfileClick and the avatar load use this field.
        mainActivity = (MainScreenActivity) getActivity();

        profileRepository = new ProfileRepository();

        return rootView;
    }

    @OnClick(R.id.tvEditProfile)
    public void onEditProfileClick(){

        Bundle bundle = new Bundle();
        bundle.putString("token", mainActivity.token);
        mainActivity.launchActivityWithExtras(EditProfileScreenActivity.class, bundle);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The two reads use separate callbacks, so the name and the avatar may update in either
        // order.
        profileRepository.getKeyItem(ProfileObject.ProfileType.FIRST_NAME, new IProfileRepository.onGetKeyItemCallback() {
            @Override
            public void onSuccess(ProfileObject profileObject) {
                // labelHiWithName is used as a format pattern filled with the stored first name,
                // so the resource must contain one placeholder that accepts a String.
                tvHiName.setText(String.format(labelHiWithName, profileObject.getItemValue()));
            }
        });

        profileRepository.getKeyItem(ProfileObject.ProfileType.AVATAR_TYPE, new IProfileRepository.onGetKeyItemCallback() {
            @Override
            public void onSuccess(ProfileObject profileObject) {
                // "2", "3" and "4" give img_avatar02 to 04; "1" and any unknown code give 01. The
                // stored value must not be null, because switching on a null String throws
                // NullPointerException.
                int userAvatarResId = R.drawable.img_avatar01;
                switch (profileObject.getItemValue()) {
                    case "2":
                        userAvatarResId = R.drawable.img_avatar02;
                        break;
                    case "3":
                        userAvatarResId = R.drawable.img_avatar03;
                        break;
                    case "4":
                        userAvatarResId = R.drawable.img_avatar04;
                        break;
                }
                // Glide ties the load to the activity's lifecycle. The drawable is passed in
                // directly, and circleCropTransform trims it to a circle for ivUserAvatar.
                Glide.with(mainActivity)
                        .load(mainActivity.getDrawable(userAvatarResId))
                        .apply(RequestOptions.circleCropTransform())
                        .into(ivUserAvatar);
            }
        });
    }
}
