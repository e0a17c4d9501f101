package unnamed;

import r.p.f0;

/**
 * Actions 0 and 1 run identical code. Other values throw.
 */
public final class ViewModelFactoryProvider extends w.q.c.i implements w.q.b.a {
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
			w.q.b.a producer = (w.q.b.a) factoryProducer;
			f0 factory;
			if (producer != null) {
				factory = (f0) producer.invoke();
				// A producer that returns null falls back to the back stack entry, the same as
				// having no producer.
				if (factory != null) {
					return factory;
				}
			}
			// backStackEntry must be a w.c whose value is an r.w.f, or the casts throw
			// ClassCastException.
			r.w.f entry = (r.w.f) ((w.c) backStackEntry).getValue();
			factory = entry.a();
			return factory;
		}
		w.q.b.a producer = (w.q.b.a) factoryProducer;
		f0 factory;
		if (producer != null) {
			factory = (f0) producer.invoke();
			if (factory != null) {
				return factory;
			}
		}
		r.w.f entry = (r.w.f) ((w.c) backStackEntry).getValue();
		factory = entry.a();
		return factory;
	}
}
