/*
 * Abstract Epoxy model for a selectable list row with a title, an optional subtitle and image, a
 * radio button, and optional open, edit and remove actions. Its fields are written by plain ...2
 * setters, and bind copies them into the holder's view binding. bind also shows or hides each part
 * by whether its value or callback is set, and wires click handlers that read the model's fields
 * when they fire. The holder animates between the image and the checked radio. It loads images
 * asynchronously with Coil, cropping them to a circle in multi-select mode and rounding the
 * corners otherwise.
 */
package com.mk.music_picker.spotify.view;

import com.mk.awake.R;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.google.android.material.radiobutton.MaterialRadioButton;

import databinding.SpotifyRadioItemBinding;

import kotlin.jvm.internal.Intrinsics;

import coil.ImageLoader;

import music.AttrIds;

import app.theme.AndroidUtilsKt;
import app.theme.AnimationUtilsKt;
import app.theme.ThemeHelperKt;
import app.theme.ViewExtensions;

import kotlin.Unit;

public abstract class SpotifyRadioItemModel extends EpoxyModelWithHolder<SpotifyRadioItemModel.SpotifyItemHolder> {
    /**
     * Supplies the theme color and the tinted open icon during bind.
     */
    private final Activity activity;

    /**
     * A non-null value triggers holder.loadImage on every bind.
     */
    private String imageUrl;

    /**
     * When true, bind sets removeAction to GONE; otherwise it is shown.
     */
    private boolean hideAction;

    /**
     * Gates the long-click listener: false leaves the row with none.
     */
    private boolean longClickable;

    /**
     * A non-null value makes openAction visible, and the open click handler invokes it.
     */
    private kotlin.jvm.functions.Function0<Unit> onOpenListener;

    /**
     * Bound state of the radio; the click handlers animate toward its opposite without changing
     * this field.
     */
    private boolean selected;

    /**
     * A non-null value makes editAction visible.
     */
    private kotlin.jvm.functions.Function0<Unit> onEditListener;

    /**
     * Null hides the subtitle view with GONE, so it takes no space.
     */
    private String subtitle;

    /**
     * Public and without a default. getTitle goes to Intrinsics.throwUninitializedPropertyAccessException when it is unset, and every bind reads
     * it, so each model needs a title.
     */
    public String title;

    /**
     * Chooses the circle crop and the multi-select open icon; false gives rounded corners and the
     * single icon.
     */
    private boolean selectMultiple;

    /**
     * Read by bind only, as the inverted flag passed to setFullSpanRoot.
     */
    private boolean radioEnabled;

    /**
     * Null leaves the row without a click listener; when set, taps and long presses both invoke
     * it.
     */
    private kotlin.jvm.functions.Function0<Unit> onItemClickListener;

    public SpotifyRadioItemModel(Activity act) {
        Intrinsics.checkNotNullParameter(act, "act");
        this.activity = act;
    }

    /**
     * Row tap handler: calls the item callback, then animates the radio to the opposite of the
     * selected value bound into the model. Example: with selected false, a tap shows the radio and
     * checks it, and this handler leaves the field false.
     */
    private static final void handleItemClick(SpotifyRadioItemModel this$0,
            SpotifyItemHolder holder,
            View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        kotlin.jvm.functions.Function0<Unit> function0 = this$0.onItemClickListener;
        if (function0 != null) {
            function0.invoke();
        }
        holder.updateRadio(!this$0.selected);
    }

    /**
     * Does the same as a tap but is reached only when longClickable is true; returning true tells
     * Android the long press was consumed, so no ordinary click follows.
     */
    private static final boolean handleItemLongClick(SpotifyRadioItemModel this$0,
            SpotifyItemHolder holder,
            View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        kotlin.jvm.functions.Function0<Unit> function0 = this$0.onItemClickListener;
        if (function0 != null) {
            function0.invoke();
        }
        holder.updateRadio(!this$0.selected);
        return true;
    }

    /**
     * Attached on every bind but reachable only when onOpenListener has made the action visible;
     * the null check covers every other case.
     */
    private static final void handleOpenClick(SpotifyRadioItemModel this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        kotlin.jvm.functions.Function0<Unit> function0 = this$0.onOpenListener;
        if (function0 != null) {
            function0.invoke();
        }
    }

    private static final void handleEditClick(SpotifyRadioItemModel this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        kotlin.jvm.functions.Function0<Unit> function0 = this$0.onEditListener;
        if (function0 != null) {
            function0.invoke();
        }
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final boolean isHideAction() {
        return this.hideAction;
    }

    public final boolean isLongClickable() {
        return this.longClickable;
    }

    public final kotlin.jvm.functions.Function0<Unit> getOnOpenListener() {
        return this.onOpenListener;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final kotlin.jvm.functions.Function0<Unit> getOnEditListener() {
        return this.onEditListener;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getTitle() {
        String str = this.title;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("title");
        return null;
    }

    /**
     * The ...2 setters below write their fields directly with no onMutation() call, so nothing
     * here stops a change after the model is added to a controller.
     */
    public final void setSelectMultiple2(boolean z) {
        this.selectMultiple = z;
    }

    public final void setRadioEnabled2(boolean z) {
        this.radioEnabled = z;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.spotifyRadioItem;
    }

    public final void setOnItemClickListener2(kotlin.jvm.functions.Function0<Unit> function0) {
        this.onItemClickListener = function0;
    }

    public final void setImageUrl2(String str) {
        this.imageUrl = str;
    }

    public final void setHideAction2(boolean z) {
        this.hideAction = z;
    }

    public final void setLongClickable2(boolean z) {
        this.longClickable = z;
    }

    public final void setOnOpenListener2(kotlin.jvm.functions.Function0<Unit> function0) {
        this.onOpenListener = function0;
    }

    public final void setSelected2(boolean z) {
        this.selected = z;
    }

    public final void setOnEditListener2(kotlin.jvm.functions.Function0<Unit> function0) {
        this.onEditListener = function0;
    }

    public final void setSubtitle2(String str) {
        this.subtitle = str;
    }

    @Override
    public void bind(SpotifyItemHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.bind(holder);
        SpotifyRadioItemBinding binding = holder.getBinding();
        // A radio-enabled row passes false here, while a plain row passes true.
        AndroidUtilsKt.setFullSpanRoot(binding, !this.radioEnabled);
        binding.itemTitle.setText(getTitle());
        binding.itemSubtitle.setText(this.subtitle);
        TextView itemSubtitle = binding.itemSubtitle;
        boolean z = true;
        // 0 and 8 are View.VISIBLE and View.GONE, as in the visibility calls below.
        itemSubtitle.setVisibility(this.subtitle != null ? 0 : 8);
        String str = this.imageUrl;
        // A null imageUrl clears the image view.
        if (str != null) {
            holder.loadImage(str, this.selectMultiple);
        } else {
            binding.image.setImageDrawable(null);
        }
        // Takes the animated show or hide path on every bind rather than a direct setChecked, so a
        // rebound row replays the fade.
        holder.updateRadio(this.selected);
        // The lambdas capture this model and holder, so a later click uses the fields of whichever
        // model was last bound to this view.
        binding.itemRoot.setOnClickListener(this.onItemClickListener == null ? null : v_0 -> SpotifyRadioItemModel.handleItemClick(SpotifyRadioItemModel.this, holder, v_0));
        binding.itemRoot.setOnLongClickListener(this.longClickable ? v_0 -> SpotifyRadioItemModel.handleItemLongClick(SpotifyRadioItemModel.this, holder, v_0) : null);
        View openAction = binding.openAction;
        openAction.setVisibility(this.onOpenListener != null ? 0 : 8);
        AppCompatImageView btnOpenIcon = binding.btnOpenIcon;
        Intrinsics.checkNotNullExpressionValue(btnOpenIcon, "binding.btnOpenIcon");
        Activity activity = this.activity;
        // Picks openIconMultiple in multi-select mode and openIconSingle otherwise, tinted with
        // the color resolved from AttrIds.themeAttr in the activity's theme.
        btnOpenIcon.setImageDrawable(ThemeHelperKt.getTintedDrawable$default(activity,
                this.selectMultiple ? R.drawable.openIconMultiple : R.drawable.openIconSingle,
                ThemeHelperKt.resolveThemeColor(activity, AttrIds.themeAttr), false, 8, null));
        binding.openAction.setOnClickListener(v_0 -> SpotifyRadioItemModel.handleOpenClick(SpotifyRadioItemModel.this, v_0));
        View editAction = binding.editAction;
        editAction.setVisibility(this.onEditListener != null ? 0 : 8);
        binding.editAction.setOnClickListener(v_0 -> SpotifyRadioItemModel.handleEditClick(SpotifyRadioItemModel.this, v_0));
        View removeAction = binding.removeAction;
        // z starts true and is cleared by hideAction, so removeAction is VISIBLE unless hideAction
        // is set. Example: hideAction false leaves it shown.
        if (this.hideAction) {
            z = false;
        }
        removeAction.setVisibility(z ? 0 : 8);
    }

    public final boolean isSelectMultiple() {
        return this.selectMultiple;
    }

    public final boolean isRadioEnabled() {
        return this.radioEnabled;
    }

    public final kotlin.jvm.functions.Function0<Unit> getOnItemClickListener() {
        return this.onItemClickListener;
    }

    public static final class SpotifyItemHolder extends EpoxyHolder {
        /**
         * Set once by bindView; getBinding throws UninitializedPropertyAccessException until then.
         */
        public SpotifyRadioItemBinding binding;

        /**
         * Hides the radio with an animation. Unchecking it and revealing the image happen in the
         * callback passed to fadeOutWithEnd.
         */
        private final void hideRadioButton() {
            MaterialRadioButton btnRadio = getBinding().btnRadio;
            Intrinsics.checkNotNullExpressionValue(btnRadio, "binding.btnRadio");
            // Local Function0 used as the fade-out's end callback; super(0) gives it zero
            // arguments.
            final class HideRadioAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
                HideRadioAction() {
                    super(0);
                }

                public final void run() {
                    getBinding().btnRadio.setChecked(false);
                    AppCompatImageView image = getBinding().image;
                    Intrinsics.checkNotNullExpressionValue(image, "binding.image");
                    // Fades the image back to alpha 1.0 with duration 300 and no further callback.
                    AnimationUtilsKt.fadeToWithEnd(image, 1.0f, 300L, null);
                }

                @Override
                public Object invoke() {
                    // Function0 must return a value, so invoke runs the action and returns
                    // Unit.INSTANCE.
                    run();
                    return Unit.INSTANCE;
                }
            }
            AnimationUtilsKt.fadeOutWithEnd(btnRadio, 0.0f, 300L, new HideRadioAction());
        }

        /**
         * Mirror of hideRadioButton. The image is hidden first, and the radio is checked only in
         * the callback passed to fadeToWithEnd.
         */
        private final void showRadioButton() {
            AppCompatImageView image = getBinding().image;
            Intrinsics.checkNotNullExpressionValue(image, "binding.image");
            // The image fade-out gets no callback, and the radio fade-in is started right after it
            // in the same call, without waiting.
            AnimationUtilsKt.fadeOutWithEnd(image, 0.0f, 300L, null);
            MaterialRadioButton btnRadio = getBinding().btnRadio;
            Intrinsics.checkNotNullExpressionValue(btnRadio, "binding.btnRadio");
            final class ShowRadioAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
                ShowRadioAction() {
                    super(0);
                }

                public final void run() {
                    getBinding().btnRadio.setChecked(true);
                }

                @Override
                public Object invoke() {
                    run();
                    return Unit.INSTANCE;
                }
            }
            AnimationUtilsKt.fadeToWithEnd(btnRadio, 1.0f, 300L, new ShowRadioAction());
        }

        @Override
        protected void bindView(View itemView) {
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            SpotifyRadioItemBinding itemBinding = SpotifyRadioItemBinding.bind(itemView);
            Intrinsics.checkNotNullExpressionValue(itemBinding, "bind(itemView)");
            setBinding(itemBinding);
        }

        public final SpotifyRadioItemBinding getBinding() {
            SpotifyRadioItemBinding current = this.binding;
            if (current != null) {
                return current;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }

        /**
         * z is the multi-select flag from bind. The request targets binding.image, crossfades, and
         * is enqueued on the context's shared Coil ImageLoader, so it completes after bind
         * returns.
         */
        public final void loadImage(String url, boolean z) {
            Intrinsics.checkNotNullParameter(url, "url");
            AppCompatImageView appCompatImageView = getBinding().image;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView, "binding.image");
            Context context = appCompatImageView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "fun ImageView.load(\n    \u2026ri, imageLoader, builder)");
            ImageLoader imageLoader = coil.Coil.imageLoader(context);
            Context context2 = appCompatImageView.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "context");
            coil.request.ImageRequest.Builder requestBuilder = new coil.request.ImageRequest.Builder(context2).data(url).target(appCompatImageView);
            requestBuilder.crossfade(true);
            // circle crop in multi-select mode, rounded corners otherwise
            if (z) {
                requestBuilder.transformations(new coil.transform.CircleCropTransformation());
            } else {
                coil.transform.Transformation[] transformations = new coil.transform.Transformation[1];
                // The corner radius is 8 dp converted by dpToPx.
                float dpToPx = ViewExtensions.dpToPx(8);
                transformations[0] = new coil.transform.RoundedCornersTransformation(dpToPx);
                requestBuilder.transformations(transformations);
            }
            // enqueue returns at once, and Coil writes the image into the target view when the
            // load completes.
            imageLoader.enqueue(requestBuilder.build());
        }

        public final void setBinding(SpotifyRadioItemBinding itemBinding) {
            Intrinsics.checkNotNullParameter(itemBinding, "<set-?>");
            this.binding = itemBinding;
        }

        /**
         * true runs showRadioButton and false runs hideRadioButton, and both are animated.
         */
        public final void updateRadio(boolean z) {
            if (z) {
                showRadioButton();
            } else {
                hideRadioButton();
            }
        }
    }
}
