// Stand-in for the casting SDK (not served): the answer of the licence check.
package com.hpplay.sdk.source.api;

public interface IBindSdkListener {
  void onBindCallback(boolean success);
}
