/*
 * ViewPager whose touch handling can be switched off. isScrollable starts false, so swiping is
 * disabled until setScrollable(true) is called.
 */
package com.quavelio.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollviewViewPager extends ViewPager {
    private boolean isScrollable;

    public NoScrollviewViewPager(Context context) {
        super(context);  
    }
    
    public NoScrollviewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);  
    }
    /**
     * 设置是否可滑动  
     */     
    public void setScrollable(boolean isCanScroll){  
        isScrollable = isCanScroll;  
    } 
    @Override 
    public boolean onTouchEvent(MotionEvent ev) { 
        if(isScrollable){
            return super.onTouchEvent(ev); 
        }else{
            // Returning false means the pager does not consume the gesture, so a drag never turns
            // the page.
            return false;
        }
    } 

    @Override 
    public boolean onInterceptTouchEvent(MotionEvent ev) { 
        if(isScrollable){
            return super.onInterceptTouchEvent(ev); 
        }else{
            // Returning false never takes touches away from the page's children, so views inside a
            // page still receive them.
            return false;
        }
    } 
}
