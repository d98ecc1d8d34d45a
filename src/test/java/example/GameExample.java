/*
 * Minimal game-side sequence: put a config with privacy protection on into SdkCoreData, then ask
 * PrivacyService for consent from a resumed Activity with a callback that prints the answer. No
 * page is clicked here, so the only sure output is the class name of the Activity the request
 * started.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.ttgame.module.privacy.PrivacyService;
import com.bytedance.ttgame.sdk.module.core.internal.SdkConfig;
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The game's part, run under Robolectric by: mvn -q test -Dtest=GameExample */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void askForConsent() {
        // The SDK's start: privacy protection turned on in its config.
        SdkConfig config = new SdkConfig();
        config.isNeedPrivacyProtection = true;
        SdkCoreData.getInstance().setConfig(config);

        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        new PrivacyService().privacyProtection(game, agreed -> System.out.println("Player agreed: " + agreed));

        Intent opened = shadowOf(game).getNextStartedActivity();
        // opened is null, and this line throws NullPointerException, if the request started no
        // Activity, as the tests show when protection is off or consent is stored.
        System.out.println("Privacy page opened: " + opened.getComponent().getClassName());
    }
}
