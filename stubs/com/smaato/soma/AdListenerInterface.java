// Stand-in for the Smaato SDK (com.smaato.soma, not served here), with only the members the vendored app code calls: the type of a listener for downloaded ads.
package com.smaato.soma;

public interface AdListenerInterface {
}
