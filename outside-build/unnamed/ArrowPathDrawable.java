/*
 * Fills a downward arrow outline with the inherited paint: tip at bottom centre, head spanning the
 * full width at mid-height, shaft rising to the top edge, with the path kept until the bounds size
 * changes.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

/**
 * Draws a downward-pointing arrow scaled to the drawable bounds.
 */
public class ArrowPathDrawable extends BaseDrawable {

    private Path path = new Path();
    private int cachedWidth = 0;
    private int cachedHeight = 0;

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int w = bounds.width();
        int h = bounds.height();

        // A 0 by 0 first draw matches the cached zeros, so nothing is built and an empty path is
        // drawn.
        if (cachedWidth != w || cachedHeight != h) {
            // Integer math sets the shaft width to 30/225 of w, so 225 gives 30 and 100 gives 13.
            int lineWidth = 30 * w / 225;
            path.reset();
            float sinAlpha = lineWidth * 0.70710677f;
            float line2 = lineWidth / 0.70710677f;
            path.moveTo(w / 2f, h);
            path.lineTo(0, h / 2f);
            path.lineTo(sinAlpha, h / 2f - sinAlpha);
            path.lineTo(w / 2f - lineWidth / 2f, h - line2 - lineWidth / 2f);
            path.lineTo(w / 2f - lineWidth / 2f, 0);
            path.lineTo(w / 2f + lineWidth / 2f, 0);
            path.lineTo(w / 2f + lineWidth / 2f, h - line2 - lineWidth / 2f);
            path.lineTo(w - sinAlpha, h / 2f - sinAlpha);
            path.lineTo(w, h / 2f);
            path.close();
            cachedWidth = w;
            cachedHeight = h;
        }
        canvas.drawPath(path, paint);
    }
}
