/*
 * Holds a list of alarm occurrences and derives filtered views of it. Each view is recomputed on
 * every access, so a change to an occurrence's alarm or isCanceled shows up at once.
 */
package schedule

import com.mk.awake.data.models.Alarm

class AlarmsSchedule(
  val sourceAlarms: List<AlarmSchedule> = mutableListOf()
) {
  val onAlarms: List<AlarmSchedule>
    get() = sourceAlarms.filter { it.alarm.on }
  /**
   * Keeps the first occurrence of each alarm id, in list order.
   */
  val uniqueAlarms: List<AlarmSchedule>
    get() {
      val ids = HashSet<String>()
      val uniqueAlarms = mutableListOf<AlarmSchedule>()
      sourceAlarms.forEach { alarm ->
        if (ids.add(alarm.alarm.id)) {
          uniqueAlarms.add(alarm)
        }
      }
      return uniqueAlarms
    }
  val activeAlarms: List<AlarmSchedule>
    get() = sourceAlarms.filter {
      it.alarm.on && !it.isCanceled
    }
  var rawAlarms: List<Alarm> = mutableListOf()

  /**
   * Equality and hash use only sourceAlarms and rawAlarms, not the derived views.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    other as AlarmsSchedule
    if (sourceAlarms != other.sourceAlarms) return false
    if (rawAlarms != other.rawAlarms) return false
    return true
  }

  override fun hashCode(): Int {
    return sourceAlarms.hashCode() * 31 + rawAlarms.hashCode()
  }

  override fun toString(): String {
    return "AlarmsSchedule(sourceAlarms=$sourceAlarms, rawAlarms=$rawAlarms)"
  }
}
