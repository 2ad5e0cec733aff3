package unnamed;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;

/**
 * Data class containing a value for a given {@link #startFrame}
 * and the corresponding value to animate to at
 * {@link #endFrame}.
 */
public class Keyframe<T> {

  @Nullable private final LottieComposition composition;
  @Nullable public final T startValue;
  /**
   * endValue and endFrame are not final, so they can be filled in after construction. endProgress
   * is cached on the first getEndProgress call, so endFrame must be set before then.
   */
  @Nullable public T endValue;
  @Nullable public final Interpolator interpolator;
  public final float startFrame;
  @Nullable public Float endFrame;

  /**
   * Uses one interpolator for the whole value. interpolatorX and interpolatorY stay null.
   */
  public Keyframe(LottieComposition composition, @Nullable T startValue, @Nullable T endValue,
      @Nullable Interpolator interpolator, float startFrame, @Nullable Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.interpolatorX = null;
    this.interpolatorY = null;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  /**
   * Uses separate interpolators for the x and y parts. The single interpolator stays null.
   */
  public Keyframe(LottieComposition composition, @Nullable T startValue, @Nullable T endValue,
      @Nullable Interpolator interpolatorX, @Nullable Interpolator interpolatorY,
      float startFrame, @Nullable Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = null;
    this.interpolatorX = interpolatorX;
    this.interpolatorY = interpolatorY;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  /**
   * This will prevent the animation from animating and will just stay at {@code startValue}.
   */
  public Keyframe(T startValue) {
    // With no composition, getStartProgress returns 0 and getEndProgress returns 1, so this
    // keyframe contains every progress below 1.
    composition = null;
    this.startValue = startValue;
    endValue = startValue;
    interpolator = null;
    interpolatorX = null;
    interpolatorY = null;
    startFrame = Float.MIN_VALUE;
    endFrame = Float.MAX_VALUE;
  }

  protected Keyframe(LottieComposition composition, @Nullable T startValue, @Nullable T endValue,
      @Nullable Interpolator interpolator,
      @Nullable Interpolator interpolatorX, @Nullable Interpolator interpolatorY,
      float startFrame, @Nullable Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.interpolatorX = interpolatorX;
    this.interpolatorY = interpolatorY;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  public PointF pathControlPoint1 = null;

  public PointF pathControlPoint2 = null;

  @Nullable public final Interpolator interpolatorX;

  @Nullable public final Interpolator interpolatorY;

  /**
   * Float.MIN_VALUE marks progress that has not been computed yet. A computed value exactly equal
   * to it is worked out again on each call.
   */
  private float startProgress = Float.MIN_VALUE;

  private float endProgress = Float.MIN_VALUE;

  /**
   * These sentinels mark values that have not been unboxed yet. A real value equal to one is
   * simply unboxed again on each call.
   */
  private float cachedStartFloat = -3.9876458E6f;
  private float cachedEndFloat = -3.9876458E6f;

  private int cachedStartInt = 784923401;
  private int cachedEndInt = 784923401;

  @Override public String toString() {
    return "Keyframe{" +
        "startValue=" + startValue +
        ", endValue=" + endValue +
        ", startFrame=" + startFrame +
        ", endFrame=" + endFrame +
        ", interpolator=" + interpolator +
        '}';
  }

  /**
   * The range is half-open, so a progress on the boundary between two keyframes belongs only to
   * the later one. Progress 1 is never contained, even when endProgress is 1.
   */
  public boolean containsProgress(@FloatRange(from = 0f, to = 1f) float progress) {
    return progress >= getStartProgress() && progress < getEndProgress();
  }

  public float getStartProgress() {
    if (composition == null) {
      return 0f;
    }
    if (startProgress == Float.MIN_VALUE) {
      // Example: with getStartFrame() at 10 and getDurationFrames() at 90, a startFrame of 55 gives (55 - 10) / 90 = 0.5.
      startProgress = (startFrame - composition.getStartFrame())
          / composition.getDurationFrames();
    }
    return startProgress;
  }

  /**
   * When the end frame is unset, it indicates that the keyframe is the last one in the animation
   * and therefore should hold at the end value forever.
   */
  public float getEndProgress() {
    if (composition == null) {
      return 1f;
    }
    if (endProgress == Float.MIN_VALUE) {
      if (endFrame == null) {
        endProgress = 1f;
      } else {
        // Example: an endFrame of 64 after a startFrame of 55, with getDurationFrames() at 90, adds 9 / 90 = 0.1
        // to give 0.6.
        float startProgress = getStartProgress();
        float keyframeProgress = (endFrame - startFrame) / composition.getDurationFrames();
        endProgress = startProgress + keyframeProgress;
      }
    }
    return endProgress;
  }

  /**
   * Whether this keyframe is part of a static (i.e. no animation, just holding a value) portion of
   * an animation.
   */
  public boolean isStatic() {
    return interpolator == null && interpolatorX == null && interpolatorY == null;
  }

  /**
   * Requires startValue to be a non-null Float, otherwise the cast or the unboxing throws. The
   * same rule holds for endValue below.
   */
  public float getStartValueFloat() {
    if (cachedStartFloat == -3.9876458E6f) {
      cachedStartFloat = (Float) startValue;
    }
    return cachedStartFloat;
  }

  public float getEndValueFloat() {
    if (cachedEndFloat == -3.9876458E6f) {
      cachedEndFloat = (Float) endValue;
    }
    return cachedEndFloat;
  }

  /**
   * Requires a non-null Integer, otherwise the cast or the unboxing throws.
   */
  public int getStartValueInt() {
    if (cachedStartInt == 784923401) {
      cachedStartInt = (Integer) startValue;
    }
    return cachedStartInt;
  }

  public int getEndValueInt() {
    if (cachedEndInt == 784923401) {
      cachedEndInt = (Integer) endValue;
    }
    return cachedEndInt;
  }
}
