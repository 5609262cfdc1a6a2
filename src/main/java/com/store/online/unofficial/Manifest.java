package com.store.online.unofficial;

/**
 * Permission name constants for this build; only C2D_MESSAGE is declared.
 */
public final class Manifest {
  public static final class permission {
    /**
     * Permission to receive remote notifications from Google Play Services
     * Should be "[your package name].permission.C2D_MESSAGE"
     */
    public static final String C2D_MESSAGE = "com.store.online.unofficial.animalis.permission.C2D_MESSAGE";
  }
}
