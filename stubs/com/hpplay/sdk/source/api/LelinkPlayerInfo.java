// Stand-in for the casting SDK (not served): what to play, and on which receiver.
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public class LelinkPlayerInfo {
  private String url;
  private int type;
  private LelinkServiceInfo serviceInfo;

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

  /** The stand-in plays no media, so options change nothing. */
  public void setOption(int option, Object value) {
  }
}
