package actionsheet

/**
 * How an [ActionSheetDialog] lays out its items: one item per row, or a grid of icon-over-label
 * cells (horizontal: all items side by side in rows of up to four; vertical: two per row).
 */
enum class ActionSheetLayout { LIST, GRID_HORIZONTAL, GRID_VERTICAL }
