/*
 * Holds the views of the duration sheet layout. inflate creates the view tree and hands it to
 * bind. bind looks up the three required children by id, casts them, and the private constructor
 * stores them in final fields. Callers then reach the children through the public fields and the
 * root through getRoot.
 */
package kb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.maxkeppeler.sheets.core.views.SheetNumericalInput;
import com.mk.awake.R;

/**
 * Binding for the {@code sheets_duration.xml} layout file.
 */
public final class DurationSheetBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, typed as the layout's ConstraintLayout root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SheetNumericalInput numericalInput;

    @NonNull
    public final MaterialTextView validationText;

    @NonNull
    public final MaterialTextView valueText;

    /**
     * Private, so bind is the only way to build an instance, and every field is checked non-null
     * there first.
     */
    private DurationSheetBinding(@NonNull ConstraintLayout rootView,
            @NonNull SheetNumericalInput numericalInput,
            @NonNull MaterialTextView validationText,
            @NonNull MaterialTextView valueText) {
        this.rootView = rootView;
        this.numericalInput = numericalInput;
        this.validationText = validationText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DurationSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater ignores the root element's layout_ attributes, so whoever
        // adds the view supplies layout params.
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated detached so parent only provides layout params, then added when
     * attachToParent is true. A true flag with a null parent throws from addView.
     */
    @NonNull
    public static DurationSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        final var root = inflater.inflate(R.layout.sheets_duration, parent, false);
        if (attachToParent)
            parent.addView(root);
        // Binding happens after any attach, so a failing lookup still leaves the view added to
        // parent.
        return bind(root);
    }

    /**
     * Children are looked up in field order; the first missing id throws with its resource name.
     */
    @NonNull
    public static DurationSheetBinding bind(@NonNull View rootView) {
        // findChildViewById searches the children under rootView, not rootView itself.
        final int id = R.id.numericalInput;
        final var numericalInput = ViewBindings.findChildViewById(rootView, id);
        if (numericalInput == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        final int id2 = R.id.validationText;
        final var validationText = ViewBindings.findChildViewById(rootView, id2);
        if (validationText == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id2)));

        final int id3 = R.id.valueText;
        final var valueText = ViewBindings.findChildViewById(rootView, id3);
        if (valueText == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id3)));

        // The root must be a ConstraintLayout and each child must have the expected class. A view
        // with the right id but another class throws ClassCastException here, not the
        // NullPointerException above.
        return new DurationSheetBinding((ConstraintLayout) rootView,
                (SheetNumericalInput) numericalInput,
                (MaterialTextView) validationText,
                (MaterialTextView) valueText);
    }
}
