package ui;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

/**
 * Background helpers for views whose own background must stay (cards: shape, fill, stroke).
 */
public final class ViewBackgrounds {
    private ViewBackgrounds() {
    }

    /**
     * Lays drawable over the view's current background, clipped to the view's bounds; a view
     * without a background gets drawable alone.
     */
    public static void applyBackground(View view, Drawable drawable) {
        Drawable current = view.getBackground();
        view.setBackground(current != null ? new LayerDrawable(new Drawable[]{current, drawable}) : drawable);
    }
}
