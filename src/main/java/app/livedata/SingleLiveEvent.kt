package app.livedata

import r.f.c
import r.p.m_2
import r.p.r_2
import r.p.u_2

/**
 * Delivers each value set through [j] at most once to every observer.
 */
class SingleLiveEvent<T> : r_2<T>() {

  /**
   * Tracks every wrapper so j can mark each one pending.
   */
  private val observers = c<PendingObserver<T>>(0)

  override fun e(owner: m_2,
                 observer: u_2<in T>) {
    val pendingObserver = PendingObserver(observer)
    observers.add(pendingObserver)
    super.e(owner, pendingObserver)
  }

  override fun f(observer: u_2<in T>) {
    val pendingObserver = PendingObserver(observer)
    observers.add(pendingObserver)
    super.f(pendingObserver)
  }

  override fun i(observer: u_2<in T>) {
    // Accepts either a wrapper or the caller's original observer; the loop below finds the wrapper
    // for the original.
    if (observers.remove(observer)) {
      super.i(observer)
      return
    }
    val iterator = observers.iterator()
    while (iterator.hasNext()) {
      val wrapper = iterator.next()
      if (wrapper.observer == observer) {
        iterator.remove()
        super.i(wrapper)
        break
      }
    }
  }

  override fun j(value: T) {
    // Marked before dispatch, so each wrapper forwards this value once.
    observers.forEach { it.pending = true }
    super.j(value)
  }

  private class PendingObserver<T>(
      val observer: u_2<in T>
  ) : u_2<T> {

    var pending: Boolean = false

    override fun a(t: T?) {
      // Cleared before forwarding, so a repeated delivery is dropped.
      if (pending) {
        pending = false
        observer.a(t)
      }
    }
  }
}
