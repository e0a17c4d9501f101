package app.alarm.manager

abstract class ScopeIdHolder {
    /**
     * Computed once when the companion initializes, so every caller sees the same value.
     */
    companion object {
        // id built from the companion's class name and identity hash
        val scopeId = this::class.java.name + "@" + System.identityHashCode(this)
    }
}
