/*
 * Returns a ViewModelStore on demand as a Kotlin Function0, with the action index choosing how
 * owner is read. No result is cached: each invoke reads the store again, and the producer-based
 * actions call the producer again.
 */
package unnamed;

import androidx.activity.ComponentActivity;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

/**
 * Actions 3 and 5 cast owner to ComponentActivity. Actions 0, 1, 2 and 4 invoke owner and read the
 * store of the ViewModelStoreOwner it returns. Other values throw.
 */
public final class ViewModelStoreProvider extends kotlin.jvm.internal.Lambda implements Function0 {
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
								// Reached only for values outside 0 to 5, and ends in a
								// NullPointerException.
								throw null;
							}
							ViewModelStore viewModelStore = ((ComponentActivity) owner).getViewModelStore();
							return viewModelStore;
						}
						// A producer that returns something other than a ViewModelStoreOwner makes
						// this cast throw ClassCastException.
						ViewModelStore viewModelStore = ((ViewModelStoreOwner) ((Function0) owner).invoke()).getViewModelStore();
						return viewModelStore;
					}
					ViewModelStore viewModelStore = ((ComponentActivity) owner).getViewModelStore();
					return viewModelStore;
				}
				ViewModelStore viewModelStore = ((ViewModelStoreOwner) ((Function0) owner).invoke()).getViewModelStore();
				return viewModelStore;
			}
			ViewModelStore viewModelStore = ((ViewModelStoreOwner) ((Function0) owner).invoke()).getViewModelStore();
			return viewModelStore;
		}
		ViewModelStore viewModelStore = ((ViewModelStoreOwner) ((Function0) owner).invoke()).getViewModelStore();
		return viewModelStore;
	}
}
