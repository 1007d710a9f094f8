/*
 * Delayed task posted by boost that asks the fragment's current host to refresh connection state
 * when it runs.
 */
package wifi.extender.signal.connection.speed.fragments;

class ConnectionRefreshTask implements Runnable
{
	final BoosterFragment fragment;

	ConnectionRefreshTask(BoosterFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void run()
	{
		fragment.host.refreshConnectionState();
	}
}
