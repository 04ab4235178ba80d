/*
 * Hosts the Flutter engine and adds the local Cast plugin to it before the generated plugin
 * registration runs.
 */
package com.welvetro.ggocloud

import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugins.GeneratedPluginRegistrant

class MainActivity: FlutterFragmentActivity() {
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        // 本地 Cast 插件
        flutterEngine.plugins.add(GgoCastPlugin())
        // Registers the dependency plugins that the Flutter build lists in the generated
        // registrant.
        GeneratedPluginRegistrant.registerWith(flutterEngine)
    }
}
