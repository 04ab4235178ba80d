/*
 * Prints, for getPlatformVersion, initLelink and startBrowse in turn, the reply and the calls the
 * plugin sent back, so a reader can follow the start in the test output.
 */
package com.welvetro.ggocloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's start: launches the app under Robolectric and calls the plugin as the Dart side. */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
  @Test
  public void start() {
    Dart dart = new Dart();
    for (String method : new String[] {"getPlatformVersion", "initLelink", "startBrowse"}) {
      System.out.println(method + " -> " + dart.call(method, null));
      System.out.println("  to Dart: " + dart.received());
    }
  }
}
