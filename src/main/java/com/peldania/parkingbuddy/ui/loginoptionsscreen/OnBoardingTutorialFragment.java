/*
 * Shows one onboarding page, a header and a message, taken from the tutorial list at a given
 * index. newInstance copies that entry's text into the fragment arguments, and onCreateView reads
 * them back after inflating and binding the views, so a created page needs no access to the list.
 * The binder that ButterKnife returns is kept and released in onDestroyView.
 */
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
    private Unbinder unbinder;

    @BindView(R.id.tvHeader)
    TextView tvHeader;

    @BindView(R.id.tvMessage)
    TextView tvMessage;

    public static OnBoardingTutorialFragment newInstance(int index, OnBoardingTutorialList tutorialList) {
        OnBoardingTutorialFragment fragment = new OnBoardingTutorialFragment();
        Bundle args = new Bundle();
        // The page's own header and message go into the arguments, so a recreated page keeps them.
        args.putInt("index", index);
        // An index outside the list makes get throw here, before the fragment is returned.
        OnBoardingTutorialItem tutorial = tutorialList.getList().get(index);
        args.putString("header", tutorial.getHeader());
        args.putString("message", tutorial.getMessage());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the pager attaches the returned view itself.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.fragment_onboarding_tutorial, container, false);
        unbinder = ButterKnife.bind(this, root);

        Bundle args = getArguments();
        tvHeader.setText(args.getString("header"));
        tvMessage.setText(args.getString("message"));

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
