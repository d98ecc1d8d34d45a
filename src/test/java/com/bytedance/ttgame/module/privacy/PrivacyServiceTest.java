/*
 * Robolectric tests of PrivacyService's consent flow: the config in SdkCoreData decides whether
 * privacyProtection opens PrivacyActivity or answers at once, clicks on the shown navigation page
 * give the answer, and the flag stored through PrivacySpUtils decides later checks. The helpers
 * start a request from a plain game Activity, build the PrivacyActivity it started, and read the
 * current page as the first child of the NavHostFragment after draining the main looper.
 */
package com.bytedance.ttgame.module.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.bytedance.ttgame.module.privacy.ui.PrivacyActivity;
import com.bytedance.ttgame.module.privacy.ui.PrivacyProtectionFragment;
import com.bytedance.ttgame.module.privacy.ui.PrivacyProtocolFragment;
import com.bytedance.ttgame.sdk.module.core.internal.SdkConfig;
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData;

import g.main.PrivacyResultEvent;
import g.main.PrivacySpUtils;
import g.main.ProtocolInfo;

import game_sdk.packers.rocket_sdk.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyServiceTest {

    private final PrivacyService service = new PrivacyService();
    /**
     * Every callback answer lands here in order, so tests compare its toString; two immediate true
     * answers read "[true, true]".
     */
    private final List<Boolean> answers = new ArrayList<>();
    private Activity game;

    @Before
    public void setUp() {
        // SdkCoreData is a process-wide singleton, so each test starts from protection on whatever
        // an earlier test left there.
        protection(true);
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void protection(boolean on) {
        SdkConfig config = new SdkConfig();
        config.isNeedPrivacyProtection = on;
        SdkCoreData.getInstance().setConfig(config);
    }

    /** Asks for consent as the game does; returns the privacy page it opened, if any. */
    private PrivacyActivity request() {
        service.privacyProtection(game, answers::add);
        // Pops the oldest Intent the game started; null means the request answered without opening
        // a page, and popping keeps later calls from seeing an earlier Intent.
        Intent intent = shadowOf(game).getNextStartedActivity();
        return intent == null ? null : Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
    }

    private static NavHostFragment host(PrivacyActivity activity) {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    private static Fragment page(PrivacyActivity activity) {
        // Drains the main looper so queued fragment transactions have run before the shown page is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return host(activity).getChildFragmentManager().getFragments().get(0);
    }

    private static void click(PrivacyActivity activity, int id) {
        page(activity).getView().findViewById(id).performClick();
    }

    @Test
    public void consentCheckFollowsConfig() {
        assertFalse(service.isAgreedPrivacyProtection(game));
        protection(false);
        assertTrue(service.isAgreedPrivacyProtection(game));
        SdkCoreData.getInstance().setConfig(null);
        assertTrue(service.isAgreedPrivacyProtection(game));
    }

    @Test
    public void gateAnswersAtOnceWithoutProtection() {
        protection(false);
        assertNull(request());
        SdkCoreData.getInstance().setConfig(null);
        assertNull(request());
        // Neither request opened a page, yet both callbacks got true.
        assertEquals("[true, true]", answers.toString());
    }

    @Test
    public void agreeStoresConsentAndAnswersTrue() {
        PrivacyActivity activity = request();
        assertTrue(page(activity) instanceof PrivacyProtectionFragment);
        assertTrue(answers.isEmpty());
        click(activity, R.id.btn_ok);
        assertTrue(activity.isFinishing());
        assertTrue(service.isAgreedPrivacyProtection(game));
        // Once agreed, the stored consent makes a new request answer true at once with no page,
        // giving the second true.
        assertNull(request());
        assertEquals("[true, true]", answers.toString());
    }

    @Test
    public void closeAndBackAnswerFalse() {
        PrivacyActivity closed = request();
        click(closed, R.id.img_close);
        // The default of true lets this pass only if closing stored an explicit false under the
        // consent key.
        assertFalse(PrivacySpUtils.getBoolean("is_agree_privacy_protection", game, true));
        PrivacyActivity activity = request();
        activity.onBackPressed();
        assertTrue(closed.isFinishing() && activity.isFinishing());
        assertEquals("[false, false]", answers.toString());
    }

    @Test
    public void onlyTheLatestRequestIsAnsweredOnce() {
        List<Boolean> earlier = new ArrayList<>();
        // Registered first and never opened; the asserts below show only the newer callback is
        // answered.
        service.privacyProtection(game, earlier::add);
        click(request(), R.id.btn_ok);
        // A stray event after the answer must reach no callback: the answered list stays at one
        // entry and the earlier one stays empty.
        EventBus.getDefault().post(new PrivacyResultEvent(false));
        assertTrue(earlier.isEmpty());
        assertEquals("[true]", answers.toString());
    }

    private static PrivacyProtocolFragment openDocument(PrivacyActivity activity, int item) {
        RecyclerView list = page(activity).getView().findViewById(R.id.recyclerview);
        // Casts the row itself to TextView, so each row's root view must be a TextView.
        TextView text = (TextView) list.getChildAt(item);
        Spanned spanned = (Spanned) text.getText();
        // Invokes the row's first link span directly instead of simulating a touch; its navigation
        // then starts from this TextView.
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(text);
        return (PrivacyProtocolFragment) page(activity);
    }

    private static String loadedUrl(View page) {
        ViewGroup parent = page.findViewById(R.id.webview_parent);
        // The stub AgentWeb adds its WebView as the parent's first child; getLastLoadedUrl is null
        // when nothing was loaded.
        return shadowOf((WebView) parent.getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    public void linkOpensItsDocument() {
        View view = openDocument(request(), 1).getView();
        assertEquals("https://example.com/privacy-policy", loadedUrl(view));
        RadioButton one = view.findViewById(R.id.rb_one);
        assertEquals("Privacy Policy", one.getText().toString());
        // With one document the page shows a single checked tab with no background, hides the
        // second tab and shows close.
        assertTrue(one.isChecked());
        assertNull(one.getBackground());
        assertEquals(View.GONE, view.findViewById(R.id.rb_two).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.img_close).getVisibility());
    }

    @Test
    public void backCloseAndSystemBackReturnWithoutAnswer() {
        PrivacyActivity activity = request();
        // 0 stands for the system Back, since no resource id is 0; each way out must return to the
        // consent page.
        for (int id : new int[] {R.id.img_back, R.id.img_close, 0}) {
            openDocument(activity, 0);
            if (id == 0) activity.onBackPressed(); else click(activity, id);
            assertTrue(page(activity) instanceof PrivacyProtectionFragment);
        }
        assertFalse(activity.isFinishing());
        assertTrue(answers.isEmpty());
        click(activity, R.id.btn_ok);
        assertEquals("[true]", answers.toString());
    }

    @Test
    public void protocolPageLoadsTheCheckedDocument() {
        PrivacyActivity activity = request();
        Bundle args = new Bundle();
        // An empty Bundle, so the protocol page gets no protocol_info at all.
        host(activity).getNavController().navigate(R.id.privacy_protocol, args);
        click(activity, R.id.rb_two);
        View view = page(activity).getView();
        // With no documents a tab click loads nothing, close stays hidden and the second tab is
        // still shown.
        assertNull(loadedUrl(view));
        assertEquals(View.GONE, view.findViewById(R.id.img_close).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.rb_two).getVisibility());
        args.putSerializable("protocol_info", new ArrayList<>(Arrays.asList(
                new ProtocolInfo("A", "https://example.com/a"), new ProtocolInfo("B", "https://example.com/b"))));
        host(activity).getNavController().navigate(R.id.privacy_protocol, args);
        click(activity, R.id.rb_two);
        assertEquals("https://example.com/b", loadedUrl(page(activity).getView()));
        click(activity, R.id.rb_one);
        assertEquals("https://example.com/a", loadedUrl(page(activity).getView()));
    }
}
