/*
 * Timed runnable that ends a running boost as successful by calling finishBoost(true).
 */
package wifi.extender.signal.connection.speed.fragments;

class BoostTimeoutTask implements Runnable
{
	final BoosterFragment fragment;

	BoostTimeoutTask(BoosterFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void run()
	{
		fragment.finishBoost(true);
	}
}
