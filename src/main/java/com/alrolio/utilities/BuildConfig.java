package com.alrolio.utilities;

/**
 * Build settings. ENV_NAME names the environment the app is built for; "production" silences
 * the logs.
 */
public final class BuildConfig {
    public static final String ENV_NAME = "development";
}
