/*
 * Drives the casting flow as Dart would: each test launches the app, browses, and feeds receivers
 * A and B into the browse listener the plugin set. It then picks a receiver by its position in
 * that list and checks both what the shared LelinkSourceSDK was told to play and the calls sent
 * back to Dart.
 */
package com.welvetro.ggocloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CastTest {
  private final LelinkSourceSDK sdk = LelinkSourceSDK.getInstance();
  /**
   * Kept so tests can check by identity that the plugin plays on, and disconnects, the very object
   * it was given.
   */
  private final LelinkServiceInfo b = new LelinkServiceInfo("B");
  private Dart dart;

  @Before
  public void browse() {
    dart = new Dart();
    assertNull(dart.call("startBrowse", null));
    sdk.getBrowseResultListener().onBrowse(1, Arrays.asList(new LelinkServiceInfo("A"), b));
  }

  private void connect(String position, String url) {
    assertNull(dart.call("connect", Map.of("position", position, "url", url)));
    // Unlike the plain idle in Dart.call, idleFor also runs work delayed by up to a second, and
    // play starts only then.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
  }

  @Test
  public void browseSendsNamesAndAuthFailuresKeepTheList() {
    assertEquals("[onError:授权失败, onBrowse:A,B]", dart.received());
    // Both codes give the same error with a null list, yet the connect below still finds B at
    // position 1, so a failed browse keeps the earlier list.
    sdk.getBrowseResultListener().onBrowse(-1, null);
    sdk.getBrowseResultListener().onBrowse(-2, null);
    assertEquals("[onError:授权失败, onError:授权失败]", dart.received());
    connect("1", "http://tv/a.mp4");
    assertSame(b, sdk.getPlayerInfo().getLelinkServiceInfo());
    assertNull(dart.call("stopBrowse", null));
    assertNull(sdk.getBrowseResultListener());
  }

  @Test
  public void connectPlaysTheUrlOnTheChosenReceiverASecondLater() {
    dart.received();
    LelinkPlayerInfo before = sdk.getPlayerInfo();
    assertNull(dart.call("play", "http://tv/none.mp4"));
    dart.call("connect", Map.of("position", "1", "url", "http://tv/a.mp4"));
    assertSame(before, sdk.getPlayerInfo());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    LelinkPlayerInfo info = sdk.getPlayerInfo();
    assertEquals("http://tv/a.mp4 B 102",
        info.getUrl() + " " + info.getLelinkServiceInfo().getName() + " " + info.getType());
    assertEquals("[onConnect:true, onConnect:true, onPlayStatusChange:true]", dart.received());
    // Position 2 is past the end of [A, B], so nothing new is played and the same player info
    // object stays.
    connect("2", "http://tv/b.mp4");
    assertSame(info, sdk.getPlayerInfo());
  }

  @Test
  public void seekGoForwardAndToggleStatusControlPlay() {
    connect("0", "http://tv/a.mp4");
    dart.received();
    assertNull(dart.call("seekTo", "120"));
    assertNull(dart.call("goForward", "15"));
    // LelinkSourceSDK.seekTo reports a position update with duration 0, hence onTotalChange:0;
    // goForward steps from the last position, 120 + 15 = 135, and below 135 - 15 = 120.
    assertEquals("[onTotalChange:0, onCurrentChange:120, onTotalChange:0, onCurrentChange:135]",
        dart.received());
    dart.call("goForward", "-15");
    assertEquals("[onTotalChange:0, onCurrentChange:120]", dart.received());
    assertNull(dart.call("toggleStatus", false));
    dart.call("toggleStatus", true);
    assertEquals("[onPlayStatusChange:false, onConnect:true, onPlayStatusChange:true]",
        dart.received());
  }

  @Test
  public void playerEventsReachDart() {
    connect("0", "http://tv/a.mp4");
    dart.received();
    ILelinkPlayerListener player = sdk.getPlayListener();
    player.onPositionUpdate(300, 120);
    // Completion reports the last total, 300, as the current position; stop and an error each
    // report the connection as lost.
    player.onCompletion();
    player.onStop();
    player.onError(210000, 210001);
    assertEquals("[onTotalChange:300, onCurrentChange:120, onCurrentChange:300, onConnect:false, "
        + "onConnect:false]", dart.received());
  }

  @Test
  public void disconnectSendsTheOutcomeAndItsMessage() {
    connect("1", "http://tv/a.mp4");
    dart.received();
    assertNull(dart.call("disconnect", null));
    // LelinkSourceSDK.disConnect acts only on its current receiver: it stops play first, giving
    // the first onConnect:false, then reports the disconnect, whose error is the receiver's name
    // followed by a text.
    assertEquals("[onConnect:false, onConnect:false, onError:B连接断开]", dart.received());
    IConnectListener listener = sdk.getConnectListener();
    String[] messages = {"连接失败", "等待确认", "连接拒绝", "连接超时", "连接黑名单", null};
    for (int i = 0; i < messages.length; i++) {
      // Extras 212011 to 212015 each give their own text after the name; 212016 gives no error
      // message at all.
      listener.onDisconnect(b, 212010, 212011 + i);
      assertEquals(messages[i] == null ? "[onConnect:false]"
          : "[onConnect:false, onError:B" + messages[i] + "]", dart.received());
    }
    // With an empty receiver name the message starts with a fixed prefix in place of the name.
    listener.onDisconnect(new LelinkServiceInfo(""), 212000, 0);
    assertEquals("[onConnect:false, onError:pin码连接断开]", dart.received());
  }

  @Test
  public void releaseDetachesListenersStopsPlayAndForgetsTheReceiver() {
    connect("1", "http://tv/a.mp4");
    dart.received();
    assertNull(dart.call("release", null));
    assertNull(sdk.getBrowseResultListener());
    assertNull(sdk.getConnectListener());
    assertNull(sdk.getPlayListener());
    assertNull(sdk.getPlayerInfo());
    dart.call("play", "http://tv/b.mp4");
    assertNull(sdk.getPlayerInfo());
    // The empty list also covers release itself: the stop it causes sends Dart nothing, and play
    // after release finds no receiver.
    assertEquals("[]", dart.received());
  }
}
