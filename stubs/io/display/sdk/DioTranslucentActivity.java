// Stand-in for the display.io SDK's translucent ad activity (not served): the class the SDK starts
// for ads whose display mode is "translucent" (MRAID html ads); the manifest gives it a translucent
// theme.
package io.display.sdk;

public class DioTranslucentActivity extends DioActivity {
}
