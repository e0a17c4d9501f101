package com.garlano.android.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Added to a fragment's lifecycle by observeOnDestroyView: once the fragment is created it follows
 * the fragment's view lifecycle owners and runs [block] when each view is destroyed.
 */
class OnDestroyViewObserver(private val fragment: Fragment, private val block: () -> Unit) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewOwner ->
            viewOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    block()
                }
            })
        }
    }
}
