package com.cn.galvino;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
