// Stand-in for the support library's DialogFragment: a Fragment without a view that shows the
// Dialog made by c(Bundle) while it is added.
package android.support.v4.app;

import android.app.Dialog;
import android.os.Bundle;

public class h extends Fragment {
	private Dialog dialog;

	/** onCreateDialog */
	public Dialog c(Bundle savedInstanceState) {
		return new Dialog(D);
	}

	/** show: adds this fragment under the tag; its dialog appears once it has started. */
	public void a(q manager, String tag) {
		manager.fm.beginTransaction().add(this, tag).commit();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		dialog = c(savedInstanceState);
		// Closing the dialog removes the fragment, so it does not come back.
		dialog.setOnDismissListener(d -> {
			if (isResumed()) {
				getFragmentManager().beginTransaction().remove(this).commit();
			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();
		dialog.show();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (dialog != null) {
			dialog.setOnDismissListener(null);
			dialog.dismiss();
			dialog = null;
		}
	}
}
