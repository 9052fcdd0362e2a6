/*
 * Inflates and binds the sheet_image_two_layout tree, keeping typed references to an image view,
 * two containers and two SheetsContent blocks. bind resolves them in the order imageView,
 * contentContainer1, sheetContent, sheetContent2 and throws NullPointerException naming the first
 * id it cannot find. The first container is a child found by lookup, while the second container is
 * the root itself.
 */
package app.ui.sheets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mk.awake.R;

import com.maxkeppeler.sheets.core.views.SheetsContent;

public final class SheetImageTwoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout contentContainer1;

  /**
   * This is the same object as rootView, the one getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout contentContainer2;

  @NonNull
  public final SheetsContent sheetContent;

  @NonNull
  public final SheetsContent sheetContent2;

  private SheetImageTwoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull ConstraintLayout contentContainer1,
      @NonNull ConstraintLayout contentContainer2, @NonNull SheetsContent sheetContent,
      @NonNull SheetsContent sheetContent2) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.contentContainer1 = contentContainer1;
    this.contentContainer2 = contentContainer2;
    this.sheetContent = sheetContent;
    this.sheetContent2 = sheetContent2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetImageTwoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still takes layout params from a non-null parent, and
    // attaching happens by hand. Passing true with a null parent throws when addView is called.
    View root = inflater.inflate(R.layout.sheet_image_two_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetImageTwoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.contentContainer1;
      // findChildViewById is generic, so the assignment casts its result; a view of another type
      // under this id throws ClassCastException.
      ConstraintLayout contentContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer1 == null) {
        break missingId;
      }

      // This cast runs before the SheetsContent lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException at this point.
      ConstraintLayout contentContainer2 = (ConstraintLayout) rootView;

      id = R.id.sheetContent;
      SheetsContent sheetContent = ViewBindings.findChildViewById(rootView, id);
      if (sheetContent == null) {
        break missingId;
      }

      id = R.id.sheetContent2;
      SheetsContent sheetContent2 = ViewBindings.findChildViewById(rootView, id);
      if (sheetContent2 == null) {
        break missingId;
      }

      return new SheetImageTwoLayoutBinding((ConstraintLayout) rootView, imageView,
          contentContainer1, contentContainer2, sheetContent, sheetContent2);
    }
    // If imageView and contentContainer1 exist but sheetContent does not, id still holds
    // R.id.sheetContent here, so the message names sheetContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
