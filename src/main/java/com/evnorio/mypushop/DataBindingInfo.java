/*
 * Declares an empty class whose only member is a public no-argument constructor.
 */
package com.evnorio.mypushop;

public class DataBindingInfo {
  public DataBindingInfo() {
  }
}
