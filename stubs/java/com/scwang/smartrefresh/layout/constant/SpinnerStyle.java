// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout; not served, only 2.x under another package is).
package com.scwang.smartrefresh.layout.constant;

/** How a header or footer moves while the content is pulled. */
public enum SpinnerStyle {
    Translate, Scale, FixedBehind, FixedFront, MatchLayout
}
