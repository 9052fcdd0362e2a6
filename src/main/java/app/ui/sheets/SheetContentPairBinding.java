/*
 * Wraps an existing view tree whose root is a ConstraintLayout holding two SheetsContent children,
 * found under the firstContent and secondContent ids. It offers bind alone, and
 * SheetRecyclerBinding calls it on an included child view. A child that cannot be found throws
 * NullPointerException naming its resource; for example, "<package>:id/secondContent" appears when
 * only the first child is found.
 */
package app.ui.sheets;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mk.awake.R;

import com.maxkeppeler.sheets.core.views.SheetsContent;

public final class SheetContentPairBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SheetsContent sheetContent;

  @NonNull
  public final SheetsContent sheetContent2;

  /**
   * This is the same object as the root view, exposed under a second name.
   */
  @NonNull
  public final ConstraintLayout contentContainer;

  private SheetContentPairBinding(@NonNull ConstraintLayout rootView,
      @NonNull SheetsContent sheetContent, @NonNull SheetsContent sheetContent2,
      @NonNull ConstraintLayout contentContainer) {
    this.rootView = rootView;
    this.sheetContent = sheetContent;
    this.sheetContent2 = sheetContent2;
    this.contentContainer = contentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetContentPairBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      id = R.id.firstContent;
      SheetsContent sheetContent = ViewBindings.findChildViewById(rootView, id);
      if (sheetContent == null) {
        break missingId;
      }

      id = R.id.secondContent;
      SheetsContent sheetContent2 = ViewBindings.findChildViewById(rootView, id);
      if (sheetContent2 == null) {
        break missingId;
      }

      // The container is the root itself, which is why it is cast rather than looked up:
      // findChildViewById skips the view it starts from.
      ConstraintLayout contentContainer = (ConstraintLayout) rootView;

      return new SheetContentPairBinding((ConstraintLayout) rootView, sheetContent, sheetContent2,
          contentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
