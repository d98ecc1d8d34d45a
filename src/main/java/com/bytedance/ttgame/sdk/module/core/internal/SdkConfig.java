/*
 * Holds the privacy-protection switch, set before the config goes into SdkCoreData.
 */
package com.bytedance.ttgame.sdk.module.core.internal;

/**
 * The SDK's config, as the game's start sets it.
 */
public class SdkConfig {

    public boolean isNeedPrivacyProtection;
}
