/*
 * Launches MainActivity under Robolectric and talks to the plugin's channel through the engine's
 * messenger: call sends one method call and returns its reply, and received drains the calls the
 * plugin sent back. Both idle the main looper, so work the plugin posts there for now is seen, but
 * delayed work is not.
 */
package com.welvetro.ggocloud;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/** The Dart side: launches MainActivity as Android does and talks over the plugin's channel. */
final class Dart {
  static final String NOT_IMPLEMENTED = "notImplemented";
  static final String NO_REPLY = "no reply";
  final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
  private final BinaryMessenger messenger = activity.getFlutterEngine().getDartExecutor();
  private Object answer;

  /** Calls a method, runs what the main looper has due and returns the answer or NO_REPLY. */
  Object call(String method, Object arguments) {
    // Reset for each call so a method that never replies shows as NO_REPLY rather than the
    // previous answer.
    answer = NO_REPLY;
    messenger.send("com.welvetro.ggocloud/GgoCastPlugin", new MethodCall(method, arguments),
        new MethodChannel.Result() {
          @Override
          public void success(Object result) {
            answer = result;
          }

          @Override
          public void notImplemented() {
            answer = NOT_IMPLEMENTED;
          }
        });
    shadowOf(Looper.getMainLooper()).idle();
    return answer;
  }

  /** The calls sent back to Dart since the last look, as "[method:arguments, ...]". */
  String received() {
    shadowOf(Looper.getMainLooper()).idle();
    List<String> calls = new ArrayList<>();
    for (MethodCall call : messenger.toDart) {
      calls.add(call.method + ":" + call.arguments);
    }
    // Cleared so each look returns only the calls made since the previous one.
    messenger.toDart.clear();
    return calls.toString();
  }
}
