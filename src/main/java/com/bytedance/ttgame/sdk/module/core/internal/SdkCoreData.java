/*
 * Process-wide eager singleton holding the current SdkConfig; setConfig replaces it, and getConfig
 * returns null until first set or after setConfig(null).
 */
package com.bytedance.ttgame.sdk.module.core.internal;

/**
 * Holds the SDK's config once the SDK has started; null before that.
 */
public class SdkCoreData {

    private static final SdkCoreData INSTANCE = new SdkCoreData();

    private SdkConfig config;

    public static SdkCoreData getInstance() {
        return INSTANCE;
    }

    public SdkConfig getConfig() {
        return config;
    }

    public void setConfig(SdkConfig config) {
        this.config = config;
    }
}
