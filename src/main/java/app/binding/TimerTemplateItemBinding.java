/*
 * Binds the layout_timer_template_item layout, whose MaterialCardView root contains a name and a
 * time text view. inflate creates the tree and calls bind. bind looks up both text views and
 * throws naming the first one missing. getRoot and cardView return the same root.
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

/**
 * Built only by bind, after both text views have been found.
 */
public final class TimerTemplateItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView nameView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final MaterialTextView timeView;

  private TimerTemplateItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView nameView, @NonNull MaterialCardView cardView,
      @NonNull MaterialTextView timeView) {
    this.rootView = rootView;
    this.nameView = nameView;
    this.cardView = cardView;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerTemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the card root. Attaching afterwards requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_timer_template_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerTemplateItemBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with that view's id in 'id'.
    int id;
    missingId: {
      // name is checked before time, so if both are absent the message names name.
      id = R.id.name;
      MaterialTextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView throws ClassCastException here, after the name
      // lookup but before the time lookup.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.time;
      MaterialTextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      return new TimerTemplateItemBinding((MaterialCardView) rootView, nameView, cardView,
          timeView);
    }
    // Only reached when a lookup returned null; the message gives that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
