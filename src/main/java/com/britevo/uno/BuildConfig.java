package com.britevo.uno;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
