// Stand-in for the casting SDK (not served): its log, handing on to Android's.
package com.hpplay.common.utils;

public final class LeLog {
  public static void i(String tag, String message) {
    android.util.Log.i(tag, message);
  }
}
