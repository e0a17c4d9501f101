package app.ui.base

/**
 * The state of a value that loads: loading, loaded, or failed. Two vocabularies stand side by side, each used by
 * its own screens: ResourceLoading/ResourceSuccess/AlarmListError, and Loading/Success/Error.
 */
sealed class Resource<out T> {

    object ResourceLoading : Resource<Nothing>() {
        @JvmField
        val instance = this
    }

    data class ResourceSuccess<out T>(@JvmField val data: T) : Resource<T>()

    data class AlarmListError(val error: Throwable) : Resource<Nothing>() {
        val throwable: Throwable get() = error
    }

    object Loading : Resource<Nothing>()

    data class Success<out T>(@JvmField val data: T) : Resource<T>()

    data class Error(val error: Throwable) : Resource<Nothing>() {
        val throwable: Throwable get() = error
    }
}
