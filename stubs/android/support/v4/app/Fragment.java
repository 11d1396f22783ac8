// Stand-in for the support library's Fragment: a framework android.app.Fragment whose lifecycle
// calls are handed on to the obfuscated hooks the app overrides.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends android.app.Fragment {
	/** The activity the fragment is attached to. */
	public Activity D;
	/** The arguments, always the same as getArguments(). */
	public Bundle r;
	/** The view made by a(LayoutInflater, ViewGroup); null before and after it exists. */
	public View S;
	private LoaderManager loaderManager;

	public Fragment() {
	}

	// Hooks the app overrides (onCreate, onCreateView, onActivityCreated, onResume, onPause,
	// onStop, onCreateOptionsMenu).

	public void a(Bundle savedInstanceState) {
	}

	public View a(LayoutInflater inflater, ViewGroup container) {
		return null;
	}

	public void d(Bundle savedInstanceState) {
	}

	public void l() {
	}

	public void m() {
	}

	public void n() {
	}

	public void a(Menu menu, MenuInflater inflater) {
	}

	// Calls the app makes.

	public final void f(Bundle args) {
		setArguments(args);
	}

	public final void h() {
		setHasOptionsMenu(true);
	}

	public final LoaderManager i() {
		if (loaderManager == null) {
			loaderManager = new LoaderManager();
		}
		return loaderManager;
	}

	public final Resources e() {
		return getResources();
	}

	public final String b(int resId) {
		return getString(resId);
	}

	public final CharSequence a(int resId) {
		return getText(resId);
	}

	public final String a(int resId, Object... formatArgs) {
		return getString(resId, formatArgs);
	}

	public final LayoutInflater b(Bundle savedInstanceState) {
		return getLayoutInflater();
	}

	public final void a(Intent intent) {
		startActivity(intent);
	}

	// The framework lifecycle, handed on to the hooks.

	@Override
	public void setArguments(Bundle args) {
		super.setArguments(args);
		r = args;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		D = getActivity();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		a(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		S = a(inflater, container);
		return S;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		d(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		l();
	}

	@Override
	public void onPause() {
		super.onPause();
		m();
	}

	@Override
	public void onStop() {
		super.onStop();
		n();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		a(menu, inflater);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		S = null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (loaderManager != null) {
			loaderManager.reset();
		}
	}
}
