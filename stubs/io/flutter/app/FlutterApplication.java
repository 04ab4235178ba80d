// Stand-in for Flutter (not served): the application class Flutter apps extend.
package io.flutter.app;

import android.app.Application;

/**
 * This stub adds nothing to Application, while Flutter's FlutterApplication starts the Flutter
 * loader's initialization in onCreate.
 */
public class FlutterApplication extends Application {
}
