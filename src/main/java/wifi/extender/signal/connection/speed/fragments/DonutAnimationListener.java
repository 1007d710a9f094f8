/*
 * Receives each frame of the signal animation started in showSignalStrength and writes the
 * animator's integer value into the fragment's donut progress.
 */
package wifi.extender.signal.connection.speed.fragments;

import android.animation.ValueAnimator;

class DonutAnimationListener implements ValueAnimator.AnimatorUpdateListener
{
	final BoosterFragment fragment;

	DonutAnimationListener(BoosterFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation)
	{
		fragment.mDonut.setProgress((int) animation.getAnimatedValue());
	}
}
