/*
 * Checks the app's start and single channel answers: the SDK bind at application start, the
 * plugin's hold on its activity, plain method replies, the refused licence on browse, and the
 * image file provider.
 */
package com.welvetro.ggocloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GgoAppTest {
  @Test
  public void startBindsTheSdkAndAttachesThePluginToChannelAndActivity() {
    // Logged before any activity exists, so the bind runs when the application starts; bindSdk
    // here always answers false.
    assertEquals("--------->false", ShadowLog.getLogsForTag("onBindCallback").get(0).msg);
    Dart dart = new Dart();
    assertNull(dart.call("initLelink", null));
    // The log shows this very activity, so the plugin got it through its activity binding when it
    // was added.
    assertEquals("initLelink >>> " + dart.activity,
        ShadowLog.getLogsForTag("GgoCastPlugin").get(0).msg);
  }

  @Test
  public void getPlatformVersionAnswersTheRelease() {
    assertEquals("Android 15", new Dart().call("getPlatformVersion", null));
  }

  @Test
  public void unknownMethodIsNotImplemented() {
    assertEquals(Dart.NOT_IMPLEMENTED, new Dart().call("volumeUp", null));
  }

  @Test
  public void startBrowseWhileTheLicenceIsRefusedSendsAnError() {
    Dart dart = new Dart();
    dart.call("startBrowse", null);
    assertEquals("[onError:授权失败]", dart.received());
  }

  @Test
  public void imageFileProviderSharesAFileUnderItsPaths() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    File file = new File(context.getFilesDir(), "cover.png");
    Files.write(file.toPath(), "png".getBytes());
    // getUriForFile throws for a file outside the paths set for this authority, so getting a URI
    // back shows the files directory is covered.
    Uri uri = FileProvider.getUriForFile(context, "com.welvetro.ggocloud.imagefileprovider", file);
    assertEquals("com.welvetro.ggocloud.imagefileprovider", uri.getAuthority());
    try (InputStream in = context.getContentResolver().openInputStream(uri)) {
      assertEquals("png", new String(in.readAllBytes()));
    }
  }
}
