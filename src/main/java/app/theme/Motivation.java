/*
 * Fixes the three motivation choices, each pairing a drawable with a title and a description
 * string resource, and exposes them through MotivationItem.
 */
package app.theme;

import com.mk.awake.R;

/**
 * Declaration order sets ordinals and the order of values(), so adding or moving constants
 * reorders any list built from values().
 */
public enum Motivation implements MotivationItem {
   PASSION(R.drawable.passion, R.string.passion_title, R.string.passion_description),
   REPUTATION(R.drawable.reputation, R.string.reputation_title, R.string.reputation_description),
   SUPPORT(R.drawable.support, R.string.support_title, R.string.support_description);

   private final int drawableRes;
   private final int title;
   private final int description;

   /**
    * All three arguments are resource ids from R.drawable and R.string, not literal text or
    * images.
    */
   private Motivation(int drawableRes, int title, int description) {
      this.drawableRes = drawableRes;
      this.title = title;
      this.description = description;
   }

   @Override
   public int getTitle() {
      return this.title;
   }

   @Override
   public int getDescription() {
      return this.description;
   }

   @Override
   public int getDrawableRes() {
      return this.drawableRes;
   }
}
