// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout; not served, only 2.x under another package is).
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
