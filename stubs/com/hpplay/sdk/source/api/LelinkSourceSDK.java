// Stand-in for the casting SDK and its licence server (not served). The server refuses every key,
// so browsing reports the auth failure. It plays no media: it keeps the receiver and the play state
// the calls give it (no duration, so 0) and reports them to the listeners set on it.
package com.hpplay.sdk.source.api;

import android.content.Context;

import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.Collections;

public class LelinkSourceSDK {
  private static final int AUTH_FAILED = -1;
  private static final int DISCONNECTED = 212000;
  private static final int PROTOCOL = 1; // the one protocol the stand-in speaks
  private static final LelinkSourceSDK INSTANCE = new LelinkSourceSDK();

  private boolean bound;
  private IBrowseListener browseListener;
  private IConnectListener connectListener;
  private ILelinkPlayerListener playListener;
  private LelinkServiceInfo receiver;
  private LelinkPlayerInfo playerInfo;
  private boolean playing;

  public static LelinkSourceSDK getInstance() {
    return INSTANCE;
  }

  public void bindSdk(Context context, String appId, String appSecret, IBindSdkListener listener) {
    bound = false; // the licence server's answer to any key
    listener.onBindCallback(bound);
  }

  /** The stand-in writes no logs of its own and plays no media: these change nothing here. */
  public void setDebugMode(boolean debugMode) {
  }

  public void setOption(int option, Object value) {
  }

  public LelinkSourceSDK setBrowseResultListener(IBrowseListener listener) {
    browseListener = listener;
    return this;
  }

  public IBrowseListener getBrowseResultListener() {
    return browseListener;
  }

  public LelinkSourceSDK setConnectListener(IConnectListener listener) {
    connectListener = listener;
    return this;
  }

  public IConnectListener getConnectListener() {
    return connectListener;
  }

  public LelinkSourceSDK setPlayListener(ILelinkPlayerListener listener) {
    playListener = listener;
    return this;
  }

  public ILelinkPlayerListener getPlayListener() {
    return playListener;
  }

  /** Receivers reach the browse listener only once bound, which the licence server never allows. */
  public void startBrowse() {
    if (!bound && browseListener != null) {
      browseListener.onBrowse(AUTH_FAILED, Collections.emptyList());
    }
  }

  public void stopBrowse() {
  }

  public void startPlayMedia(LelinkPlayerInfo info) {
    receiver = info.getLelinkServiceInfo();
    playerInfo = info;
    playing = false;
    if (connectListener != null) {
      connectListener.onConnect(receiver, PROTOCOL);
    }
    if (playListener != null) {
      playListener.onLoading();
    }
    setPlaying(true);
  }

  public LelinkPlayerInfo getPlayerInfo() {
    return playerInfo;
  }

  public void pause() {
    setPlaying(false);
  }

  public void resume() {
    setPlaying(true);
  }

  private void setPlaying(boolean play) {
    if (playerInfo == null || playing == play) {
      return;
    }
    playing = play;
    if (playListener == null) {
      return;
    }
    if (play) {
      playListener.onStart();
    } else {
      playListener.onPause();
    }
  }

  public void seekTo(int position) {
    if (playerInfo == null) {
      return;
    }
    if (playListener != null) {
      playListener.onSeekComplete(position);
      playListener.onPositionUpdate(0, position);
    }
  }

  public void stopPlay() {
    if (playerInfo == null) {
      return;
    }
    playerInfo = null;
    playing = false;
    if (playListener != null) {
      playListener.onStop();
    }
  }

  public void disConnect(LelinkServiceInfo info) {
    if (info != receiver) {
      return;
    }
    stopPlay();
    receiver = null;
    if (connectListener != null) {
      connectListener.onDisconnect(info, DISCONNECTED, 0);
    }
  }
}
