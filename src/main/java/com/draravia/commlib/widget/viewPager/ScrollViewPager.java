/*
 * Wraps ViewPager so page swiping can be switched off at runtime: while isScrollable is false,
 * both touch hooks return false without calling ViewPager, so drags neither start a page scroll
 * nor get consumed, and they pass to other views.
 */
package com.draravia.commlib.widget.viewPager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ScrollViewPager extends ViewPager {

  public boolean isScrollable = true;

  public ScrollViewPager(Context context) {
    super(context);
  }

  public ScrollViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setScrollable(boolean scrollable) {
    isScrollable = scrollable;
  }

  public boolean isScrollable() {
    return isScrollable;
  }

  @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (isScrollable == false) {
      return false;
    } else {
      return super.onInterceptTouchEvent(ev);
    }
  }

  @Override public boolean onTouchEvent(MotionEvent ev) {
    if (isScrollable == false) {
      return false;
    } else {
      return super.onTouchEvent(ev);
    }
  }
}
