/*
 * Hosts the privacy pages in a full-screen navigation host whose graph starts at the protection
 * page. A back press on that page is turned into a declined result.
 */
package com.bytedance.ttgame.module.privacy.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import g.main.PrivacyResultEvent;

import game_sdk.packers.rocket_sdk.R;

import org.greenrobot.eventbus.EventBus;

public class PrivacyActivity extends AppCompatActivity {

    NavController navController;
    NavGraph graph;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The graph is set in code so the start destination is fixed to the protection page. If
        // the layout has no host fragment, navController and graph stay null.
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        if (navHostFragment != null) {
            navController = navHostFragment.getNavController();
            graph = navController.getNavInflater().inflate(R.navigation.nav_privacy_graph);
            graph.setStartDestination(R.id.privacy_protection);
            navController.setGraph(graph);
        }
    }

    @Override
    public void onBackPressed() {
        //Pressing back on the privacy protection page counts as declining.
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The host's first child fragment decides the outcome. When it is the protection page, a
        // false result is posted before the default back handling runs, so PrivacyService is
        // answered even though no button was pressed.
        Fragment startFragment = navHostFragment.getChildFragmentManager().getFragments().get(0);
        if (startFragment instanceof PrivacyProtectionFragment) {
            EventBus.getDefault().post(new PrivacyResultEvent(false));
        }
        super.onBackPressed();
    }
}
