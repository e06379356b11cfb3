package com.cynetor.perappmodes;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
