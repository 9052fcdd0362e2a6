/*
 * Inflates and binds the sheet_image_layout view tree, returning typed references to an image
 * view, two SheetsContent blocks and the root container. inflate always goes through bind, which
 * checks ids in the order imageView, sheetContent, sheetContent2 and throws NullPointerException
 * naming the first one it cannot find.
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

public final class SheetImageLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Refers to the same ConstraintLayout that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final SheetsContent sheetContent;

  @NonNull
  public final SheetsContent sheetContent2;

  private SheetImageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull ConstraintLayout contentContainer,
      @NonNull SheetsContent sheetContent, @NonNull SheetsContent sheetContent2) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.contentContainer = contentContainer;
    this.sheetContent = sheetContent;
    this.sheetContent2 = sheetContent2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater still lets a non-null parent supply layout params; attaching
    // is done by hand. Passing true with a null parent throws when addView is called.
    View root = inflater.inflate(R.layout.sheet_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetImageLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException even when a later view is also absent.
      ConstraintLayout contentContainer = (ConstraintLayout) rootView;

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

      return new SheetImageLayoutBinding((ConstraintLayout) rootView, imageView, contentContainer,
          sheetContent, sheetContent2);
    }
    // getResourceName returns the package:type/entry form, so if sheetContent2 is absent the
    // message reads "Missing required view with ID: <package>:id/sheetContent2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
