package app.timetable

/**
 * A row of the timetable lists ([app.timetable.adapter.TimeAdapter]): a wake-up alarm or a bed time.
 */
abstract class BenefitItemModel
