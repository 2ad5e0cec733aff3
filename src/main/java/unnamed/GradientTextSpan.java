/*
 * A replacement span that draws its text with a linear gradient shader. create wraps the whole
 * string in one span set up with colors, positions and mode. The text layout calls getSize first,
 * which measures the text and stores its width, and draw then uses that width for the horizontal
 * gradient.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

/**
 * 渐变色文字 Span
 */
public class GradientTextSpan extends ReplacementSpan {
    /**
     * Set by getSize and read by draw; it stays zero until the span has been measured.
     */
    private float textWidth;
    private int[] colors;
    private float[] positions;
    private int gradientMode;

    /**
     * colors and positions go straight to LinearGradient, so positions may be null for even
     * spacing; otherwise it must match colors in length.
     */
    public static SpannableStringBuilder create(CharSequence s, int[] colors, float[] positions, int gradientMode) {
        SpannableStringBuilder builder = new SpannableStringBuilder(s);
        builder.setSpan(new GradientTextSpan()
                        .setColors(colors)
                        .setMode(gradientMode)
                        .setPositions(positions),
                0,
                builder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, @NonNull Paint paint) {
        // Mode 1 runs the gradient top to bottom over the line height from the line's top; any other
        // mode runs it left to right across the measured text width.
        Shader shader = gradientMode == 1 ?
                new LinearGradient(0, top, 0, top + paint.descent() - paint.ascent()
                        , colors, positions, Shader.TileMode.REPEAT)
                : new LinearGradient(x, 0, x + textWidth, 0
                , colors, positions, Shader.TileMode.REPEAT);
        paint.setShader(shader);
        // The text is drawn fully opaque, and the paint's own alpha is restored afterwards so
        // later drawing with this paint is unaffected.
        int alpha = paint.getAlpha();
        if (alpha != 255) {
            paint.setAlpha(255);
        }
        canvas.drawText(text, start, end, x, y, paint);
        paint.setAlpha(alpha);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        // The width is truncated to int for the layout, e.g. 57.8 becomes 57, while the float is
        // kept for the gradient.
        textWidth = paint.measureText(text, start, end);

        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        // Copying the paint's own metrics keeps the line height unchanged by the span.
        if (fm != null) {
            fm.top = fmPaint.top;
            fm.ascent = fmPaint.ascent;
            fm.descent = fmPaint.descent;
            fm.bottom = fmPaint.bottom;
        }
        return (int) textWidth;
    }

    public GradientTextSpan setPositions(float[] positions) {
        this.positions = positions;
        return this;
    }

    public GradientTextSpan setMode(int gradientMode) {
        this.gradientMode = gradientMode;
        return this;
    }

    public GradientTextSpan setColors(int[] colors) {
        this.colors = colors;
        return this;
    }
}
