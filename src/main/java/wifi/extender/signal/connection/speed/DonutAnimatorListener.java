/*
 * Copies each integer produced by the detail screen's value animator into its donut progress view,
 * so the signal percent moves smoothly between readings.
 */
package wifi.extender.signal.connection.speed;

import android.animation.ValueAnimator;

class DonutAnimatorListener
        implements ValueAnimator.AnimatorUpdateListener {
    final WifiDetailActivity activity;

    DonutAnimatorListener(final WifiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        activity.mDonut.setProgress((Integer) valueAnimator.getAnimatedValue());
    }
}
