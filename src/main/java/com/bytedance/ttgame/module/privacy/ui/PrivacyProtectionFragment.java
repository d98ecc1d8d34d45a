/*
 * Shows the first consent page: a list of two localized item texts, an OK button and a close icon.
 * Either button stores the choice under the preference key PrivacyService reads, finishes the
 * hosting activity and posts a PrivacyResultEvent. The event carries true for OK and false for
 * close, and PrivacyService forwards it to its pending callback.
 */
package com.bytedance.ttgame.module.privacy.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import g.main.PrivacySpUtils;
import g.main.ProtocolListAdapter;
import g.main.PrivacyResultEvent;

import game_sdk.packers.rocket_sdk.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * 1st privacy protection page fragment
 */
public class PrivacyProtectionFragment extends Fragment implements View.OnClickListener{

    private RecyclerView recyclerView;
    private ProtocolListAdapter adapter;
    private Button okButton;
    private ImageView closeButton;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_privacy_protection, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        okButton = view.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(this);
        closeButton = view.findViewById(R.id.img_close);
        closeButton.setOnClickListener(this);

        // The list view must be looked up before initRecyclerView runs, since that method sets its
        // layout manager and adapter.
        recyclerView = view.findViewById(R.id.recyclerview);
        initRecyclerView();
    }

    private void initRecyclerView() {
        adapter = new ProtocolListAdapter(getActivity(), getPrivacyItems());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }


    /**
     * Builds the item texts in display order, the first string and then the forth string.
     * ProtocolListAdapter renders them with the activity as its context.
     */
    private List<String> getPrivacyItems() {
        List<String> textList = new ArrayList<>();
        textList.add(getActivity().getResources().getString(R.string.gsdk_privacy_protection_item_first));
        textList.add(getActivity().getResources().getString(R.string.gsdk_privacy_protection_item_forth));

        return textList;
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // The flag is saved before the event is posted. The subscriber uses EventBus's default
        // posting-thread delivery, so a consent check made inside the callback already sees true.
        if (id == R.id.btn_ok) {
            //write agreed into memory. Sp
            PrivacySpUtils.putBoolean("is_agree_privacy_protection", true, this.getActivity());
            // destroy activity
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
                // Passing zero for both animations removes the closing transition. Any exception
                // from it is only logged under the gsdk tag, and the result is still posted.
                try {
                    getActivity().overridePendingTransition(0 ,0);
                } catch (Exception e) {
                    Timber.tag("gsdk").e(e);
                }
            }
            //post message
            EventBus.getDefault().post(new PrivacyResultEvent(true));
        } else if (id == R.id.img_close) {
            // Declining writes false rather than leaving the flag unset. The activity is then
            // finished without the animation override used on OK.
            PrivacySpUtils.putBoolean("is_agree_privacy_protection", false, this.getActivity());
            // destroy activity
            if (getActivity() != null && !getActivity().isFinishing())
                getActivity().finish();
            //post message
            EventBus.getDefault().post(new PrivacyResultEvent(false));
        }
    }
}
