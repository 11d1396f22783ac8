// Stand-in for the support library's AppCompatActivity: a framework android.app.Activity with the
// fragment manager in field b and the action bar through c().a().
package android.support.v7.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.q;

public class o extends Activity {
	/** The fragment manager (getSupportFragmentManager), ready once onCreate has called super. */
	protected q b;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		b = new q(getFragmentManager());
	}

	/** As FragmentActivity does: back pops the fragment back stack before it leaves. */
	@Override
	public void onBackPressed() {
		if (!getFragmentManager().popBackStackImmediate()) {
			super.onBackPressed();
		}
	}

	/** getDelegate */
	public AppCompatDelegate c() {
		return new AppCompatDelegate(this);
	}
}
