package actionsheet

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** One entry of an [ActionSheetDialog]: an icon and a label. */
class ActionItem(@DrawableRes val icon: Int, @StringRes val title: Int)
