/*
 * Clears one view reference on a RadioTabItemFragment when invoked as a Kotlin Function0. Action 0
 * sets its adapter to null and action 1 its layoutManager, and both return Unit. Any other value
 * ends in a NullPointerException.
 */
package unnamed;

import app.home.tabs.RadioTabItemFragment;

public final class StateResetter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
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
			return kotlin.Unit.INSTANCE;
		}
		((RadioTabItemFragment) holder).adapter = null;
		return kotlin.Unit.INSTANCE;
	}
}
