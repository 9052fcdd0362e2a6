/*
 * Binds the clock item layout, whose root is a MaterialCardView with four text views inside it.
 * inflate creates the view tree and hands the root to bind. bind looks up amPmLabel, time,
 * timeDifference and title in that order and treats the root itself as container. A missing child
 * ends the lookup with a NullPointerException naming it. Otherwise a binding is returned with
 * every field non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.mk.awake.R;

public final class ClockItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView amPmLabel;

  /**
   * The same object as the private root, exposed publicly under this name.
   */
  @NonNull
  public final MaterialCardView container;

  @NonNull
  public final MaterialTextView time;

  @NonNull
  public final MaterialTextView timeDifference;

  @NonNull
  public final MaterialTextView title;

  private ClockItemBinding(@NonNull MaterialCardView rootView, @NonNull MaterialTextView amPmLabel,
      @NonNull MaterialCardView container, @NonNull MaterialTextView time,
      @NonNull MaterialTextView timeDifference, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.amPmLabel = amPmLabel;
    this.container = container;
    this.time = time;
    this.timeDifference = timeDifference;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ClockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is a separate step, so bind always
    // receives the freshly inflated root.
    View root = inflater.inflate(R.layout.layout_clock_item, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockItemBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block means a required view is missing; id holds its resource ID.
    missingId: {
      // The first of four lookups. The first null among them decides which ID the exception
      // reports.
      MaterialTextView amPmLabel = ViewBindings.findChildViewById(rootView, R.id.amPmLabel);
      if (amPmLabel == null) {
        id = R.id.amPmLabel;
        break missingId;
      }

      // Cast between lookups. A non-card root with amPmLabel present throws ClassCastException
      // here before time, timeDifference or title are checked.
      MaterialCardView container = (MaterialCardView) rootView;

      MaterialTextView time = ViewBindings.findChildViewById(rootView, R.id.time);
      if (time == null) {
        id = R.id.time;
        break missingId;
      }

      MaterialTextView timeDifference = ViewBindings.findChildViewById(rootView, R.id.timeDifference);
      if (timeDifference == null) {
        id = R.id.timeDifference;
        break missingId;
      }

      MaterialTextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      // Reached only when all four children were found. For example, if title alone is absent, id
      // is R.id.title and this line is skipped.
      return new ClockItemBinding((MaterialCardView) rootView, amPmLabel, container, time, timeDifference, title);
    }
    // Resolves the recorded ID to its package:type/entry name, so the message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
