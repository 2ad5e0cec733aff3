/*
 * Draws a circular progress ring: a filled inner disc in insideColor and a round-capped arc in
 * outsideColor whose sweep is progress divided by maxProgress times 360 degrees. The constructor
 * reads all values from the CustomCircleProgressBar styleable, with defaults of max 100, a start
 * at the bottom and a transparent fill. onMeasure sizes any side that is not exact to fit the
 * ring, and setProgressNormal stores a new progress and requests a redraw. DirectionEnum maps the
 * integer direction attribute to the arc's start angle.
 */
package com.garrilix.show.video.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garrilix.show.R;

import unnamed.DensityUtil;

public class CustomCircleProgressBar extends View {

    private Paint paint; // 画笔
    private int outsideColor; // 圆弧的颜色
    private int insideColor; // 圆圈的颜色
    private float progressWidth; // 圆环的宽度
    private float outsideRadius; // 外圆的半径大小
    private float progress; // 当前进度
    private int maxProgress; // 最大进度
    private int direction; // 方向

    private RectF arcRect;


    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomCircleProgressBar, defStyleAttr, 0);
        outsideColor = typedArray.getColor(R.styleable.CustomCircleProgressBar_outside_color, ContextCompat.getColor(getContext(), R.color.colorPrimary));
        // The defaults for radius and ring width are the values DensityUtil.dp2px returns for 60
        // and 10.
        outsideRadius = typedArray.getDimension(R.styleable.CustomCircleProgressBar_outside_radius, DensityUtil.dp2px(getContext(), 60));
        insideColor = typedArray.getColor(R.styleable.CustomCircleProgressBar_inside_color, Color.TRANSPARENT);
        progressWidth = typedArray.getDimension(R.styleable.CustomCircleProgressBar_progress_width, DensityUtil.dp2px(getContext(), 10));
        progress = typedArray.getFloat(R.styleable.CustomCircleProgressBar_circle_progress, 0);
        maxProgress = typedArray.getInt(R.styleable.CustomCircleProgressBar_max_progress, 100);
        direction = typedArray.getInt(R.styleable.CustomCircleProgressBar_direction, DirectionEnum.BOTTOM.getDirection());
        // The TypedArray must not be read after recycle, so every attribute is copied into fields
        // before this call.
        typedArray.recycle();
        paint = new Paint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // A side that is not EXACTLY gets the ring width plus the diameter. With radius 120 and
        // width 20 that is 260; the stroke is centred on the radius, so its outer edge lies 130 px
        // from the centre and fits exactly.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            width = (int) (progressWidth + outsideRadius * 2);
        }
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = (int) (progressWidth + outsideRadius * 2);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The same value serves as both x and y of the centre, so the ring is placed as if the
        // view were square.
        int center = getWidth() / 2;

        paint.setColor(insideColor);
        paint.setStyle(Paint.Style.FILL);
        // The stroke width matters only for the STROKE arc below; the FILL disc ignores it.
        paint.setStrokeWidth(progressWidth);
        paint.setAntiAlias(true);
        canvas.drawCircle(center, center, outsideRadius, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(outsideColor);
        // One RectF is reused across frames and reset from the current width on each draw, so no
        // rectangle is allocated per frame.
        if (arcRect == null) {
            arcRect = new RectF(center - outsideRadius, center - outsideRadius, center + outsideRadius, center + outsideRadius);
        } else {
            arcRect.set(center - outsideRadius, center - outsideRadius, center + outsideRadius, center + outsideRadius);
        }
        // progress is a float, so the division keeps fractions: 25 of 100 gives a 90 degree sweep.
        // Angles run clockwise from 3 o'clock, so BOTTOM (90) starts at 6 o'clock and that sweep
        // ends at 9 o'clock.
        canvas.drawArc(arcRect, DirectionEnum.getDegree(direction), progress / maxProgress * 360, false, paint);
    }

    /**
     * The value is widened to float and stored as given, with no range check, so a value above
     * maxProgress gives a sweep over 360 degrees.
     */
    public synchronized void setProgressNormal(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * 方向枚举类
     */
    enum DirectionEnum {
        /**
         * Each constant pairs the integer stored in the direction attribute with a canvas start
         * angle measured clockwise from 3 o'clock.
         */
        LEFT(0, 180f),
        TOP(1, 270f),
        RIGHT(2, 0f),
        BOTTOM(3, 90f);

        private final int direction;
        private final float degree;

        DirectionEnum(int direction, float degree) {
            this.direction = direction;
            this.degree = degree;
        }

        public boolean equalsDirection(int direction) {
            return this.direction == direction;
        }

        public float getDegree() {
            return degree;
        }

        public int getDirection() {
            return direction;
        }

        /**
         * 通过方向值获取角度
         *
         * @param direction
         * @return
         */
        public static float getDegree(int direction) {
            DirectionEnum directionEnum = getDirection(direction);
            if (directionEnum == null) {
                return 0;
            }
            return directionEnum.getDegree();
        }

        /**
         * A linear scan over the constants; an unknown code returns RIGHT, so getDegree gives 0
         * degrees for it.
         */
        public static DirectionEnum getDirection(int direction) {
            DirectionEnum[] directions = values();
            for (DirectionEnum directionEnum : directions) {
                if (directionEnum.equalsDirection(direction)) {
                    return directionEnum;
                }
            }
            return RIGHT;
        }
    }
}
