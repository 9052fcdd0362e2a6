/*
 * Binds the fragment_clock layout to typed references to three text views, a title and a
 * Guideline. inflate creates the tree and passes the root to bind. bind checks each view by id and
 * throws at the first absent one. There is no single-argument inflate, so callers always name a
 * parent and choose whether to attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.mk.awake.R;

/**
 * Instances come only from bind, after all five views have been found.
 */
public final class ClockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView amPmLabel;

  @NonNull
  public final MaterialTextView comment;

  @NonNull
  public final MaterialTextView digitalClock;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final MaterialTextView title;

  private ClockBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView amPmLabel,
      @NonNull MaterialTextView comment, @NonNull MaterialTextView digitalClock,
      @NonNull Guideline guideline, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.amPmLabel = amPmLabel;
    this.comment = comment;
    this.digitalClock = digitalClock;
    this.guideline = guideline;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root. With attachToParent true, the
    // root is added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with that view's id in 'id'.
    int id;
    missingId: {
      // Views are checked in this order, so amPmLabel is reported ahead of any later missing view.
      id = R.id.amPmLabel;
      MaterialTextView amPmLabel = ViewBindings.findChildViewById(rootView, id);
      if (amPmLabel == null) {
        break missingId;
      }

      id = R.id.comment;
      MaterialTextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.digitalClock;
      MaterialTextView digitalClock = ViewBindings.findChildViewById(rootView, id);
      if (digitalClock == null) {
        break missingId;
      }

      // The Guideline must exist in the layout even though it only positions other views; its
      // absence fails binding just like a missing text view.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a wrong root type shows up as
      // ClassCastException only when all children were found.
      return new ClockBinding((ConstraintLayout) rootView, amPmLabel, comment, digitalClock,
          guideline, title);
    }
    // Reached only via a break; the message names the first id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
