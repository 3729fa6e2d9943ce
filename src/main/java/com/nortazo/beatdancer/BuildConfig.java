package com.nortazo.beatdancer;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
