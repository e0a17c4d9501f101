// Stand-in for the MoPub SDK (not served here): the error codes of a failed ad load; the app names none of them.
package com.mopub.mobileads;

public enum MoPubErrorCode {
}
