/*
 * Draws a red circular badge near the top-right of its bounds, sized from the bounds' width.
 * setText stores the text and shows the badge unless it is "0"; setRadius stores a radius; both
 * call invalidateSelf to request a redraw.
 */
package app.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public class BadgeDrawable extends Drawable {
    public float radius;
    public Paint backgroundPaint;
    public Paint textPaint;
    public String text = "";
    public float textSize;
    public Rect textBounds = new Rect();
    public boolean visible = false;
    public Paint outlinePaint;

    public BadgeDrawable(Context context) {
        // 8 dp in pixels, for example 16 px at density 2.0.
        textSize = toPixels(context, 8);
        // Background (red circle)
        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.RED);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);

        // Text
        textPaint = new Paint();
        textPaint.setColor(Color.RED);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }
    private float toPixels(Context context,float value){
        // With COMPLEX_UNIT_DIP, applyDimension multiplies the value by the display density.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                value,
                context.getResources().getDisplayMetrics());
    }
    @Override
    public void draw(Canvas canvas) {
        if (!visible) {
            return;
        }

        Rect bounds = getBounds();
        float width = bounds.right - bounds.left;
        float height = bounds.bottom - bounds.top;

        // Position the badge in the top-right quadrant of the icon.
        radius = 0.10f * width;
        // With width 100 and radius 10: centerX = 100 - 10 - 1 + 5 = 94 and centerY = 10 - 1 = 9.
        float centerX =  width - radius - 1 + 5;
        float centerY = radius - 1;

        // Up to two characters get a circle 7 px larger than radius, longer text 8 px; at radius
        // 10 that is 17 or 18 px.
        if(text.length()<=2) {
            // Draw badge circle.
            canvas.drawCircle(centerX, centerY, radius + 7, backgroundPaint);

        }
        else{
            canvas.drawCircle(centerX, centerY, radius + 8, backgroundPaint);
        }
    }

    public void setRadius(int newRadius) {
        this.radius=newRadius;
        // Force a redraw
        invalidateSelf();
    }
    public void setText(String text) {
        this.text = text;
        // Any text other than "0" (case ignored) shows the badge; null text throws
        // NullPointerException.
        visible = !text.equalsIgnoreCase("0");

        // Force a redraw
        invalidateSelf();
    }

    // Do not modify the opacity or color of badges.
    @Override
    public int getOpacity() {
        // UNKNOWN opacity is reported.
        return PixelFormat.UNKNOWN;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }
}
