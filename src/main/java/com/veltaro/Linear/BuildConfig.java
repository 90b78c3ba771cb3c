package com.veltaro.Linear;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
