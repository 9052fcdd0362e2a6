package app.theme;

import res.DrawableRes;
import res.StringRes;

/**
 * Reordering these constants changes values(), which feeds FeatureLists' options.
 */
public enum Motivation implements MotivationItem {
   PASSION(DrawableRes.passion, StringRes.passion_title, StringRes.passion_description),
   REPUTATION(DrawableRes.reputation, StringRes.reputation_title, StringRes.reputation_description),
   SUPPORT(DrawableRes.support, StringRes.support_title, StringRes.support_description);

   private final int drawableRes;
   private final int title;
   private final int description;

   /**
    * All three arguments are resource ids from DrawableRes and StringRes, not literal text or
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
