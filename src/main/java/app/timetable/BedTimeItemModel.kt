package app.timetable

import com.mk.awake.data.models.BedTime

/**
 * A bed time row; [dayLabel] is the day mask taken by the other rows.
 */
data class BedTimeItemModel(val dayLabel: String, val bedTime: BedTime) : BenefitItemModel()
