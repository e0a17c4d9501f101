/*
 * Supplies the user's coordinates, each null when unknown.
 */
package app.location.provider

interface LocationSource {
    val latitude: Double?
    val longitude: Double?
}
