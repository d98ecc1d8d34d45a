/*
 * Declares the game's two privacy calls: a yes/no consent check from a Context, and a consent
 * request answered through an ICallback<Boolean>.
 */
package com.bytedance.ttgame.module.privacy.api;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ttgame.framework.module.callback.ICallback;

/**
 * The privacy module's surface for the game.
 */
public interface IPrivacyService {

    boolean isAgreedPrivacyProtection(Context context);

    void privacyProtection(Activity activity, ICallback<Boolean> iCallback);
}
