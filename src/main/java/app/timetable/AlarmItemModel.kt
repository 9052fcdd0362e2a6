package app.timetable

import com.mk.awake.data.models.Alarm

/**
 * A wake-up alarm row; [dayLabel] is the day mask taken by the other rows.
 */
data class AlarmItemModel(val dayLabel: String, val alarm: Alarm) : BenefitItemModel()
