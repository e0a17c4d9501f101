/*
 * Groups a bridge and a connector in two public mutable fields.
 */
package app.ui.banner;

import com.smaato.soma.internal.connector.MraidBridge;
import com.smaato.soma.internal.connector.MraidConnector;

public class MraidComponents {

    public MraidBridge bridge;
    public MraidConnector connector;
}
