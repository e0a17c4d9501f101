// Stand-in for the Smaato SDK (com.smaato.soma, not served here), with only the members the vendored app code calls: the content of one banner.
package com.smaato.soma.bannerutilities;

public abstract class AbstractBannerPackage {
    /** Whether the close message of the package's ORMMA ad has been sent. */
    private boolean ormmaCloseMsgSent;

    public void setIsOrmmaCloseMsgSent(boolean sent) {
        ormmaCloseMsgSent = sent;
    }
}
