/*
 * Holder for an AppPlaybackEvent, either given or created empty by the no-argument constructor.
 */
package app.model.item;

import app.db.greendao.AppPlaybackEvent;

public class SettingsHolder {
    public final AppPlaybackEvent settings;

    public SettingsHolder(AppPlaybackEvent settings) {
        this.settings = settings;
    }

    public SettingsHolder() {
        settings = new AppPlaybackEvent();
    }
}
