/*
 * Shows a preference row that opens a multi-choice dialog and keeps the set of chosen values.
 * Labels shown to the user and stored values come from two arrays in the styled attributes, paired
 * by position. Opening the dialog copies the committed set into a scratch set, and ticking items
 * edits only that scratch set. OK copies the scratch set back, calls the listener and refreshes
 * the summary through the base view. Cancel or dismissal drops the edits, because the next opening
 * refills the scratch set.
 */
package com.garlano.alarm.radio.ui.base.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.appcompat.app.AlertDialog
import app.attrs.AttrIds
import timber.log.Timber

class AppgenCheckedListPreferenceView(context: Context, attrs: AttributeSet?) : AppgenPreferenceView(context, attrs) {

    var humanItems: Array<CharSequence>? = null
        private set
    var androidItems: Array<CharSequence>? = null
        private set

    /**
     * Committed selection; only values that occur in androidItems are kept, via intersectItems.
     */
    private var checkedValues: Set<CharSequence> = emptySet()
    /**
     * Scratch copy edited while the dialog is open; the committed set changes only on OK.
     */
    private var pendingSelection: MutableSet<CharSequence> = mutableSetOf()

    /**
     * Stops repeated clicks from stacking a second dialog; the dismiss listener clears it.
     */
    private var dialogShowing = false
    private var showSummary: Boolean

    var onValueChangedListener: (() -> Unit)? = null

    init {
        val typedArray: TypedArray = context.theme.obtainStyledAttributes(attrs, AttrIds.attrSetA, 0, 0)
        val humanEntries: Array<CharSequence> = typedArray.getTextArray(2)
        val androidEntries: Array<CharSequence> = typedArray.getTextArray(0)
        humanItems = humanEntries
        androidItems = androidEntries
        // The default selection from index 1 is filtered against the stored values, so a default
        // naming an unknown entry is dropped.
        checkedValues = intersectItems(
            androidItems,
            typedArray.getTextArray(1)?.toSet()
        )
        updateSummary()
        showSummary = typedArray.getBoolean(3, false)
        typedArray.recycle()

        setOnClickListener { showDialog() }

        if (showSummary) {
            setSummaryProvider(CheckedListSummaryProvider.providerFor(""))
        }
    }

    private fun showDialog() {
        if (!dialogShowing) {
            if (humanItems == null || androidItems == null) {
                throw NullPointerException("Cannot use AppgenListPreferenceView without specifying items to show")
            }
            dialogShowing = true
            // Reset from the committed set on every opening, so edits from a cancelled dialog do
            // not carry over.
            pendingSelection.apply {
                clear()
                addAll(checkedValues)
            }
            val dialog = AlertDialog.Builder(context)
            dialog.run {
                setTitle(title)
                setMultiChoiceItems(
                    humanItems,
                    checkedItems
                ) { _, i, isChecked ->
                    Timber.d("""
                        >>> ${if (!isChecked) "un" else ""}checked item => $i
                    """.trimIndent())
                    // The dialog reports a position in humanItems, and the same position in
                    // androidItems gives the stored value.
                    androidItems!![i].apply {
                        if (isChecked) pendingSelection.add(this)
                        else pendingSelection.remove(this)
                    }
                }.setOnDismissListener {
                    dialogShowing = false
                }
                setPositiveButton(android.R.string.ok) { _, _ ->
                    checkedValues = pendingSelection.toSet()
                    onValueChangedListener?.invoke()
                    updateSummary()
                }
                setNegativeButton(android.R.string.cancel) { _, _ ->
                    // do nothing
                }
                show()
            }
        }
    }

    /**
     * Returns the members of toIntersect that also occur in items, or an empty set if either is
     * null; e.g. items [a, b] and {b, x} give {b}.
     */
    fun intersectItems(items: Array<CharSequence>?, toIntersect: Set<CharSequence>?): Set<CharSequence> {
        return if ( items == null || toIntersect == null) emptySet()
        else toIntersect.toMutableSet().apply { retainAll(items.asIterable())  }
    }

    /**
     * The summary is the checked labels joined by commas, or noneCheckedText when nothing is
     * checked. providerFor caches the first instance, so later calls return that instance and
     * their argument is not used.
     */
    class CheckedListSummaryProvider private constructor(
        private val noneCheckedText: CharSequence
    ): SummaryProvider<AppgenPreferenceView> {

        companion object {
            private var instance: SummaryProvider<AppgenPreferenceView>? = null
            fun providerFor(noneChecked: CharSequence) =
                instance ?: CheckedListSummaryProvider(noneChecked).also {
                    instance = it
                }
        }

        override fun provideSummary(preference: AppgenPreferenceView): CharSequence {
            preference as AppgenCheckedListPreferenceView
            return if (preference.checkedValues.isEmpty()) noneCheckedText
                   else preference.getCheckedHumanItems().joinToString(", ")
        }
    }

    /**
     * Checked stored values in the order of androidItems; empty when either array is null or
     * empty.
     */
    val checkedAndroidItems: Set<CharSequence>
        get() {
            if (androidItems.isNullOrEmpty() || humanItems.isNullOrEmpty())
                return emptySet()
            val list = androidItems!!.mapNotNull { androidItem ->
                if (checkedValues.contains(androidItem)) androidItem
                else null
            }
            return list.toSet()
        }

    fun getCheckedHumanItems(): List<CharSequence> {
        if (androidItems.isNullOrEmpty() || humanItems.isNullOrEmpty())
            return emptyList()
        // Labels are picked by position, so the result follows declared order; e.g. androidItems
        // [a, b, c], labels [A, B, C] and {c, a} give [A, C].
        return androidItems!!.withIndex().mapNotNull { (i, androidItem) ->
            if (checkedValues.contains(androidItem)) humanItems!![i]
            else null
        }
    }

    /**
     * One flag per androidItems entry, used as the dialog's initial checks; e.g. [a, b, c] with
     * {c} gives [false, false, true].
     */
    val checkedItems: BooleanArray
        get() {
            if (androidItems.isNullOrEmpty())
                return booleanArrayOf()
            return BooleanArray(androidItems!!.size) { i ->
                checkedValues.contains(androidItems!![i])
            }
        }

    /**
     * Unknown values are dropped, and the listener is not called here.
     */
    fun setCheckedItems(checkedItems: Set<CharSequence>) {
        checkedValues = intersectItems(androidItems, checkedItems)
        updateSummary()
    }
}
