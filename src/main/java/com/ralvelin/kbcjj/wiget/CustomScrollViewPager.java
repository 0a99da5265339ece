/*
 * Gates both touch paths on one flag: when it is off the pager neither intercepts nor handles
 * touches, so children still get them and no drag starts.
 */
package com.ralvelin.kbcjj.wiget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be turned off with setCanScroll(false); pages still change through setCurrentItem.
 */
public class CustomScrollViewPager extends ViewPager {
    private boolean canScroll = true;

    public CustomScrollViewPager(Context context) {
        super(context);
    }

    public CustomScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // false leaves the gesture to the child views.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false ignores the touch, so no page drag begins.
        return canScroll && super.onTouchEvent(ev);
    }
}
