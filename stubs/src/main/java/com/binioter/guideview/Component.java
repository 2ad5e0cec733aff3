// Stand-in for GuideView's component (com.binioter.guideview, not served): a view shown on the
// guide's mask, above, below or over its target.
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {
    int ANCHOR_TOP = 1;
    int ANCHOR_BOTTOM = 2;
    int ANCHOR_OVER = 3;

    View getView(LayoutInflater inflater);

    int getAnchor();
}
