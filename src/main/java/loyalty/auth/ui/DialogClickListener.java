/*
 * Dispatches lookup-dialog button presses on actionId: 0 and 2 press back on the host activity, 1
 * reruns performLookup, and any other id asks the challenge presenter for a challenge using the
 * fragment's identifier and lookup lists.
 */
package loyalty.auth.ui;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {

	public final int actionId;
	public final XilnexLookupFragment2 owner;
	public DialogClickListener(XilnexLookupFragment2 owner, int actionId) {
		this.actionId = actionId;
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		switch (actionId) {
			case 0:
				owner.requireActivity().onBackPressed();return;
			case 1:
				owner.performLookup();return;
			case 2:
				owner.requireActivity().onBackPressed();return;
			default:
				// Retry lookup
				owner.lookupStateHolder.requestChallenge(owner.identifier, owner.lookupRequest);
		}
	}
}
