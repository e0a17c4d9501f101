package com.garlano.alarm.radio.legacy.ituner.media.service2.components.metadata

import io.reactivex.functions.Predicate

/** Blank stream titles carry nothing to show. */
object PlayerMetadataFilter : Predicate<String> {
    override fun test(title: String): Boolean = title.isNotBlank()
}
