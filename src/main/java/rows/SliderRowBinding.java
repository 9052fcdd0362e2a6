/*
 * Holds typed references to the views of one inflated slider row, so callers reach each child
 * without their own lookups. Either inflate path builds the view from layout_slider_row and passes
 * it to bind. bind finds each child by id, fails fast on the first missing one and casts each to
 * its field type. The fields are final, so one binding stays tied to the view tree it was made
 * from.
 */
package rows;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.mk.awake.R;

/**
 * Binding for the {@code layout_slider_row.xml} layout file.
 * A row with an icon, a title, a percentage label and a seek bar.
 */
public final class SliderRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final MaterialTextView progressLabel;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final MaterialTextView title;

    private SliderRowBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView icon,
            @NonNull MaterialTextView progressLabel,
            @NonNull SeekBar seekBar,
            @NonNull MaterialTextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.progressLabel = progressLabel;
        this.seekBar = seekBar;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SliderRowBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from one, so its layout_width and
        // layout_height attributes are dropped until it is added to a parent with its own params.
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated detached so parent only provides layout params, then added when
     * attachToParent is true. A true flag with a null parent throws from addView.
     */
    @NonNull
    public static SliderRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        final var root = inflater.inflate(R.layout.layout_slider_row, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    /**
     * Children are looked up in field order; the first missing id throws with its resource name.
     */
    @NonNull
    public static SliderRowBinding bind(@NonNull View rootView) {
        final int id = R.id.icon;
        // findChildViewById searches only the descendants of rootView, and only when rootView is a
        // ViewGroup, so binding a plain view fails at this first lookup.
        final var icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        final int id2 = R.id.progressLabel;
        final var progressLabel = ViewBindings.findChildViewById(rootView, id2);
        if (progressLabel == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id2)));

        final int id3 = R.id.seekBar;
        final var seekBar = ViewBindings.findChildViewById(rootView, id3);
        if (seekBar == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id3)));

        final int id4 = R.id.title;
        final var title = ViewBindings.findChildViewById(rootView, id4);
        if (title == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id4)));

        // The casts assume the layout's view classes. A child with the right id but another class,
        // or a root that is not a LinearLayout, throws ClassCastException here, after every id was
        // found.
        return new SliderRowBinding((LinearLayout) rootView,
                (AppCompatImageView) icon,
                (MaterialTextView) progressLabel,
                (SeekBar) seekBar,
                (MaterialTextView) title);
    }
}
