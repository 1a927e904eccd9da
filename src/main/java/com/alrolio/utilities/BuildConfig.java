package com.alrolio.utilities;

/**
 * Settings of this build. ENV_NAME "production" silences logd, logw and loge.
 */
public final class BuildConfig {
    public static final String ENV_NAME = "production";

    private BuildConfig() {}
}
