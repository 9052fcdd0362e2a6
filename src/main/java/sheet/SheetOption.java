/*
 * Holds one sheet row: a label given as literal text or as a string resource id, plus an icon, an
 * icon resource and a tint, all read by the adapter. The constructors set only the label, so icon,
 * icon resource and tint keep their null defaults.
 */
package sheet;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class SheetOption {
    private  Drawable icon;
    private Integer textRes;
    private Integer iconRes;
    private  Integer tint;
    private  String text;

    public final Drawable getIcon() {
        return this.icon;
    }

    public final Integer getIconRes() {
        return this.iconRes;
    }

    public final Integer getTint() {
        return this.tint;
    }

    public final String getText() {
        return this.text;
    }

    public final Integer getTextRes() {
        return this.textRes;
    }

    /**
     * text must not be null; checkNotNullParameter throws if it is.
     */
    public SheetOption(String text) {
        this();
        Intrinsics.checkNotNullParameter(text, "text");
        this.iconRes = this.iconRes;
        this.text = text;
    }


    public SheetOption(int textRes) {
        this();
        this.icon = this.icon;
        this.textRes = textRes;
    }

    public SheetOption()
    {

    }

}
