/*
 * Supplies a ViewModelProvider.Factory for use as a Kotlin Function0. Actions 0 and 1 run the same
 * steps; any other value ends in a NullPointerException.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavBackStackEntry;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class ViewModelFactoryProvider extends kotlin.jvm.internal.Lambda implements Function0 {
	public final int action;
	public final Object factoryProducer;
	public final Object backStackEntry;
	public final Object extra;

	public ViewModelFactoryProvider(int action, Object factoryProducer, Object backStackEntry, Object extra) {
		super(0);
		this.action = action;
		this.factoryProducer = factoryProducer;
		this.backStackEntry = backStackEntry;
		this.extra = extra;
	}
	
	@Override
	public final Object invoke() {
		// Uses the given factory, else the back stack entry's default one
		int action = this.action;
		if (action != 0) {
			if (action != 1) {
				throw null;
			}
			Function0 producer = (Function0) factoryProducer;
			ViewModelProvider.Factory factory;
			// The producer is optional and is invoked again on every call; a null producer and a
			// null result both fall back to the back stack entry.
			if (producer != null) {
				factory = (ViewModelProvider.Factory) producer.invoke();
				if (factory != null) {
					return factory;
				}
			}
			// backStackEntry must be a Lazy whose value is a NavBackStackEntry, or the casts throw
			// ClassCastException.
			NavBackStackEntry entry = (NavBackStackEntry) ((Lazy) backStackEntry).getValue();
			factory = entry.getDefaultViewModelProviderFactory();
			return factory;
		}
		Function0 producer = (Function0) factoryProducer;
		ViewModelProvider.Factory factory;
		if (producer != null) {
			factory = (ViewModelProvider.Factory) producer.invoke();
			if (factory != null) {
				return factory;
			}
		}
		// The Lazy resolves the entry on its first getValue and returns the same entry on later
		// calls.
		NavBackStackEntry entry = (NavBackStackEntry) ((Lazy) backStackEntry).getValue();
		factory = entry.getDefaultViewModelProviderFactory();
		return factory;
	}
}
