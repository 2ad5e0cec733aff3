/*
 * Paints a filled disc with white text inside it; onMeasure fixes any wrap_content side at 100 px,
 * and onDraw recomputes the radius from the current size on every frame.
 */
package com.garrilix.show.video.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Draws a circle with text centred on it, sized from the view's size minus padding.
 */
public class CircleTextView extends View {

    private Paint circlePaint;
    private TextPaint textPaint;
    private int radius;
    private String text;

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No colour is set on circlePaint, so the disc is drawn in the Paint's default colour.
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        text = "";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();

        int width = getWidth() - paddingLeft - paddingRight;
        int height = getHeight() - paddingTop - paddingBottom;
        // Example: a 120x100 view with 10 px padding on each side gives 100x80, radius 40, and a
        // centre at (50, 40); the left and top padding are not added to the centre.
        int radius = Math.min(width, height) / 2;
        this.radius = radius;
        canvas.drawCircle(width / 2, height / 2, radius, circlePaint);// 小圆
        canvas.translate(width / 2.0f, height / 2.0f); // 将画布原点移到圆心

        float textWidth = textPaint.measureText(text);// 计算文字的宽度
        // ascent is negative and descent positive, so half their sum's magnitude drops the
        // baseline below the centre to centre the glyphs; ascent -30 and descent 8 give 11, so the
        // text spans about -19 to +19.
        float baseY = Math.abs(textPaint.ascent() + textPaint.descent()) / 2;
        canvas.drawText(text, -textWidth / 2, baseY, textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int minWidth = 100;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Only wrap_content sides become 100 px; when neither side is wrap_content, the size from
        // super.onMeasure stays.
        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(minWidth, minWidth);
        } else if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(minWidth, height);
        } else if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(width, minWidth);
        }
    }
}
