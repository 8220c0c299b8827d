/*
 * Exposes one permission name string as a compile-time constant inside a nested class.
 */
package com.evnorio.mypushop;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.evnorio.mypushop.permission.C2D_MESSAGE";
  }
}
