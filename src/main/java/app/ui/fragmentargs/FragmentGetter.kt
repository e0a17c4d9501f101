/*
 * Wraps a fragment as a no-argument function that returns that same instance.
 */
package app.ui.fragmentargs

import androidx.fragment.app.Fragment

internal class FragmentGetter(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
