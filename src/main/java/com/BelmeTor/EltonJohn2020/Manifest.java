/*
 * Defines the app's custom cloud-to-device messaging permission name as a constant.
 */
package com.BelmeTor.EltonJohn2020;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.BelmeTor.EltonJohn2020.permission.C2D_MESSAGE";
  }
}
