/*
 * Bridges a Flutter MethodChannel to the LelinkSourceSDK singleton, so Dart can browse for cast
 * receivers, connect to one by its index, start a media URL on it and control playback. Calls from
 * Dart enter onMethodCall, which hands them to private helpers that register this plugin's
 * listeners on the SDK before starting browse, connect or play. SDK callbacks that report state go
 * back the other way: a Runnable is posted to a main-looper Handler, which invokes a Dart method
 * such as onBrowse, onConnect, onPlayStatusChange, onCurrentChange or onError. The last browse
 * list and the chosen device are kept in fields, so browsing must come before connect, and connect
 * before play or disconnect can act.
 */
package com.welvetro.ggocloud;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import io.flutter.Log;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;

import java.util.List;

public class GgoCastPlugin implements FlutterPlugin, MethodCallHandler, ActivityAware {
  /// The MethodChannel used for communication between Flutter and native Android.
  ///
  /// This local reference serves to register the plugin with the Flutter Engine and unregister it
  /// when the plugin is detached from the Flutter Engine.
  private MethodChannel channel;
  private Context mContext;
  /**
   * Device chosen by connect. play and disconnect act only while it is non-null, and releaseLelink
   * clears it.
   */
  private LelinkServiceInfo mLelinkServiceInfo;
  /**
   * Whole list from the last successful browse result, replaced on each one. Dart names a device
   * by its index in this list.
   */
  private List<LelinkServiceInfo> mDeviceList;
  private static final String TAG = "GgoCastPlugin";

  private static final String APP_ID = "YOUR_APP_ID";
  private static final String APP_SECRET = "YOUR_APP_SECRET";

  /**
   * Latest position and duration from onPositionUpdate. goForward adds its offset to mCurrent, and
   * onCompletion reports mTotal as the final position.
   */
  private long mCurrent;
  private long mTotal;

  /**
   * Created in onAttachedToEngine. Posting through it makes every invokeMethod run on the main
   * thread, whichever thread the SDK callback used.
   */
  private Handler mHandler;


  private IBrowseListener mBrowseListener = new IBrowseListener() {
    @Override
    public void onBrowse(int resultCode, List<LelinkServiceInfo> list) {
      // Result codes -1 and -2 send an error string to Dart and leave mDeviceList as it was.
      if (resultCode == -1 || resultCode == -2) {
        callError("授权失败");
        return;
      }
      mDeviceList = list;


      // Before onAttachedToEngine has run, the list is stored for connect but nothing is sent.
      if (channel == null || mHandler == null) {
        return;
      }

      // Names go to Dart as one comma-joined string, with commas in a name made full-width so that
      // index j here stays the position that Dart passes back to connect.
      final String[] items = new String[list.size()];
      for (int j = 0; j < list.size(); j++) {
        items[j] = String.valueOf(list.get(j).getName()).replace(",", "，");
      }

      mHandler.post(new Runnable() {
        @Override
        public void run() {
          // For example, devices named "TV" and "Box,2" are sent as "TV,Box，2", which still splits
          // into two entries.
          channel.invokeMethod("onBrowse", TextUtils.join(",", items));
        }
      });
    }
  };


  private IConnectListener mConnectListener = new IConnectListener() {
    @Override
    public void onConnect(LelinkServiceInfo lelinkServiceInfo, int protocol) {
      Log.e(TAG, "IConnectListener  >>>  onConnect");


      toggleConnectStatus(true);
    }

    @Override
    public void onDisconnect(LelinkServiceInfo lelinkServiceInfo, int what, int extra) {
      // Dart always gets onConnect(false). onError follows only when the what/extra pair matches a
      // case below.
      toggleConnectStatus(false);
      Log.e(TAG, "IConnectListener  >>>  onDisconnect");
      String disConnectInfo = "";
      if (what == 212000) {
        // An empty device name gets a fixed text in place of the name.
        if (TextUtils.isEmpty(lelinkServiceInfo.getName())) {
          disConnectInfo = "pin码连接断开";
        } else {
          disConnectInfo = lelinkServiceInfo.getName() + "连接断开";
        }
      } else if (what == 212010) {
        if (extra == 212011) {
          disConnectInfo = lelinkServiceInfo.getName() + "连接失败";
        } else if (extra == 212012) {
          disConnectInfo = lelinkServiceInfo.getName() + "等待确认";
        } else if (extra == 212013) {
          disConnectInfo = lelinkServiceInfo.getName() + "连接拒绝";
        } else if (extra == 212014) {
          disConnectInfo = lelinkServiceInfo.getName() + "连接超时";
        } else if (extra == 212015) {
          disConnectInfo = lelinkServiceInfo.getName() + "连接黑名单";
        }
      }
      // Any other what/extra combination leaves the text empty, so no onError is sent.
      if (!TextUtils.isEmpty(disConnectInfo)) {
        callError(disConnectInfo);
      }
    }
  };


  /**
   * onStart marks both connected and playing. onPause clears only playing. onStop and onError
   * clear only connected.
   */
  private ILelinkPlayerListener mLelinkPlayerListener = new ILelinkPlayerListener() {
    @Override
    public void onLoading() {
      Log.e(TAG, "onLoading");

    }

    @Override
    public void onStart() {
      Log.e(TAG, "onStart");
      toggleConnectStatus(true);
      togglePlayStatus(true);

    }

    @Override
    public void onPause() {
      Log.e(TAG, "onPause");
      togglePlayStatus(false);

    }

    @Override
    public void onCompletion() {
      Log.e(TAG, "onCompletion");
      if (mHandler == null || channel == null) {
        return;
      }
      mHandler.post(new Runnable() {
        @Override
        public void run() {
          // Sending mTotal as the current position lets Dart's progress end at the full duration,
          // even if the last position update came earlier.
          channel.invokeMethod("onCurrentChange", String.valueOf(mTotal));
        }
      });

    }

    @Override
    public void onStop() {
      Log.e(TAG, "onStop");
      toggleConnectStatus(false);
    }

    @Override
    public void onSeekComplete(int position) {
      Log.e(TAG, "onSeekComplete");

    }

    @Override
    public void onInfo(int what, int extra) {
      Log.e(TAG, "onInfo");

    }

    @Override
    public void onInfo(int what, String data) {
      Log.e(TAG, "onInfo");

    }

    @Override
    public void onError(int what, int extra) {
      Log.e(TAG, String.format("onError: what: %s , extra : %s", what, extra));
      toggleConnectStatus(false);


    }

    @Override
    public void onVolumeChanged(float percent) {
      Log.e(TAG, "onVolumeChanged");

    }

    @Override
    public void onPositionUpdate(long duration, long position) {
      // The SDK passes (duration, position), but updatePosition takes (current, total), so the
      // order is swapped here.
      updatePosition(position, duration);
    }
  };

  private void callError(String errorInfo) {
    // The error is dropped when the plugin is not attached to the engine.
    if (channel == null || mHandler == null) {
      return;
    }
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        channel.invokeMethod("onError", errorInfo);
      }
    });
  }

  private void toggleConnectStatus(final boolean isConnectedToLelink) {
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        channel.invokeMethod("onConnect", isConnectedToLelink);
      }
    });
  }

  private void togglePlayStatus(final boolean isPlaying) {
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        channel.invokeMethod("onPlayStatusChange", isPlaying);
      }
    });
  }

  /**
   * The fields are stored before the null check, so goForward and onCompletion see the latest
   * values even while detached. Total is sent before current in one Runnable.
   */
  private void updatePosition(final long current, final long total) {
    mCurrent = current;
    mTotal = total;

    if (mHandler == null || channel == null) {
      return;
    }
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        channel.invokeMethod("onTotalChange", String.valueOf(total));
        channel.invokeMethod("onCurrentChange", String.valueOf(current));
      }
    });

  }

  @Override
  public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
    // The channel name must match the name used on the Dart side.
    channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "com.welvetro.ggocloud/GgoCastPlugin");
    channel.setMethodCallHandler(this);
    mHandler = new Handler(Looper.getMainLooper());
  }

  @Override
  public void onMethodCall(@NonNull MethodCall call, @NonNull Result result) {
    // Argument shapes: connect takes a map with string "position" and "url", play takes a bare URL
    // string, seekTo and goForward take an integer string, and toggleStatus takes a boolean.
    String clickMethod = call.method;
    if (clickMethod.equals("getPlatformVersion")) {
      result.success("Android " + Build.VERSION.RELEASE);
    } else if (clickMethod.equals("initLelink")) {
      initLelink();
      result.success(null);
    } else if (clickMethod.equals("startBrowse")) {
      startBrowse();
      result.success(null);
    } else if (clickMethod.equals("stopBrowse")) {
      stopBrowse();
      result.success(null);
    } else if (clickMethod.equals("release")) {
      releaseLelink();
      result.success(null);
    } else if (clickMethod.equals("connect")) {
      Log.e(TAG, "call.arguments >>> " + call.arguments);
      final String position = call.argument("position");
      final String url = call.argument("url");
      connect(position, url);
      result.success(null);
    } else if (clickMethod.equals("play")) {
      play((String) call.arguments);
      result.success(null);
    } else if (clickMethod.equals("disconnect")) {
      disconnect();
      result.success(null);
    } else if (clickMethod.equals("seekTo")) {
      Log.e(TAG, "seekTo >>> " + call.arguments);
      // Integer.parseInt throws NumberFormatException for a non-integer string, and then
      // result.success is never reached.
      final int position = Integer.parseInt((String) call.arguments);
      seekTo(position);
      result.success(null);
    } else if (clickMethod.equals("goForward")) {
      Log.e(TAG, "goForward >>> " + call.arguments);
      final int time = Integer.parseInt((String) call.arguments);
      // The offset is relative to the last reported position. For example, mCurrent 30 with
      // argument "15" seeks to 45.
      final int position = (int) (mCurrent + time);

      seekTo(position);
      result.success(null);
    } else if (clickMethod.equals("toggleStatus")) {
      // true resumes playback and false pauses it. State changes reach Dart only through the
      // player listener.
      final boolean isResume = (boolean) call.arguments;
      if (isResume) {
        LelinkSourceSDK.getInstance().resume();
      } else {
        LelinkSourceSDK.getInstance().pause();
      }
      result.success(null);
    } else {
      result.notImplemented();
    }
  }

  private void seekTo(final int position) {
    LelinkSourceSDK.getInstance().seekTo(position);

  }

  private void initLelink() {
    Log.e(TAG, "initLelink >>> " + mContext);

    if (mContext == null) {
      return;
    }
  }

  /**
   * Unregisters all three listeners, then stops playback and forgets the chosen device.
   * mDeviceList is kept, so a later connect can reuse the last browse indices.
   */
  private void releaseLelink() {
    LelinkSourceSDK.getInstance().setBrowseResultListener(null).setConnectListener(null).setPlayListener(null);
    LelinkSourceSDK.getInstance().stopPlay();
    mLelinkServiceInfo = null;
  }



  private void startBrowse() {
    // The listener is registered before browsing starts, so the first result is handled.
    LelinkSourceSDK.getInstance().setBrowseResultListener(mBrowseListener);
    LelinkSourceSDK.getInstance().startBrowse();
  }

  private void stopBrowse() {
    // Clearing the listener first means later results no longer update mDeviceList or reach Dart.
    LelinkSourceSDK.getInstance().setBrowseResultListener(null);
    LelinkSourceSDK.getInstance().stopBrowse();
  }

  /**
   * position is a decimal index string into mDeviceList, and nothing happens before any browse
   * result. For example, with three devices "2" picks the third and "3" does nothing. The SDK is
   * not asked to connect here: play is posted after 1000 ms with the chosen device.
   */
  private void connect(String position, final String url) {
    if (mDeviceList == null) {
      return;
    }

    final int connectPosition = Integer.parseInt(position);

    if (connectPosition < mDeviceList.size()) {
      mLelinkServiceInfo = mDeviceList.get(connectPosition);
      // Registered so that disconnects and connect failures for this device reach
      // mConnectListener.
      LelinkSourceSDK.getInstance().setConnectListener(mConnectListener);

      // give the device a moment before starting playback
      mHandler.postDelayed(new Runnable() {
        @Override
        public void run() {
          play(url);

        }
      }, 1000);
    }
  }

  private void disconnect() {
    if (mLelinkServiceInfo != null) {
      // Does nothing when no device has been chosen.
      LelinkSourceSDK.getInstance().disConnect(mLelinkServiceInfo);
    }
  }

  /**
   * Builds the player info for the chosen device and registers the player listener each time, so
   * status and position updates flow back to Dart. With no device chosen, it only logs.
   */
  private void play(final String url) {

    if (mLelinkServiceInfo != null) {
      Log.e(TAG, String.format("play >>> %s >>  %s", url, mLelinkServiceInfo.getName()));
      LelinkPlayerInfo lelinkPlayerInfo = new LelinkPlayerInfo();
      lelinkPlayerInfo.setUrl(url);
      lelinkPlayerInfo.setType(102);
      lelinkPlayerInfo.setLelinkServiceInfo(mLelinkServiceInfo);

      lelinkPlayerInfo.setOption(1048625, true);


      LelinkSourceSDK.getInstance().setPlayListener(mLelinkPlayerListener).startPlayMedia(lelinkPlayerInfo);
    } else {
      Log.e(TAG, "play >> mLelinkServiceInfo 为空");
    }
  }

  @Override
  public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
    // Unregisters the Dart handler and the SDK listeners. The channel and handler fields stay set.
    channel.setMethodCallHandler(null);
    LelinkSourceSDK.getInstance().setBrowseResultListener(null).setConnectListener(null).setPlayListener(null);
  }

  @Override
  public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
    // The activity becomes the context. initLelink is the only reader, and reattachment replaces
    // it.
    mContext = binding.getActivity();
  }

  @Override
  public void onDetachedFromActivityForConfigChanges() {

  }

  @Override
  public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
    mContext = binding.getActivity();
  }

  @Override
  public void onDetachedFromActivity() {

  }
}
