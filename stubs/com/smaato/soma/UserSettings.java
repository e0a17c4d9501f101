// Stand-in for the Smaato SDK (com.smaato.soma, not served here), with only the members the vendored app code calls: the user data sent with an ad request.
package com.smaato.soma;

public class UserSettings {
}
