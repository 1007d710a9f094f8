/*
 * Self-rescheduling poll: while the fragment's polling flag is set, each run updates the signal
 * strength and reposts itself 1.5 s later.
 */
package wifi.extender.signal.connection.speed.fragments;

class SignalPollTask implements Runnable
{
	final BoosterFragment fragment;

	SignalPollTask(BoosterFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void run()
	{
		if (fragment.polling)
		{
			fragment.updateSignalStrength();
			fragment.handler.postDelayed(this, 1500);
		}
	}
}
