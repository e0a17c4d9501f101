/*
 * Base preference row: a title, a summary and an optional widget frame inflated into this
 * FrameLayout. The summary text is either set directly or computed by a SummaryProvider, and once
 * a provider is set, setting the summary directly throws. Subclasses call updateSummary after
 * their state changes. A blank title or summary hides the matching TextView.
 */
package com.garlano.alarm.radio.ui.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.attrs.AttrIds
import radio.alarm.clock.R

open class AppgenPreferenceView : FrameLayout {

    private var titleText: CharSequence = ""
    private var summaryText: CharSequence = ""
    private lateinit var titleView: TextView
    private lateinit var summaryView: TextView

    /**
     * Declared with in-variance so a provider written for AppgenPreferenceView can serve any
     * subclass.
     */
    private var summaryProvider: SummaryProvider<in AppgenPreferenceView>? = null

    /**
     * Null when the inflated layout has no widget_frame.
     */
    var widgetFrame: ViewGroup? = null

    interface SummaryProvider<T : AppgenPreferenceView> {
        fun provideSummary(preference: T): CharSequence
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        context.theme.obtainStyledAttributes(attrs, AttrIds.attrSetC, 0, 0).apply {
            titleText = getText(1) ?: ""
            summaryText = getString(0) ?: ""
        }.recycle()
        inflateLayout(R.layout.appgen_preference_view)
    }

    /**
     * Removes earlier children so another layout can replace the default, then reapplies the
     * stored texts to the new views. The layout must contain title and summary views, or the
     * non-null assertions throw.
     */
    fun inflateLayout(layout: Int) {
        removeAllViews()

        View.inflate(context, layout, this).apply {
            titleView = findViewById<TextView>(R.id.title)!!
            summaryView = findViewById<TextView>(R.id.summary)!!
            widgetFrame = findViewById(R.id.widget_frame)
        }

        titleView.text = titleText
        titleView.visibility = if (titleText.isBlank()) GONE else VISIBLE

        summaryView.text = summaryText
        summaryView.visibility = if (summaryText.isBlank()) GONE else VISIBLE
    }

    fun updateSummary() {
        // Does nothing until a provider is set.
        summaryProvider?.let { provider ->
            summaryText = provider.provideSummary(this)
            summaryView.text = summaryText
            summaryView.visibility = if (summaryText.isBlank()) GONE else VISIBLE
        }
    }

    var title: CharSequence
        get() = titleText
        set(charSequence) {
            titleText = charSequence
            titleView.text = charSequence
            titleView.visibility = if (charSequence.isBlank()) GONE else VISIBLE
        }

    var summary: CharSequence
        get() = summaryText
        set(text) {
            // Throws IllegalStateException while a provider owns the summary.
            check(summaryProvider == null) { "Preference already has a SummaryProvider set." }
            summaryText = text
            summaryView.text = text
            summaryView.visibility = if (text.isBlank()) GONE else VISIBLE
        }

    fun setSummary(stringId: Int) {
        summary = context.getString(stringId)
    }

    fun setSummaryProvider(provider: SummaryProvider<in AppgenPreferenceView>) {
        summaryProvider = provider
        updateSummary()
    }

    fun setTitle(stringId: Int) {
        title = context.getString(stringId)
    }
}
