// Stand-in for Flutter (not served): attaches each plugin added to the engine and the activity.
package io.flutter.embedding.engine.plugins;

import android.app.Activity;

import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.plugin.common.BinaryMessenger;

public class PluginRegistry {
  private final BinaryMessenger messenger;
  private final Activity activity;

  public PluginRegistry(BinaryMessenger messenger, Activity activity) {
    this.messenger = messenger;
    this.activity = activity;
  }

  /**
   * Unlike Flutter, which skips a plugin class already added, this attaches it again.
   */
  public void add(FlutterPlugin plugin) {
    plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(messenger));
    if (plugin instanceof ActivityAware) {
      ((ActivityAware) plugin).onAttachedToActivity(() -> activity);
    }
  }
}
