// Written from its callers (app/consent2, as AndroidContextKt.getSubjectToGdpr(context)): the IAB
// "IABConsent_SubjectToGDPR" value of the default preferences, "" when the key is absent.
package app.util

import android.content.Context
import android.preference.PreferenceManager

val Context.subjectToGdpr: String
    get() = PreferenceManager.getDefaultSharedPreferences(this).getString("IABConsent_SubjectToGDPR", "") ?: ""
