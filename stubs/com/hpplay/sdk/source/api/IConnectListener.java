// Stand-in for the casting SDK (not served): connection outcomes.
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public interface IConnectListener {
  void onConnect(LelinkServiceInfo serviceInfo, int protocol);

  void onDisconnect(LelinkServiceInfo serviceInfo, int what, int extra);
}
