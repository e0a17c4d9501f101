/*
 * Lets callers detach an equalizer change receiver without knowing its type.
 */
package app.equalizer.receiver

interface EqualizerReceiverControl {

    fun unregister()

}
