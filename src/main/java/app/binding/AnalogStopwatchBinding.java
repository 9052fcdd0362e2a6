/*
 * Binds an already inflated analog stopwatch layout whose root is a ConstraintLayout; instances
 * come only from bind on an existing view. bind looks up the stopwatch view and two text views by
 * id, takes the root itself by cast as container, and throws a NullPointerException naming the
 * first missing id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.mk.awake.R;
import com.mk.awake.views.AnalogStopwatch;

public final class AnalogStopwatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AnalogStopwatch analogStopwatch;

  /**
   * The same object as root, exposed publicly; it is obtained by cast, not found by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialTextView timeLarge;

  @NonNull
  public final MaterialTextView timeSmall;

  private AnalogStopwatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnalogStopwatch analogStopwatch, @NonNull ConstraintLayout container,
      @NonNull MaterialTextView timeLarge, @NonNull MaterialTextView timeSmall) {
    this.root = rootView;
    this.analogStopwatch = analogStopwatch;
    this.container = container;
    this.timeLarge = timeLarge;
    this.timeSmall = timeSmall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AnalogStopwatchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.analogStopwatch;
      AnalogStopwatch analogStopwatch = ViewBindings.findChildViewById(rootView, id);
      if (analogStopwatch == null) {
        break missingId;
      }

      // This cast runs after the analogStopwatch lookup, so a missing stopwatch is reported before
      // a wrong root type raises ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.timeLarge;
      MaterialTextView timeLarge = ViewBindings.findChildViewById(rootView, id);
      if (timeLarge == null) {
        break missingId;
      }

      id = R.id.timeSmall;
      MaterialTextView timeSmall = ViewBindings.findChildViewById(rootView, id);
      if (timeSmall == null) {
        break missingId;
      }

      return new AnalogStopwatchBinding((ConstraintLayout) rootView, analogStopwatch, container,
          timeLarge, timeSmall);
    }
    // id holds the id of the lookup that returned null; for example, it is R.id.timeSmall when
    // only that view is absent, and that name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
