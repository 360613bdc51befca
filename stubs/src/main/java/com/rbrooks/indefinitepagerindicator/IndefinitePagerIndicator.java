/*
 * Stand-in for Ryan Brooks' IndefinitePagerIndicator (com.rbrooks.indefinitepagerindicator), which
 * can't be had here. It draws one plain dot per page (at most a window of them around the current
 * page) and follows a ViewPager or ViewPager2; only the members the app calls are written.
 */
package com.rbrooks.indefinitepagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

/**
 * A row of page dots; the dot of the current page is drawn in the selected colour.
 */
public class IndefinitePagerIndicator extends View {
    /** Most dots shown at once; with more pages the row is a window around the current page. */
    private static final int MAX_VISIBLE_DOTS = 5;

    private final float dotRadius;
    private final float selectedDotRadius;
    private final float dotSeparation;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Nullable
    private ViewPager viewPager;
    @Nullable
    private ViewPager2 viewPager2;

    private int pageCount;
    private int selectedPage;

    /**
     * Dots move only when a page is selected; the library also follows onPageScrolled to slide its
     * dots during a swipe.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectPage(position);
        }
    };

    private final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            selectPage(position);
        }
    };

    public IndefinitePagerIndicator(Context context) {
        this(context, null);
    }

    public IndefinitePagerIndicator(Context context, @Nullable AttributeSet attrs) {
        // The AttributeSet reaches only View: the library reads dot count, radii, separation and
        // colours from XML attributes, while this stub fixes them (at most 5 dots, radii 2.5 and
        // 3.5 dp, 10 dp apart, light and dark grey).
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        dotRadius = 2.5f * density;
        selectedDotRadius = 3.5f * density;
        dotSeparation = 10f * density;
        dotPaint.setColor(Color.LTGRAY);
        selectedDotPaint.setColor(Color.DKGRAY);
    }

    /** Follows the pages of the given ViewPager (null detaches). */
    public void attachToViewPager(@Nullable ViewPager viewPager) {
        detach();
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(pageChangeListener);
            selectedPage = viewPager.getCurrentItem();
        }
        refreshCount();
    }

    /** Follows the pages of the given ViewPager2. */
    public void attachToViewPager2(ViewPager2 viewPager2) {
        detach();
        this.viewPager2 = viewPager2;
        viewPager2.registerOnPageChangeCallback(pageChangeCallback);
        selectedPage = viewPager2.getCurrentItem();
        refreshCount();
    }

    public void setSelectedDotColor(@ColorInt int color) {
        selectedDotPaint.setColor(color);
        invalidate();
    }

    private void detach() {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
            viewPager = null;
        }
        if (viewPager2 != null) {
            viewPager2.unregisterOnPageChangeCallback(pageChangeCallback);
            viewPager2 = null;
        }
    }

    private void selectPage(int position) {
        selectedPage = position;
        refreshCount();
    }

    /** Re-reads the page count from the attached pager (its adapter may have changed) and redraws. */
    private void refreshCount() {
        updateCount();
        invalidate();
    }

    /** Takes the attached pager's page count; the adapter can be filled after attaching. */
    private void updateCount() {
        int count = 0;
        if (viewPager != null) {
            PagerAdapter adapter = viewPager.getAdapter();
            count = adapter == null ? 0 : adapter.getCount();
        } else if (viewPager2 != null && viewPager2.getAdapter() != null) {
            count = viewPager2.getAdapter().getItemCount();
        }
        if (count != pageCount) {
            pageCount = count;
            requestLayout();
        }
    }

    private int visibleDots() {
        return Math.min(pageCount, MAX_VISIBLE_DOTS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int dots = Math.max(visibleDots(), 1);
        int desiredWidth = (int) Math.ceil((dots - 1) * dotSeparation + 2 * selectedDotRadius)
                + getPaddingLeft() + getPaddingRight();
        int desiredHeight = (int) Math.ceil(2 * selectedDotRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateCount();
        int dots = visibleDots();
        if (dots == 0) {
            return;
        }
        // The window of pages shown keeps the selected page inside it.
        int first = Math.max(0, Math.min(selectedPage - dots / 2, pageCount - dots));
        float rowWidth = (dots - 1) * dotSeparation;
        float startX = getWidth() / 2f - rowWidth / 2f;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < dots; i++) {
            int page = first + i;
            float x = startX + i * dotSeparation;
            if (page == selectedPage) {
                canvas.drawCircle(x, centerY, selectedDotRadius, selectedDotPaint);
            } else {
                // Dots at the window's edge are drawn smaller when more pages lie beyond them.
                boolean moreBeyond = (i == 0 && first > 0) || (i == dots - 1 && page < pageCount - 1);
                canvas.drawCircle(x, centerY, moreBeyond ? dotRadius * 0.6f : dotRadius, dotPaint);
            }
        }
    }
}
