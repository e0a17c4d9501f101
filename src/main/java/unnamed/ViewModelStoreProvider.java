package unnamed;

import androidx.activity.ComponentActivity;

import r.p.j0;
import r.p.k0;

/**
 * Actions 3 and 5 cast owner to ComponentActivity. Actions 0, 1, 2 and 4 invoke owner and read the
 * store of the k0 it returns. Other values throw.
 */
public final class ViewModelStoreProvider extends w.q.c.i implements w.q.b.a {
	public final int action;
	public final Object owner;

	public ViewModelStoreProvider(int action, Object owner) {
		super(0);
		this.action = action;
		this.owner = owner;
	}
	
	@Override
	public final Object invoke() {
		int action = this.action;
		if (action != 0) {
			if (action != 1) {
				if (action != 2) {
					if (action != 3) {
						if (action != 4) {
							if (action != 5) {
								throw null;
							}
							j0 viewModelStore = ((ComponentActivity) owner).getViewModelStore();
							return viewModelStore;
						}
						// owner is invoked again on every call, so nothing is kept here between
						// calls.
						j0 viewModelStore = ((k0) ((w.q.b.a) owner).invoke()).getViewModelStore();
						return viewModelStore;
					}
					j0 viewModelStore = ((ComponentActivity) owner).getViewModelStore();
					return viewModelStore;
				}
				j0 viewModelStore = ((k0) ((w.q.b.a) owner).invoke()).getViewModelStore();
				return viewModelStore;
			}
			j0 viewModelStore = ((k0) ((w.q.b.a) owner).invoke()).getViewModelStore();
			return viewModelStore;
		}
		j0 viewModelStore = ((k0) ((w.q.b.a) owner).invoke()).getViewModelStore();
		return viewModelStore;
	}
}
