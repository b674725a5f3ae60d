package com.Zenrelin.worldfnaf;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
