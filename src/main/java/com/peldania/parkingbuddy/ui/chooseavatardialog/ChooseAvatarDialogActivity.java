/*
 * Lets the user pick one of four avatar images and returns the choice to the launching screen.
 * onCreate reads an optional preselected index and caller name from the extras, draws the initial
 * highlight, and attaches one shared click listener to all four images. Both the preselection and
 * that listener call resetAvatarSelection first and then mark a single avatar. selectedAvatarIndex
 * and selectedAvatarRes hold the shared selection state. onOkClick sends both back with RESULT_OK,
 * or asks the user to choose when nothing is selected.
 */
package com.peldania.parkingbuddy.ui.chooseavatardialog;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.ui.BaseActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChooseAvatarDialogActivity extends BaseActivity {

    @BindView(R.id.ivAvatar01)
    CircleImageView ivAvatar01;
    @BindView(R.id.ivAvatar02)
    CircleImageView ivAvatar02;
    @BindView(R.id.ivAvatar03)
    CircleImageView ivAvatar03;
    @BindView(R.id.ivAvatar04)
    CircleImageView ivAvatar04;

    /**
     * Border color of the selected avatar. This field and resColorWhite are filled in by the view
     * binding class, so they hold 0 until binding has run.
     */
    @BindColor(R.color.colorPrimary)
    int resColorSelected;
    @BindColor(android.R.color.white)
    int resColorWhite;

    /**
     * Drawable id of the chosen avatar, which is returned to the caller. It stays 0 until a case
     * in onCreate or in the click listener sets it.
     */
    private int selectedAvatarRes;
    /**
     * 1 to 4 means an avatar is chosen; -1 means none, and onOkClick refuses to return in that
     * case.
     */
    private int selectedAvatarIndex = -1;
    private String fromActivity = "";

    @OnClick(R.id.ivToolbarImage)
    public void onBackIconClick() {
        onBackPressed();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_choose_avatar;
    }

    @Override
    public void onBackPressed() {

        // Back closes the dialog only while the toolbar is shown. When the dialog is opened from
        // the sign-up screen the toolbar is hidden, so back does nothing and the user must confirm
        // a choice.
        if (mToolbar.getVisibility() == View.VISIBLE) super.onBackPressed();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Touches outside the dialog window do not close it, so it is left only through confirm or
        // back.
        setFinishOnTouchOutside(false);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing key falls back to -1, meaning no preselection.
            selectedAvatarIndex = bundle.getInt("selectedAvatarIndex", -1);
            fromActivity = bundle.getString("fromActivity", "");


            // A sign-up caller gets no toolbar, and avatar 1 is forced as the default whatever
            // index it passed.
            if (fromActivity.equals("ui.registration.signupscreen.SignUpScreenActivity") ) {
                mToolbar.setVisibility(View.GONE);
                selectedAvatarIndex = 1;
            }

            // Clears the borders and tints all four images before the chosen one is re-marked
            // below. This runs only when extras are present, so without extras the images are not
            // tinted here.
            resetAvatarSelection();

            // An index outside 1 to 4, such as the default -1, matches no case. Nothing is
            // highlighted and selectedAvatarRes stays 0.
            switch (selectedAvatarIndex) {
                case 1:
                    ivAvatar01.setBorderColor(resColorSelected);
                    selectedAvatarRes = R.drawable.img_avatar01;
                    // PorterDuff mode DST keeps the image's own pixels and ignores the filter
                    // color. This undoes the MULTIPLY tint from resetAvatarSelection, so the
                    // chosen avatar appears untinted.
                    ivAvatar01.setColorFilter(getResources().getColor(R.color.colorButtonDisabled),
                            PorterDuff.Mode.DST);
                    break;

                case 2:
                    ivAvatar02.setBorderColor(resColorSelected);
                    selectedAvatarRes = R.drawable.img_avatar02;
                    ivAvatar02.setColorFilter(getResources().getColor(R.color.colorButtonDisabled),
                            PorterDuff.Mode.DST);
                    break;

                case 3:
                    ivAvatar03.setBorderColor(resColorSelected);
                    selectedAvatarRes = R.drawable.img_avatar03;
                    ivAvatar03.setColorFilter(getResources().getColor(R.color.colorButtonDisabled),
                            PorterDuff.Mode.DST);
                    break;

                case 4:
                    ivAvatar04.setBorderColor(resColorSelected);
                    selectedAvatarRes = R.drawable.img_avatar04;
                    ivAvatar04.setColorFilter(getResources().getColor(R.color.colorButtonDisabled),
                            PorterDuff.Mode.DST);
                    break;
            }

        }

        // All four images share one listener, which tells them apart by view id.
        ivAvatar01.setOnClickListener(avatarClickListener);
        ivAvatar02.setOnClickListener(avatarClickListener);
        ivAvatar03.setOnClickListener(avatarClickListener);
        ivAvatar04.setOnClickListener(avatarClickListener);

    }

    @OnClick(R.id.bConfirm)
    public void onOkClick() {
        // Choosing avatar 2, for example, returns img_avatar02 and index 2 as extras. With -1 the
        // dialog stays open and a message asks the user to choose.
        if (selectedAvatarIndex > 0) {

            Intent intent = new Intent();
            intent.putExtra("selectedAvatarRes", selectedAvatarRes);
            intent.putExtra("selectedAvatarIndex", selectedAvatarIndex);
            setResult(RESULT_OK, intent);
            finish();

        } else {
            getDialogBuilder().showMessage(getString(R.string.dialog_header_choose_avatar),
                    getString(R.string.dialog_message_choose_avatar));
        }
    }

    /**
     * Created with the activity, before onCreate attaches it. It resets every avatar, gives the
     * tapped one the selected border, then records its index and drawable and lifts its tint. The
     * cast assumes only CircleImageView views are attached.
     */
    private View.OnClickListener avatarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            resetAvatarSelection();
            CircleImageView civAvatar = (CircleImageView) view;
            civAvatar.setBorderColor(resColorSelected);
            switch (view.getId()) {
                case R.id.ivAvatar01:
                    selectedAvatarIndex = 1;
                    selectedAvatarRes = R.drawable.img_avatar01;
                    ivAvatar01.setColorFilter(getResources().getColor(R.color.colorButtonDisabled),
                            PorterDuff.Mode.DST);
                    break;
                case R.id.ivAvatar02:
                    selectedAvatarIndex = 2;
                    selectedAvatarRes = R.drawable.img_avatar02;
                    ivAvatar02.setColorFilter(getResources().getColor(R.color.colorButtonDisabled),
                            PorterDuff.Mode.DST);
                    break;
                case R.id.ivAvatar03:
                    selectedAvatarIndex = 3;
                    selectedAvatarRes = R.drawable.img_avatar03;
                    ivAvatar03.setColorFilter(getResources().getColor(R.color.colorButtonDisabled),
                            PorterDuff.Mode.DST);
                    break;
                case R.id.ivAvatar04:
                    selectedAvatarIndex = 4;
                    selectedAvatarRes = R.drawable.img_avatar04;
                    ivAvatar04.setColorFilter(getResources().getColor(R.color.colorButtonDisabled),
                            PorterDuff.Mode.DST);
                    break;
            }

        }
    };

    /**
     * Returns all four avatars to the unselected look: a white border and the disabled color
     * multiplied over the image. Callers must mark the chosen avatar after this call, or none
     * appears selected.
     */
    private void resetAvatarSelection() {

        ivAvatar01.setBorderColor(resColorWhite);
        ivAvatar02.setBorderColor(resColorWhite);
        ivAvatar03.setBorderColor(resColorWhite);
        ivAvatar04.setBorderColor(resColorWhite);

        ivAvatar01.setColorFilter(getResources().getColor(R.color.colorButtonDisabled),
                PorterDuff.Mode.MULTIPLY);
        ivAvatar02.setColorFilter(getResources().getColor(R.color.colorButtonDisabled),
                PorterDuff.Mode.MULTIPLY);
        ivAvatar03.setColorFilter(getResources().getColor(R.color.colorButtonDisabled),
                PorterDuff.Mode.MULTIPLY);
        ivAvatar04.setColorFilter(getResources().getColor(R.color.colorButtonDisabled),
                PorterDuff.Mode.MULTIPLY);

    }

}
