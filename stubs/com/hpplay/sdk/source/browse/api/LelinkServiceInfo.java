// Stand-in for the casting SDK (not served): a receiver found on the network.
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {
  private final String name;

  public LelinkServiceInfo(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
