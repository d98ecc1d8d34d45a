/*
 * Gates the SDK flow on the user's privacy consent. When the core config asks for privacy
 * protection and the stored flag is not yet true, privacyProtection opens PrivacyActivity and
 * keeps the caller's callback. onEvent later completes that callback from the PrivacyResultEvent
 * the pages post. The consent flag is read through PrivacySpUtils under the same key the
 * protection fragment writes, so an earlier agreement skips the pages. In every other case the
 * callback succeeds with true at once.
 */
package com.bytedance.ttgame.module.privacy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.module.privacy.api.IPrivacyService;
import com.bytedance.ttgame.module.privacy.ui.PrivacyActivity;
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData;

import g.main.PrivacySpUtils;
import g.main.PrivacyResultEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PrivacyService implements IPrivacyService {

    /**
     * Holds the pending callback between opening the pages and receiving the result. A second call
     * before a result replaces it, so only the latest caller is answered.
     */
    private ICallback<Boolean> iPrivacyServiceCallback;

    @Override
    public boolean isAgreedPrivacyProtection(Context context) {
        if (!isOpenPrivacyProtection()) return true;
        return PrivacySpUtils.getBoolean("is_agree_privacy_protection", context, false);
    }

    @Override
    public void privacyProtection(Activity activity, ICallback<Boolean> iCallback) {
        if (isOpenPrivacyProtection()) {
            boolean agreed = PrivacySpUtils.getBoolean("is_agree_privacy_protection", activity, false);
            if (!agreed) {
                // The guard stops repeated calls from registering this service with EventBus
                // twice.
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }

                // The callback is stored before the activity starts, so it is already in place
                // when the event arrives.
                iPrivacyServiceCallback = iCallback;
                //transfer to PrivacyActivity
                Intent intent = new Intent(activity, PrivacyActivity.class);
                activity.startActivity(intent);
            } else {
                //To next flow by default
                iCallback.onSuccess(true);
            }
        } else {
            iCallback.onSuccess(true);
        }
    }

    /**
     * Receives the user's decision made on the privacy pages.
     */
    @Subscribe
    public void onEvent(PrivacyResultEvent event) {
        if (null == event) return;
        if (iPrivacyServiceCallback != null) {
            //notify sdk user has made the result of PrivacyProtection
            iPrivacyServiceCallback.onSuccess(event.agreed);
            // Clearing the callback and unregistering make each launch answer its caller once. The
            // next call that needs the pages registers again.
            iPrivacyServiceCallback = null;

            EventBus.getDefault().unregister(this);
        }
    }

    private boolean isOpenPrivacyProtection() {
        // Returns false when there is no config or its flag is off, and otherwise returns the flag
        // itself, which is then true.
        if (SdkCoreData.getInstance().getConfig() == null || !SdkCoreData.getInstance().getConfig().isNeedPrivacyProtection)
            return false;
        return SdkCoreData.getInstance().getConfig().isNeedPrivacyProtection;
    }
}
