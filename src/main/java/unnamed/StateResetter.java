package unnamed;

import app.home.tabs.RadioTabItemFragment;

/**
 * Clears one field on the fragment: 0 the adapter, 1 the layout manager. Other values throw.
 */
public final class StateResetter extends w.q.c.i implements w.q.b.a {
	public final int action;
	public final Object holder;

	public StateResetter(int action, Object holder) {
		super(0);
		this.action = action;
		this.holder = holder;
	}
	
	@Override
	public final Object invoke() {
		int action = this.action;
		if (action != 0) {
			if (action != 1) {
				throw null;
			}
			((RadioTabItemFragment) holder).layoutManager = null;
			return w.k.a;
		}
		((RadioTabItemFragment) holder).adapter = null;
		return w.k.a;
	}
}
