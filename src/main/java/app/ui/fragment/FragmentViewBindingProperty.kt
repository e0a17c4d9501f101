package app.ui.fragment

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import app.util.observeOnDestroyView

class FragmentViewBindingProperty<T : ViewBinding>(fragment: Fragment) : ReadWriteProperty<Fragment, T> {
    private var binding: T? = null

    init {
        // The callback given to observeOnDestroyView drops the binding, so a later read throws rather than
        // returning a stale view.
        fragment.observeOnDestroyView { binding = null }
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // Throws IllegalStateException when read before setValue or after the binding has been
        // cleared.
        return binding ?: error(
            "${FragmentViewBindingProperty::class.java.simpleName} must only be used while the view isn't destroyed"
        )
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        binding = value
    }
}
