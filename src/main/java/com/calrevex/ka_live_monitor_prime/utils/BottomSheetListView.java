/*
 * List view for use inside a scrolling parent such as a bottom sheet. It intercepts every touch
 * for itself, and while its content is scrolled away from the top it asks the parent not to
 * intercept, so the gesture scrolls the list.
 */
package com.calrevex.ka_live_monitor_prime.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class BottomSheetListView extends ListView {
    public BottomSheetListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Returning true routes every gesture, including those that start on child rows, to this
        // view's own onTouchEvent.
        return true;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // With no children there is no scroll position to check, so the parent is left free to
        // intercept.
        if (getChildCount() > 0) {
            boolean notAtTop;
            if (getFirstVisiblePosition() == 0) {
                notAtTop = false;
                if (getChildAt(0).getTop() != 0) {
                    notAtTop = true;
                }
            } else {
                notAtTop = true;
            }
            // The condition holds exactly when notAtTop is true. When the first row is visible and
            // flush at 0, the parent keeps its right to intercept.
            if (notAtTop && getLastVisiblePosition() == getChildCount() || notAtTop) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.onTouchEvent(motionEvent);
    }
}
