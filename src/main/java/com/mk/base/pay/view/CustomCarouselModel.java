/*
 * Epoxy model for one AutoScrollCarousel row. The chained setters store each option and record in
 * setFlags which ones were chosen, buildView creates the carousel in code, and bind copies the
 * chosen options onto it. The two-argument bind compares against the previous model and reapplies
 * only the options that differ, so a rebind does not reset an unchanged carousel. equals and
 * hashCode cover every option plus whether each listener is set. handlePreBind and handlePostBind
 * check that the model was not changed after it was added to a controller, and addTo refuses a
 * model whose list of models was never set.
 */
package com.mk.base.pay.view;

import android.view.ViewGroup;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;
import java.util.List;

/**
 * A Carousel of horizontally-scrolling items.
 */
@SuppressWarnings({"unchecked", "unused"})
public class CustomCarouselModel extends EpoxyModel<AutoScrollCarousel>
    implements GeneratedModel<AutoScrollCarousel> {
  // Records the chosen options, going by what sets and reads each bit: 1 is
  // numViewsToShowOnScreen, 2 is the initial prefetch count, 3 is the padding resource, 4 is
  // padding in dp, 5 is the Padding object and 6 is the models list. In bind, the first bit
  // checked in each group wins.
  private final BitSet setFlags = new BitSet(7);
  private OnModelBoundListener<CustomCarouselModel, AutoScrollCarousel> onBindListener_Epoxy;

  private OnModelUnboundListener<CustomCarouselModel, AutoScrollCarousel> onUnbindListener_Epoxy;

  private OnModelVisibilityStateChangedListener<CustomCarouselModel, AutoScrollCarousel> onVisibilityStateChangedListener_Epoxy;

  private OnModelVisibilityChangedListener<CustomCarouselModel, AutoScrollCarousel> onVisibilityChangedListener_Epoxy;

  private Carousel.Padding padding_Padding;

  private int paddingRes_Int;

  private int paddingDp_Int;

  private List<? extends EpoxyModel<?>> models_List;

  private boolean hasFixedSize_Boolean;

  private float numViewsToShowOnScreen_Float;

  private int initialPrefetchItemCount_Int;

  public CustomCarouselModel() {
    paddingRes_Int = 0;
    // bind passes this value to setPaddingDp when no padding option was chosen, and padding()
    // restores it.
    paddingDp_Int = -1;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Bit 6 is set only by models(), so adding a carousel without a list throws here.
    if (!setFlags.get(6)) {
      throw new IllegalStateException("A value is required for setModels");
    }
  }

  @Override
  protected int getViewType() {
    // Fixed at 0 rather than derived from a layout, because getDefaultLayout throws for this view
    // built in code.
    return 0;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Takes every column of a grid parent, so the carousel fills a whole row.
    return totalSpanCount;
  }

  /**
   * Sets how many views the carousel shows on screen at once; this clears any
   * initial prefetch item count.
   */
  public CustomCarouselModel numViewsToShowOnScreen(float numViewsToShowOnScreen) {
    setFlags.set(1);
    // Clearing bit 2 and zeroing the prefetch count makes the two options exclusive, so the last
    // one set wins.
    setFlags.clear(2);
    initialPrefetchItemCount_Int = 0;
    // Every setter calls onMutation before writing a field, which lets the checks in handlePreBind
    // and handlePostBind catch changes made after addTo.
    onMutation();
    this.numViewsToShowOnScreen_Float = numViewsToShowOnScreen;
    return this;
  }

  @Override
  public CustomCarouselModel id(long id) {
    super.id(id);
    return this;
  }

  public CustomCarouselModel withId(CharSequence key) {
    // Takes a text key instead of a number; both forms go to the base class id.
    super.id(key);
    return this;
  }

  /**
   * Add a list of Models to display in the carousel
   */
  public CustomCarouselModel models(List<? extends EpoxyModel<?>> models) {
    // Null is rejected here rather than at bind time, because bind passes the list straight to
    // setModels.
    if (models == null) {
      throw new IllegalArgumentException("models cannot be null");
    }
    setFlags.set(6);
    onMutation();
    this.models_List = models;
    return this;
  }

  public CustomCarouselModel onBind(
      OnModelBoundListener<CustomCarouselModel, AutoScrollCarousel> onBind) {
    onMutation();
    this.onBindListener_Epoxy = onBind;
    return this;
  }

  public CustomCarouselModel padding(Carousel.Padding padding) {
    setFlags.set(5);
    // Clears the resource and dp alternatives and restores their constructor values, so bind
    // applies only the Padding object.
    setFlags.clear(3);
    paddingRes_Int = 0;
    setFlags.clear(4);
    paddingDp_Int = -1;
    onMutation();
    this.padding_Padding = padding;
    return this;
  }

  @Override
  public AutoScrollCarousel buildView(ViewGroup parent) {
    AutoScrollCarousel v = new AutoScrollCarousel(parent.getContext());
    // The width fills the parent and the height wraps the carousel's content.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void bind(AutoScrollCarousel object) {
    super.bind(object);
    // Padding precedence is resource, then dp, then the Padding object. With none chosen, the dp
    // field's initial value is applied.
    if (setFlags.get(3)) {
      object.setPaddingRes(paddingRes_Int);
    } else if (setFlags.get(4)) {
      object.setPaddingDp(paddingDp_Int);
    } else if (setFlags.get(5)) {
      object.setPadding(padding_Padding);
    } else {
      object.setPaddingDp(paddingDp_Int);
    }
    object.setHasFixedSize(hasFixedSize_Boolean);
    if (setFlags.get(1)) {
      object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
    } else if (setFlags.get(2)) {
      object.setInitialPrefetchItemCount(initialPrefetchItemCount_Int);
    } else {
      object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
    }
    object.setModels(models_List);
  }

  @Override
  public void bind(AutoScrollCarousel object, EpoxyModel<?> previousModel) {
    // A previous model of another type gives nothing to compare against, so every option is
    // applied as on a first bind.
    if (!(previousModel instanceof CustomCarouselModel)) {
      bind(object);
      return;
    }
    CustomCarouselModel that = (CustomCarouselModel) previousModel;
    super.bind(object);
    if (setFlags.get(3)) {
      if (paddingRes_Int != that.paddingRes_Int) {
        object.setPaddingRes(paddingRes_Int);
      }
    } else if (setFlags.get(4)) {
      if (paddingDp_Int != that.paddingDp_Int) {
        object.setPaddingDp(paddingDp_Int);
      }
    } else if (setFlags.get(5)) {
      // If the previous model used another padding option, the Padding object is applied without
      // comparing.
      if (that.setFlags.get(5)) {
        if (!(padding_Padding== null ? that.padding_Padding== null : padding_Padding.equals(that.padding_Padding) )) {
          object.setPadding(padding_Padding);
        }
      } else {
        object.setPadding(padding_Padding);
      }
    } else if (that.setFlags.get(3) || that.setFlags.get(4) || that.setFlags.get(5)) {
      object.setPaddingDp(paddingDp_Int);
    }
    if (hasFixedSize_Boolean != that.hasFixedSize_Boolean) {
      object.setHasFixedSize(hasFixedSize_Boolean);
    }
    if (setFlags.get(1)) {
      // Float.compare separates 0.0f from -0.0f and treats NaN as equal to itself, so identical
      // values never cause a reapply.
      if (Float.compare(that.numViewsToShowOnScreen_Float, numViewsToShowOnScreen_Float) != 0) {
        object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
      }
    } else if (setFlags.get(2)) {
      if (initialPrefetchItemCount_Int != that.initialPrefetchItemCount_Int) {
        object.setInitialPrefetchItemCount(initialPrefetchItemCount_Int);
      }
    } else {
      // Same rule for the item-count options: they are reset only if the previous model had set
      // one.
      if (that.setFlags.get(1) || that.setFlags.get(2)) {
        object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
      }
    }
    // List equality compares each model with equals, so a rebuilt but equal list does not reset
    // the carousel.
    if (!(models_List== null ? that.models_List== null : models_List.equals(that.models_List) )) {
      object.setModels(models_List);
    }
  }

  @Override
  public void unbind(AutoScrollCarousel object) {
    super.unbind(object);
    if (onUnbindListener_Epoxy != null) {
      onUnbindListener_Epoxy.onModelUnbound(this, object);
    }
    // Drops the carousel's content when the row is unbound, after the unbind listener has run.
    object.clear();
  }

  @Override
  public void handlePostBind(AutoScrollCarousel object, int position) {
    if (onBindListener_Epoxy != null) {
      onBindListener_Epoxy.onModelBound(this, object, position);
    }
    // The check runs after the bind listener, so a listener that changes the model is caught here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, AutoScrollCarousel object, int position) {
    // Catches changes made between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CustomCarouselModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CustomCarouselModel that = (CustomCarouselModel) o;
    // Listeners count only by whether they are set, so swapping one listener for another does not
    // make two models unequal.
    if ((onBindListener_Epoxy == null) != (that.onBindListener_Epoxy == null)) {
      return false;
    }
    if ((onUnbindListener_Epoxy == null) != (that.onUnbindListener_Epoxy == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener_Epoxy == null) != (that.onVisibilityStateChangedListener_Epoxy == null)) {
      return false;
    }
    if ((onVisibilityChangedListener_Epoxy == null) != (that.onVisibilityChangedListener_Epoxy == null)) {
      return false;
    }
    if (hasFixedSize_Boolean != that.hasFixedSize_Boolean) {
      return false;
    }
    if (Float.compare(that.numViewsToShowOnScreen_Float, numViewsToShowOnScreen_Float) != 0) {
      return false;
    }
    if (initialPrefetchItemCount_Int != that.initialPrefetchItemCount_Int) {
      return false;
    }
    if (paddingRes_Int != that.paddingRes_Int) {
      return false;
    }
    if (paddingDp_Int != that.paddingDp_Int) {
      return false;
    }
    if (!(padding_Padding== null ? that.padding_Padding== null : padding_Padding.equals(that.padding_Padding) )) {
      return false;
    }
    return models_List== null ? that.models_List== null : models_List.equals(that.models_List);
  }

  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + ((onBindListener_Epoxy != null ? 1 : 0));
    result = 31 * result + ((onUnbindListener_Epoxy != null ? 1 : 0));
    result = 31 * result + ((onVisibilityStateChangedListener_Epoxy != null ? 1 : 0));
    result = 31 * result + ((onVisibilityChangedListener_Epoxy != null ? 1 : 0));
    result = 31 * result + (hasFixedSize_Boolean ? 1 : 0);
    // Both +0.0f and -0.0f hash to 0 because != treats them as equal; other values use their bit
    // pattern.
    result = 31 * result + (numViewsToShowOnScreen_Float != +0.0f ? Float.floatToIntBits(numViewsToShowOnScreen_Float) : 0);
    result = 31 * result + initialPrefetchItemCount_Int;
    result = 31 * result + paddingRes_Int;
    result = 31 * result + paddingDp_Int;
    result = 31 * result + (padding_Padding!= null ? padding_Padding.hashCode() : 0);
    result = 31 * result + (models_List!= null ? models_List.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Includes every option but no listeners.
    return "CustomCarouselModel_{"
        + "hasFixedSize_Boolean=" + hasFixedSize_Boolean
        + ", numViewsToShowOnScreen_Float=" + numViewsToShowOnScreen_Float
        + ", initialPrefetchItemCount_Int=" + initialPrefetchItemCount_Int
        + ", paddingRes_Int=" + paddingRes_Int
        + ", paddingDp_Int=" + paddingDp_Int
        + ", padding_Padding=" + padding_Padding
        + ", models_List=" + models_List
        + "}"
        + super.toString();
  }
}
