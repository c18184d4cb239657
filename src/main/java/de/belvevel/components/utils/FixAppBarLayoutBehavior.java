/*
 * App bar behavior that, after the standard nested-scroll handling, stops a fling-driven nested
 * scroll once the app bar reaches fully expanded or fully collapsed. Both scroll callbacks feed
 * their vertical delta into one check, so touch scrolls pass through unchanged.
 */
package de.belvevel.components.utils;

import androidx.core.view.ViewCompat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {
    public FixAppBarLayoutBehavior() {
        super();
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, appBarLayout, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // dyUnconsumed is the part the scrolling child could not take, so a fling that runs past
        // the child's end still reaches the check.
        this.updateImportantForAccessibility(dyUnconsumed, appBarLayout, target, type);
    }

    @Override
    public void onNestedPreScroll(final CoordinatorLayout coordinatorLayout,
                                  final AppBarLayout appBarLayout,
                                  final View target,
                                  final int dx, final int dy,
                                  final int[] consumed,
                                  final int type
    ) {
        super.onNestedPreScroll(coordinatorLayout, appBarLayout, target, dx, dy, consumed, type);
        this.updateImportantForAccessibility(dy, appBarLayout, target, type);
    }

    private void updateImportantForAccessibility(int dy, AppBarLayout appBarLayout, View target, int type) {
        // Type 1 is ViewCompat.TYPE_NON_TOUCH, the fling phase, so touch scrolling is never
        // stopped here.
        if (type == 1) {
            int currentOffset = this.getTopAndBottomOffset();
            // Offset 0 means fully expanded and minus the range means fully collapsed: with a
            // range of 200, dy = 30 at offset -200 stops the fling.
            if (dy < 0 && currentOffset == 0 || dy > 0 && currentOffset == -appBarLayout.getTotalScrollRange()) {
                ViewCompat.stopNestedScroll(target, 1);
            }

        }
    }
}
