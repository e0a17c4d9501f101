/*
 * Shows a preference row that opens a single-choice dialog over two arrays, labels for display and
 * stored values, and tracks the chosen position. Picking an item commits at once: the index is
 * stored, the listener gets the stored value, the summary is refreshed and the dialog closes. An
 * optional shared summary provider shows the chosen label.
 */
package com.garlano.alarm.radio.ui.base.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.appcompat.app.AlertDialog
import app.attrs.AttrIds

class AppgenListPreferenceView(context: Context, attrs: AttributeSet?) : AppgenPreferenceView(context, attrs) {

    var humanItems: Array<CharSequence>? = null
        private set
    var androidItems: Array<CharSequence>? = null
        private set

    /**
     * Position in both arrays; -1 means nothing is selected, which also makes both getters return
     * null.
     */
    private var selectedIndex = -1

    private var dialogShowing = false
    private var showSummary: Boolean

    interface OnValueChangedListener {
        fun onValueChanged(newValue: CharSequence)
    }

    var onValueChangedListener: OnValueChangedListener? = null

    init {
        val typedArray: TypedArray = context.theme.obtainStyledAttributes(attrs, AttrIds.attrSetB, 0, 0)
        humanItems = typedArray.getTextArray(1)
        androidItems = typedArray.getTextArray(0)
        // indexOf gives -1 when the default value is missing or is not among the stored values.
        selectedIndex = androidItems?.indexOf(typedArray.getText(2)) ?: -1
        showSummary = typedArray.getBoolean(3, false)
        typedArray.recycle()

        if (showSummary) {
            setSummaryProvider(ListSummaryProvider.instance)
        }

        setOnClickListener {
            if (!dialogShowing) {

                val items = androidItems ?: throw NullPointerException(
                    "Cannot use ${AppgenListPreferenceView::class.java} without specifying items to show"
                )
                if (humanItems == null) {
                    throw NullPointerException(
                        "Cannot use ${AppgenListPreferenceView::class.java} without specifying items to show"
                    )
                }
                dialogShowing = true

                val dialog = AlertDialog.Builder(context)
                dialog.setTitle(this.title)
                // With selectedIndex -1 the dialog opens with no item checked.
                dialog.setSingleChoiceItems(humanItems, selectedIndex) { dialogInterface, which ->
                    selectedIndex = which
                    onValueChangedListener?.onValueChanged(items[which])
                    updateSummary()
                    dialogInterface.dismiss()
                }.setOnDismissListener {
                    dialogShowing = false
                }
                dialog.setNegativeButton(android.R.string.cancel) { _, _ ->
                    // do nothing
                }.show()
            }
        }
    }

    class ListSummaryProvider : SummaryProvider<AppgenPreferenceView> {
        override fun provideSummary(preference: AppgenPreferenceView): CharSequence {
           // The summary is empty when nothing is selected.
           return (preference as AppgenListPreferenceView).selectedHumanItem ?: ""
        }

        companion object {
            val instance: SummaryProvider<AppgenPreferenceView> = ListSummaryProvider()
        }
    }

    fun getSelectedAndroidItem() = androidItems?.getOrNull(selectedIndex)

    val selectedHumanItem: CharSequence?
        get() = humanItems?.getOrNull(selectedIndex)

    fun setSelectedItem(item: CharSequence?) {
        // An item not among androidItems gives -1 and clears the selection; the listener is not
        // called.
        selectedIndex = androidItems!!.indexOf(item)
        updateSummary()
    }

}
