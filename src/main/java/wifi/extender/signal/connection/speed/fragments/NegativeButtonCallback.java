/*
 * Handles the cancel button of the boost progress dialog by finishing the boost as unsuccessful.
 * That dismisses the dialog, cancels the pending timeout and shows the failure result dialog.
 */
package wifi.extender.signal.connection.speed.fragments;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class NegativeButtonCallback implements MaterialDialog.SingleButtonCallback
{
	final BoosterFragment fragment;

	NegativeButtonCallback(BoosterFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction)
	{
		fragment.finishBoost(false);
	}
}
