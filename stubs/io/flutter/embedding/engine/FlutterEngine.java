// Stand-in for Flutter (not served): an engine that runs no Dart; the Dart side (the example, the
// tests) talks to its messenger.
package io.flutter.embedding.engine;

import android.app.Activity;

import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.plugin.common.BinaryMessenger;

public class FlutterEngine {
  private final BinaryMessenger dartExecutor = new BinaryMessenger();
  private final PluginRegistry plugins;

  public FlutterEngine(Activity activity) {
    // Activity fixed at construction here; Flutter attaches and detaches activities later.
    plugins = new PluginRegistry(dartExecutor, activity);
  }

  public PluginRegistry getPlugins() {
    return plugins;
  }

  public BinaryMessenger getDartExecutor() {
    return dartExecutor;
  }
}
