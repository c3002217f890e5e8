// Stand-in for SmartRefreshLayout's RefreshLayout interface (the 1.x library is not served here): what the listeners receive.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
