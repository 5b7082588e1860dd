package com.jalvevik.dszuqiu;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
