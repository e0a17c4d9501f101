/*
 * Supplies the navigation back stack entry of the search graph for the fragment, for use as a
 * Kotlin Function0. Actions 0 and 1 return the same entry; any other value ends in a
 * NullPointerException. The lookup is repeated on each invoke, against the fragment's current
 * NavController.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class NavSearchGraphProvider extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function0<Object> {
	public final int action;
	public final int navGraphId;
	public final Object fragment;

	public NavSearchGraphProvider(int action, int navGraphId, Object fragment) {
		super(0);
		this.action = action;
		this.navGraphId = navGraphId;
		this.fragment = fragment;
	}
	
	@Override
	public final Object invoke() {
		int action = this.action;
		if (action != 0) {
			if (action != 1) {
				throw null;
			}
			return androidx.navigation.fragment.NavHostFragment.findNavController((Fragment) fragment).getBackStackEntry(radio.alarm.clock.R.id.nav_search_graph);
		}
		return androidx.navigation.fragment.NavHostFragment.findNavController((Fragment) fragment).getBackStackEntry(radio.alarm.clock.R.id.nav_search_graph);
	}
}
