// Stand-in for the Open Measurement SDK (IAB OMID, display.io's build; not served): the one call the
// vendored MRAID controller makes, written from that caller. It puts the OM service script into the
// ad's HTML so that the script runs before the ad's own.
package com.iab.omid.library.displayio;

public final class ScriptInjector {
    private ScriptInjector() {
    }

    public static String injectScriptContentIntoHtml(String scriptContent, String html) {
        String tag = "<script type=\"text/javascript\">" + scriptContent + "</script>";
        String lower = html.toLowerCase(java.util.Locale.ROOT);
        for (String open : new String[] {"<head", "<html"}) {
            int start = lower.indexOf(open);
            int end = start < 0 ? -1 : lower.indexOf('>', start);
            if (end >= 0) {
                return html.substring(0, end + 1) + tag + html.substring(end + 1);
            }
        }
        return tag + html;
    }
}
