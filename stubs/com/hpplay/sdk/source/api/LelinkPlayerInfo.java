// Stand-in for the casting SDK (not served): what to play, and on which receiver.
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.HashMap;
import java.util.Map;

public class LelinkPlayerInfo {
  private String url;
  private int type;
  private LelinkServiceInfo serviceInfo;
  private final Map<Integer, Object> options = new HashMap<>();

  public void setUrl(String url) {
    this.url = url;
  }

  public String getUrl() {
    return url;
  }

  public void setType(int type) {
    this.type = type;
  }

  public int getType() {
    return type;
  }

  public void setLelinkServiceInfo(LelinkServiceInfo serviceInfo) {
    this.serviceInfo = serviceInfo;
  }

  public LelinkServiceInfo getLelinkServiceInfo() {
    return serviceInfo;
  }

  public void setOption(int option, Object value) {
    options.put(option, value);
  }
}
