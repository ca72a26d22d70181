/*
 * Reports whether the given resources use a right-to-left layout direction.
 */
package com.torvivan.urdugooglemap.fastscrollrecyclerview;

import android.content.res.Resources;
import android.os.Build;
import android.view.View;

final class Utilities {
    static boolean isRtl(Resources res) {
        // Layout direction exists only from API 17, so older devices short-circuit to false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                res.getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
