// Stand-in for the casting SDK (not served): browse results; -1 and -2 are auth failures.
package com.hpplay.sdk.source.browse.api;

import java.util.List;

public interface IBrowseListener {
  void onBrowse(int resultCode, List<LelinkServiceInfo> list);
}
