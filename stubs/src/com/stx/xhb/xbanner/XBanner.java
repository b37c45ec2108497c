/*
 * Stand-in for the XBanner library (com.stx.xhb.xbanner), which no registry serves: the app only
 * places the banner in a layout and looks it up, so it is a plain container.
 */
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class XBanner extends FrameLayout {
    public XBanner(Context context) {
        super(context);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
