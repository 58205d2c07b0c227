package io.primas.widget.post;

import android.animation.TypeEvaluator;

/**
 * Evaluator for float animations that follows an ease-out-back curve, overshooting the end value
 * and then settling back onto it.
 */
public class KickBackAnimator implements TypeEvaluator {
  
    private final float overshootAmount = 1.70158f;
    /**
     * Must be nonzero before use. It scales the fraction into time and is then divided out again,
     * so any nonzero value gives the same curve, while 0 yields NaN.
     */
    float duration = 0;

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        return interpolate(fraction, (Float)startValue, (Float)endValue);
    }
    
    public void setDuration(float duration) {
        this.duration = duration;
    }
  
    public Float interpolate(final float fraction, final Float from, final Float to) {
        return easeOutBack(fraction * duration, from, to - from, duration);
    }
    
    /**
     * The third argument is the change, not the end value. At fraction 0, time is -1 and the
     * bracket is 0, which gives from; at fraction 1, time is 0 and the bracket is 1, which gives
     * from plus the change.
     */
    public Float easeOutBack(float time, float from, float to, float duration) {
        time = (time / duration - 1);
        return to * (time * time * ((overshootAmount + 1) * time + overshootAmount) + 1) + from;
    };
}
