/*
 * Wraps a layout that consists of a single MaterialTextView. It offers only bind, not inflate, so
 * callers must supply an existing view. The binding's root and its text field are the same object.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class CountDownBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView text;

  private CountDownBinding(@NonNull MaterialTextView rootView, @NonNull MaterialTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CountDownBinding bind(@NonNull View rootView) {
    // This explicit check raises a NullPointerException naming rootView instead of letting the
    // cast below pass null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root is the text view itself.
    MaterialTextView text = (MaterialTextView) rootView;

    // Both arguments are the same view, so changing text changes what getRoot returns.
    return new CountDownBinding((MaterialTextView) rootView, text);
  }
}
