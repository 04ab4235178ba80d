// Stand-in for Flutter (not served): the link to the Dart side, which sends calls with send and
// reads those sent back in toDart. Calls pass as objects, not encoded bytes.
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BinaryMessenger {
  private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
  public final List<MethodCall> toDart = new ArrayList<>();

  void setHandler(String channel, MethodChannel.MethodCallHandler handler) {
    handlers.put(channel, handler);
  }

  public void send(String channel, MethodCall call, MethodChannel.Result result) {
    // A channel without a handler throws here; in Flutter the sender gets an empty reply.
    handlers.get(channel).onMethodCall(call, result);
  }
}
