/*
 * Displays one or two protocol documents in an AgentWeb view, with two bold radio buttons acting
 * as tabs. The protocol list arrives as a serializable argument. onCreateView prepares the web
 * view and wires the listeners, then onViewCreated loads the content. With exactly one protocol,
 * its page loads at once and the second tab is hidden; with more, pages load only when a tab's
 * checked state changes. The close and back icons both navigate up in the privacy graph.
 */
package com.bytedance.ttgame.module.privacy.ui;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.just.agentweb.AgentWeb;

import g.main.ProtocolWebSettings;
import g.main.ProtocolInfo;
import g.main.ProtocolWebViewClient;

import game_sdk.packers.rocket_sdk.R;

import java.util.ArrayList;
import java.util.List;

public class PrivacyProtocolFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    public static final int FIRST_PROTOCOL = 1;
    private RadioGroup radioGroup;
    private RadioButton radioButtonOne;
    private RadioButton radioButtonTwo;
    private ImageView backButton;
    private ImageView closeButton;
    /**
     * Prepared once in initViews. Each go call loads a URL into the same web view, and only the
     * single-protocol load is kept in agentWeb.
     */
    private AgentWeb.PreAgentWeb agentWebPreparer;
    private AgentWeb agentWeb;

    private List<ProtocolInfo> protocolList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getArguments()) {
            // If the arguments have no protocol_info entry, this becomes null, and both
            // showProtocols and onCheckedChanged return early on a null list.
            protocolList = (List<ProtocolInfo>) getArguments().getSerializable("protocol_info");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_privacy_protocol, container, false);
        initViews(root);
        return root;
    }

    private void initViews(View root) {

        // agentWeb init
        FrameLayout webViewParent = root.findViewById(R.id.webview_parent);
        // Built before any URL is known: ready() returns the preparer, so a page can be chosen
        // later with go. Strict security checks and the ProtocolWebSettings and
        // ProtocolWebViewClient instances apply to every page loaded through it.
        agentWebPreparer = AgentWeb.with(this)
                .setAgentWebParent(webViewParent, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setAgentWebWebSettings(ProtocolWebSettings.getInstance())
                .setWebViewClient(new ProtocolWebViewClient())
                .closeWebViewClientHelper()
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .createAgentWeb()
                .ready();

        //init views
        closeButton = root.findViewById(R.id.img_close);
        closeButton.setOnClickListener(this);

        backButton = root.findViewById(R.id.img_back);
        backButton.setOnClickListener(this);
        backButton.setVisibility(View.VISIBLE);

        radioGroup = root.findViewById(R.id.rg);
        radioButtonOne = root.findViewById(R.id.rb_one);
        emboldenText(radioButtonOne);
        radioButtonOne.setOnClickListener(this);

        radioButtonTwo = root.findViewById(R.id.rb_two);
        emboldenText(radioButtonTwo);

        radioGroup.setOnCheckedChangeListener(this);
    }

    /**
     * Imitates bold text by drawing each glyph's outline with a stroke of width 1 on top of its
     * fill.
     */
    private void emboldenText(TextView textView) {
        Paint paint = textView.getPaint();
        paint.setStrokeWidth(1.0F);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    private void showProtocols(List<ProtocolInfo> protocolList) {
        if (protocolList == null || protocolList.isEmpty()) return;

        // For example, with one protocol its URL is loaded, the first tab takes its title, the
        // second tab is hidden and the first is checked. That check fires onCheckedChanged, which
        // returns at once because the list has one entry, so the page is not loaded twice.
        if (protocolList.size() == 1) {
            ProtocolInfo singleProtocol = protocolList.get(0);
            agentWeb = agentWebPreparer.go(singleProtocol.protocolUrl);
            radioButtonOne.setText(singleProtocol.protocolTitle);
            radioButtonTwo.setVisibility(View.GONE);
            radioButtonOne.setChecked(true);
            closeButton.setVisibility(View.VISIBLE);
            radioButtonOne.setBackground(null);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        showProtocols(protocolList);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // Close and back act the same here: both pop back to the previous page of the privacy
        // graph.
        if (id == R.id.img_close) {
            Navigation.findNavController(v).navigateUp();
        } else if (id == R.id.img_back) {
            Navigation.findNavController(v).navigateUp();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (R.id.rb_one == checkedId) {
            // Tabs map by position, so the first button loads index 0 and the second index 1.
            // Lists of zero or one entry are ignored here; showProtocols handles the single-entry
            // case.
            if (protocolList == null || protocolList.size() <= 1) return;
            agentWebPreparer.go(protocolList.get(0).protocolUrl);
        } else if (R.id.rb_two == checkedId) {
            if (protocolList == null || protocolList.size() <= 1) return;
            agentWebPreparer.go(protocolList.get(1).protocolUrl);
        }
    }
}
