// Stand-in for me.huseyinozer.TooltipIndicator (TooltipIndicator library, not served by the Maven registry).
// A page indicator for a ViewPager: one dot per page, the current page's dot larger and darker.
// Members: the inflater's constructors and setupViewPager(ViewPager), which StoreAdapter calls.
package me.huseyinozer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class TooltipIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius = 4 * getResources().getDisplayMetrics().density;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            invalidate();
        }
    };
    private ViewPager viewPager;

    public TooltipIndicator(Context context) {
        super(context);
    }

    public TooltipIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(pageListener);
        requestLayout();
        invalidate();
    }

    private int pageCount() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (pageCount() * 3 * radius), widthMeasureSpec),
                resolveSize((int) (3 * radius), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = pageCount();
        float step = 3 * radius;
        float x = (getWidth() - (count - 1) * step) / 2;
        for (int i = 0; i < count; i++) {
            boolean current = i == viewPager.getCurrentItem();
            paint.setColor(current ? 0xFF424242 : 0xFFBDBDBD);
            canvas.drawCircle(x + i * step, getHeight() / 2f, current ? radius : radius * 0.7f, paint);
        }
    }
}
