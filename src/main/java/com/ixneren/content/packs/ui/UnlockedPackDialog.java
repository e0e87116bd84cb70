/*
 * Shows a two-button alert telling the user a pack was unlocked, logs analytics events for the
 * shown, confirmed and rejected outcomes, and opens the download screen on confirmation. The pack
 * id arrays read in setArguments are passed on to the download intent builder. The confirmed flag,
 * set by the positive button, decides in onDismiss whether a rejection is logged.
 */
package com.ixneren.content.packs.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.contentpacks.lib.R;

public class UnlockedPackDialog extends DialogFragment {
	private String[] excludedPackIds;
	private String[] includedPackIds;
	
	private boolean confirmed = false;
	
	@Override
	public void setArguments(Bundle args) {
		// args must be non-null, since both arrays are read from it right away; either key may be
		// absent, which leaves that array null.
		super.setArguments(args);
		excludedPackIds = args.getStringArray("et");
		includedPackIds = args.getStringArray("it");
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		// Reached for the negative button, a back press or an outside tap; after the positive
		// button confirmed is already true, so the dismiss from launchDownloadActivity logs no
		// rejection.
		if (!confirmed) {
			AnalyticsProvider.getAnalytics().logEvent("unlockedPackDialog", new String[]{ "dialogRejected"});
		}
		super.onDismiss(dialog);
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
	    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
	    
	    builder.setNegativeButton(R.string.content_packs_lib_later, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dismiss();
			}
		});
	    
	    builder.setPositiveButton(R.string.content_packs_lib_show, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Set before launchDownloadActivity dismisses the dialog, so onDismiss sees it.
				confirmed = true;
				AnalyticsProvider.getAnalytics().logEvent("unlockedPackDialog", new String[]{ "dialogConfirmed"});
				
				launchDownloadActivity();
			}
		});
	    
	    builder.setTitle(R.string.content_packs_lib_unlocked_pack_title);
	    builder.setMessage(R.string.content_packs_lib_unlocked_pack_message);
	    
	    AlertDialog alert = builder.create();
	    
	    AnalyticsProvider.getAnalytics().logEvent("unlockedPackDialog", new String[]{ "dialogShown"});
	    
	    return alert;
	}

	private void launchDownloadActivity() {
		DownloadPacksCardsActivity.IntentBuilder intentBuilder = new DownloadPacksCardsActivity.IntentBuilder(getActivity());
		if (excludedPackIds != null) {
			intentBuilder.setExcludedPackIds(excludedPackIds);
		}
		
		if (includedPackIds != null) {
			intentBuilder.setIncludedPackIds(includedPackIds);
		}
		
		startActivity(intentBuilder.build());
		dismiss();
	}
}
