// Stand-in for the Smaato SDK (com.smaato.soma, not served here), with only the members the vendored app code calls: the base of the SDK's interfaces.
package com.smaato.soma;

public interface BaseInterface {
}
