/*
 * Declares an empty class whose only member is an empty companion object.
 */
package alarm.detail.handlers

class AlarmDetailArgsHolder {
    companion object
}
