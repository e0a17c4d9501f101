/*
 * Starts a search on every text change that leaves the field non-empty. Clearing the field starts
 * no search, so the last results stay on screen. The other two callbacks do nothing.
 */
package app.search.ui

import android.text.Editable
import android.text.TextWatcher
import com.garlano.alarm.radio.ui.screens.radio.search.SearchFragment

internal class SearchTextWatcher(private val fragment: SearchFragment) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        if (s != null && s.isNotEmpty()) {
            with(fragment) {
                // The query is read from etSearch rather than from s.
                viewModel.search(binding.etSearch.text.toString())
            }
        }
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) = Unit

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    )= Unit

}
