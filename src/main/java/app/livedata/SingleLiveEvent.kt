/*
 * Wraps every observer in a PendingObserver kept in a set; setValue flags all wrappers pending,
 * and a wrapper forwards a change only while flagged, then clears the flag. So an observer added
 * after a value was set does not receive that value, and a second delivery of the same value, such
 * as on a lifecycle restart, is swallowed.
 */
package app.livedata

import androidx.collection.ArraySet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Delivers each value set through [setValue] at most once to every observer.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

  /**
   * Tracks every wrapper so setValue can mark each one pending.
   */
  private val observers = ArraySet<PendingObserver<T>>(0)

  override fun observe(owner: LifecycleOwner,
                 observer: Observer<in T>) {
    val pendingObserver = PendingObserver(observer)
    observers.add(pendingObserver)
    super.observe(owner, pendingObserver)
  }

  override fun observeForever(observer: Observer<in T>) {
    val pendingObserver = PendingObserver(observer)
    observers.add(pendingObserver)
    super.observeForever(pendingObserver)
  }

  override fun removeObserver(observer: Observer<in T>) {
    // The argument may be a wrapper itself and is then removed directly; otherwise the loop looks
    // for the wrapper holding the caller's observer.
    if (observers.remove<Any?>(observer)) {
      super.removeObserver(observer)
      return
    }
    val iterator = observers.iterator()
    while (iterator.hasNext()) {
      val wrapper = iterator.next()
      if (wrapper.observer == observer) {
        iterator.remove()
        super.removeObserver(wrapper)
        // Stops at the first match, so an observer registered twice loses one wrapper per call.
        break
      }
    }
  }

  override fun setValue(value: T?) {
    // Flags are set before the super call, because that call dispatches the value to the wrappers.
    observers.forEach { it.pending = true }
    super.setValue(value)
  }

  private class PendingObserver<T>(
      val observer: Observer<in T>
  ) : Observer<T> {

    var pending: Boolean = false

    override fun onChanged(t: T?) {
      if (pending) {
        pending = false
        observer.onChanged(t)
      }
    }
  }
}
