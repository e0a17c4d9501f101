/*
 * Handles key events on a view: when the back key is released it logs a debug message, calls a()
 * on videoChrome.this$1 and consumes the event.
 */
package app.ui.banner;

import android.view.KeyEvent;
import android.view.View;

import com.smaato.soma.CrashReportTemplate;
import com.smaato.soma.bannerutilities.VideoChrome$b$c;
import com.smaato.soma.debug.DebugCategory;
import com.smaato.soma.debug.Debugger;
import com.smaato.soma.debug.LogMessage;

public class BackKeyListener implements View.OnKeyListener {

    public final VideoChrome$b$c videoChrome;

    public BackKeyListener(VideoChrome$b$c videoChrome) {
        this.videoChrome = videoChrome;
    }

    @Override
    public boolean onKey(final View view, final int keyCode, final KeyEvent keyEvent) {
        // The body runs through CrashReportTemplate.execute(), whose returned Object is cast to
        // Boolean; process() itself returns only true or false.
        return (Boolean) new CrashReportTemplate() {
            @Override
            public Object process() {
                if (view == null) {
                    // A null view leaves the event unconsumed.
                    return false;
                }
                // Back key released
                if (keyCode == 4 && keyEvent.getAction() == 1) {
                    Debugger.showLog(new LogMessage("VideoTest", "Back key pressed", 1, DebugCategory.DEBUG));
                    videoChrome.this$1.a();
                    return true;
                }
                // Other keys and actions are not consumed, so the view can still handle them.
                return false;
            }
        }.execute();
    }
}
