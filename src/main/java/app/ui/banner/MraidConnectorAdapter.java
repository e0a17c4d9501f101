/*
 * An empty holder type whose constructor accepts a MraidComponents and keeps no state.
 */
package app.ui.banner;

public class MraidConnectorAdapter {

    public MraidConnectorAdapter(MraidComponents components) {
    }
}
