package com.garrira.quake;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
