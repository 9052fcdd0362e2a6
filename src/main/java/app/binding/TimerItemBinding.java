/*
 * Binds the layout_timer_item layout, whose root is a MaterialCardView, to typed references to its
 * children. inflate creates the tree and calls bind. bind resolves eight children by id in a fixed
 * order and throws at the first missing one. getRoot and cardView return the same card instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.mk.awake.R;
import com.mk.awake.views.CircularProgressBar;
import com.mk.base.views.CircleIconView;

/**
 * Instances exist only after bind has found every child, so the public fields need no null checks.
 */
public final class TimerItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout btnMoreContainer;

  @NonNull
  public final ImageView btnMoreIcon;

  @NonNull
  public final LinearLayout btnTimeContainer;

  @NonNull
  public final MaterialTextView btnTimeText;

  @NonNull
  public final CircleIconView controlView;

  @NonNull
  public final MaterialTextView nameView;

  @NonNull
  public final CircularProgressBar progressBar;

  /**
   * Same object as the private rootView, so getRoot and cardView are interchangeable.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final MaterialTextView timeView;

  private TimerItemBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout btnMoreContainer, @NonNull ImageView btnMoreIcon,
      @NonNull LinearLayout btnTimeContainer, @NonNull MaterialTextView btnTimeText,
      @NonNull CircleIconView controlView, @NonNull MaterialTextView nameView,
      @NonNull CircularProgressBar progressBar, @NonNull MaterialCardView cardView,
      @NonNull MaterialTextView timeView) {
    this.rootView = rootView;
    this.btnMoreContainer = btnMoreContainer;
    this.btnMoreIcon = btnMoreIcon;
    this.btnTimeContainer = btnTimeContainer;
    this.btnTimeText = btnTimeText;
    this.controlView = controlView;
    this.nameView = nameView;
    this.progressBar = progressBar;
    this.cardView = cardView;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the card root, not the parent. Passing attachToParent
    // true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.layout_timer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerItemBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with that view's id in 'id'.
    int id;
    missingId: {
      // Lookups run in this order; with btnMoreContainer and time both absent, only
      // btnMoreContainer appears in the message.
      id = R.id.btnMoreContainer;
      LinearLayout btnMoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreContainer == null) {
        break missingId;
      }

      id = R.id.btnMoreIcon;
      ImageView btnMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreIcon == null) {
        break missingId;
      }

      id = R.id.btnTimeContainer;
      LinearLayout btnTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnTimeContainer == null) {
        break missingId;
      }

      id = R.id.btnTimeText;
      MaterialTextView btnTimeText = ViewBindings.findChildViewById(rootView, id);
      if (btnTimeText == null) {
        break missingId;
      }

      id = R.id.controlView;
      CircleIconView controlView = ViewBindings.findChildViewById(rootView, id);
      if (controlView == null) {
        break missingId;
      }

      // The resource id is name while the field is nameView, so a missing view is reported as
      // id/name.
      id = R.id.name;
      MaterialTextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast after seven lookups succeed. A root that is not a MaterialCardView throws
      // ClassCastException here, before time is checked.
      MaterialCardView cardView = (MaterialCardView) rootView;

      // The resource id time feeds the field timeView.
      id = R.id.time;
      MaterialTextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      return new TimerItemBinding((MaterialCardView) rootView, btnMoreContainer, btnMoreIcon,
          btnTimeContainer, btnTimeText, controlView, nameView, progressBar, cardView,
          timeView);
    }
    // Reached only through a break, with id holding the first missing view's resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
