/*
 * Converts a set of alarm weekdays to and from one string of enum constant names joined by commas,
 * for kotlinx.serialization. Serialize and deserialize are inverses: the set's names go out in
 * iteration order, and each token coming back is looked up by exact name.
 */
package app.alarm.serial

import com.garlano.alarm.radio.domain.alarm.AlarmTimeParameters
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.util.EnumSet

object WeekDaysSerializer : KSerializer<EnumSet<AlarmTimeParameters.WeekDay>> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("AlarmTimeParameters.WeekDays") {
            element("days", String.serializer().descriptor)
        }

    override fun serialize(encoder: Encoder, value: EnumSet<AlarmTimeParameters.WeekDay>) {
        // An empty set encodes as an empty string, which deserialize turns back into an empty set.
        encoder.encodeString(value.joinToString(",") { it.name })
    }

    override fun deserialize(decoder: Decoder): EnumSet<AlarmTimeParameters.WeekDay> {
        val weekDays = EnumSet.noneOf(AlarmTimeParameters.WeekDay::class.java)

        val decoded = decoder.decodeString()
        // The guard is needed because splitting an empty string yields one empty token, and
        // valueOf would throw on it; any unknown name still throws.
        if (decoded.isNotEmpty()) {
            weekDays.addAll(decoded.split(",").map { AlarmTimeParameters.WeekDay.valueOf(it) })
        }

        return weekDays
    }
}
