package com.valviza.baozhanggui;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean(null);
}
