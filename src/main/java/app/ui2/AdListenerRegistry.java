/*
 * Extends BaseInterface with adding and removing ad listeners; removal returns a boolean.
 */
package app.ui2;

import com.smaato.soma.AdListenerInterface;
import com.smaato.soma.BaseInterface;

public interface AdListenerRegistry extends BaseInterface {
    void addAdListener(AdListenerInterface adListenerInterface);

    boolean removeAdListener(AdListenerInterface adListenerInterface);
}
