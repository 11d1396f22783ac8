// Stand-in for the support library's ListFragment: a Fragment whose layout holds a ListView with
// the id @android:id/list.
package android.support.v4.app;

import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class aj extends Fragment {

	/** setListAdapter */
	public void a(ListAdapter adapter) {
		((ListView) S.findViewById(android.R.id.list)).setAdapter(adapter);
	}

	/** onListItemClick */
	public void a(ListView l, View v, int position, long id) {
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ListView list = (ListView) view.findViewById(android.R.id.list);
		list.setOnItemClickListener((parent, v, position, id) -> a(list, v, position, id));
	}
}
