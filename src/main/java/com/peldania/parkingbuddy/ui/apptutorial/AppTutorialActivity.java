package com.peldania.parkingbuddy.ui.apptutorial;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.ui.BaseActivity;
import com.peldania.parkingbuddy.ui.mainscreen.MainScreenActivity;

import d.f.support.PrefsStore;

/**
 * How to use the app. After a first login it leads on to the main screen; opened again from the
 * account menu ("isRevisitedAppTutorial") it just closes.
 */
public class AppTutorialActivity extends BaseActivity {

    private boolean isRevisited;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_app_tutorial;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isRevisited = getIntent().getBooleanExtra("isRevisitedAppTutorial", false);
        // Done is the only way on, so the toolbar shows no icon.
        findViewById(R.id.ivToolbarImage).setVisibility(View.GONE);
    }

    @OnClick(R.id.bDone)
    public void onDoneClick() {
        if (isRevisited) {
            finish();
        } else {
            PrefsStore.getInstance(this).setTutorialDue(false);
            launchActivityClearTask(MainScreenActivity.class);
        }
    }
}
