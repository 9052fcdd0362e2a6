/*
 * Binds layout_stopwatch_item, whose root is a MaterialCardView holding a chart, a laps list, two
 * image views, a text view and a divider. inflate builds the tree from that layout and passes it
 * to bind. bind resolves six children by id in a fixed order, takes the card itself as container,
 * then calls the private constructor. A missing child ends binding with a NullPointerException
 * naming the first absent id, and a root of another type fails the cast with ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.mk.awake.R;
import com.mk.base.views.Divider;

public final class StopwatchItemBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot typed as MaterialCardView; the public container field is
   * the same object.
   */
  @NonNull
  private final MaterialCardView root;

  @NonNull
  public final AAChartView chart;

  @NonNull
  public final ImageView cloud;

  @NonNull
  public final MaterialTextView created;

  @NonNull
  public final Divider divider;

  @NonNull
  public final RecyclerView lapsRecyclerView;

  @NonNull
  public final MaterialCardView container;

  @NonNull
  public final ImageView settings;

  /**
   * Private, so instances come only from bind, after each view has been confirmed non-null.
   */
  private StopwatchItemBinding(@NonNull MaterialCardView rootView, @NonNull AAChartView chart,
      @NonNull ImageView cloud, @NonNull MaterialTextView created, @NonNull Divider divider,
      @NonNull RecyclerView lapsRecyclerView, @NonNull MaterialCardView container,
      @NonNull ImageView settings) {
    this.root = rootView;
    this.chart = chart;
    this.cloud = cloud;
    this.created = created;
    this.divider = divider;
    this.lapsRecyclerView = lapsRecyclerView;
    this.container = container;
    this.settings = settings;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static StopwatchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the inflater returns the card root and the parent, when
    // given, only supplies layout params. With attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.layout_stopwatch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StopwatchItemBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the failure path after the block can name the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.chart;
      AAChartView chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.cloud;
      ImageView cloud = ViewBindings.findChildViewById(rootView, id);
      if (cloud == null) {
        break missingId;
      }

      id = R.id.created;
      MaterialTextView created = ViewBindings.findChildViewById(rootView, id);
      if (created == null) {
        break missingId;
      }

      id = R.id.divider;
      Divider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.lapsRecyclerView;
      RecyclerView lapsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (lapsRecyclerView == null) {
        break missingId;
      }

      // A cast instead of a lookup, because the card is both root and container. It runs after
      // five lookups, so a missing chart, cloud, created, divider or lapsRecyclerView is reported
      // before a wrong root type.
      MaterialCardView container = (MaterialCardView) rootView;

      id = R.id.settings;
      ImageView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      return new StopwatchItemBinding((MaterialCardView) rootView, chart, cloud, created, divider,
          lapsRecyclerView, container, settings);
    }
    // For example, if only settings is absent, all earlier lookups succeed, id ends as
    // R.id.settings, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
