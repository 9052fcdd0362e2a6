/*
 * Binds the time add item layout: a ConstraintLayout root with a MaterialButton and a
 * MaterialTextView, the root also exposed as container. inflate builds the tree and delegates to
 * bind. bind looks up button, then content, throws with the first missing ID, and otherwise
 * returns a binding whose fields are all non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.mk.awake.R;

public final class TimeAddItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialTextView content;

  private TimeAddItemBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button,
      @NonNull ConstraintLayout container, @NonNull MaterialTextView content) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply layout params. The optional add below is the
    // only attach step.
    View root = inflater.inflate(R.layout.sheet_time_add_item, parent, false);
    // addView is called on parent directly, so this branch needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeAddItemBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block means a required view is missing; id holds its resource ID.
    missingId: {
      // First lookup. If both button and content are absent, only button is named in the
      // exception.
      MaterialButton button = ViewBindings.findChildViewById(rootView, R.id.button);
      if (button == null) {
        id = R.id.button;
        break missingId;
      }

      // Cast between the two lookups. A non-ConstraintLayout root with button present throws
      // ClassCastException before content is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      MaterialTextView content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        id = R.id.content;
        break missingId;
      }

      // Reached only when button and content were both found; container and rootView are the same
      // object.
      return new TimeAddItemBinding((ConstraintLayout) rootView, button, container, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
