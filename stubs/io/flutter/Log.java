// Stand-in for Flutter (not served): its Log, handing on to Android's.
package io.flutter;

public final class Log {
  public static void e(String tag, String message) {
    android.util.Log.e(tag, message);
  }
}
