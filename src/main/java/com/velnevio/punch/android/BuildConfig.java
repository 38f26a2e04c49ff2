package com.velnevio.punch.android;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
