/*
 * An empty holder type whose constructor accepts a MraidComponents and keeps no state.
 */
package app.ui.banner;

public class MraidBridgeAdapter {

    public MraidBridgeAdapter(MraidComponents components) {
    }
}
