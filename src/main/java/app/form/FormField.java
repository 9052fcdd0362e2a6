/*
 * Base for form fields: it holds an optional key plus shared state and layout values (enabled,
 * active, content, label, rows, columns, height, width). It declares the three operations each
 * subclass supplies: dispatch, saveState into a Bundle at a position, and isValid. Subclasses pass
 * their key to the constructor, and keyFor turns that key into the Bundle key their saveState
 * uses.
 */
package app.form;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public abstract class FormField {

    private final String key;
    private boolean enabled;
    private boolean active;

    private String content;
    private String label;

    private Integer rows;
    private Integer columns;
    private Integer height;
    private Integer width;

    public FormField(String key) {
        this.key = key;
        // New fields start active but not enabled, because enabled keeps its default of false.
        this.active = true;
    }

    public FormField() {
        this(null);
    }

    public abstract Unit dispatch();

    public abstract void saveState(Bundle bundle, int index);

    public abstract boolean isValid();

    public final void setRows(int rows) {
        this.rows = rows;
    }

    public final void setColumns(int columns) {
        this.columns = columns;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final void setContent(String content) {
        Intrinsics.checkNotNullParameter(content, "content");
        this.content = content;
    }

    // Falls back to the field's position when no key was given.
    public final String keyFor(int index) {
        // Example: key "email" at index 2 gives "email"; a null or empty key at index 2 gives "2",
        // so unkeyed fields saved at different indices get different keys.
        return (key == null || key.length() == 0) ? String.valueOf(index) : key;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final String getContent() {
        return content;
    }

    public final String getLabel() {
        return label;
    }

    public final Integer getHeight() {
        return height;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean isActive() {
        return active;
    }

    public final Integer getRows() {
        return rows;
    }

    public final Integer getColumns() {
        return columns;
    }

    public final Integer getWidth() {
        return width;
    }

}
