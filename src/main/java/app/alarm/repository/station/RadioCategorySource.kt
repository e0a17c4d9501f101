/*
 * Category lookup returning RingtoneData, with the single lookup giving null when not found.
 */
package app.alarm.repository.station

import app.ringtone.model.RingtoneData

interface RadioCategorySource {
    fun getCategories(): List<RingtoneData>
    fun getCategory(categoryId: Int): RingtoneData?
}
