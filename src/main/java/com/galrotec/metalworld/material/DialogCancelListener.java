/*
 * Dialog button handler that only cancels the dialog, leaving the notice preference untouched so
 * the notice appears again next time.
 */
package com.galrotec.metalworld.material;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {
    final MaterialPriceFragment fragment;
    
	DialogCancelListener(MaterialPriceFragment fragment) {
		this.fragment=fragment;
	}
	@Override
	public void onClick(DialogInterface dialog, int id) {    	
		dialog.cancel();
	}
	
}
