package com.peldania.parkingbuddy.ui.loginoptionsscreen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.data.local.model.OnBoardingTutorialItem;
import com.peldania.parkingbuddy.data.local.model.OnBoardingTutorialList;

public class OnBoardingTutorialFragment extends Fragment {
    /**
     * Static, not in the arguments, so every instance reads the list from the most recent
     * newInstance call.
     */
    private static OnBoardingTutorialList tutorials;

    private Unbinder unbinder;

    @BindView(R.id.tvHeader)
    TextView tvHeader;

    @BindView(R.id.tvMessage)
    TextView tvMessage;

    public static OnBoardingTutorialFragment newInstance(int index, OnBoardingTutorialList tutorialList) {
        OnBoardingTutorialFragment fragment = new OnBoardingTutorialFragment();
        Bundle args = new Bundle();
        // Only the index goes into the arguments.
        args.putInt("index", index);
        fragment.setArguments(args);

        tutorials = tutorialList;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.fragment_onboarding_tutorial, container, false);
        unbinder = ButterKnife.bind(this, root);

        Bundle args = getArguments();
        int index = args.getInt("index");
        // The index must be below the list size; the pager only asks for indices under getCount().
        OnBoardingTutorialItem tutorial = tutorials.getList().get(index);
        tvHeader.setText(tutorial.getHeader());
        tvMessage.setText(tutorial.getMessage());

        return root;
    }
}
