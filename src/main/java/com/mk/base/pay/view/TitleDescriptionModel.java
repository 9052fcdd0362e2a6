/*
 * Epoxy model for a full-span row in item_title_description. For each text, bind uses the string
 * field when it is set, otherwise the resource id resolved through the stored Context, and
 * otherwise sets null. The description view is shown only when a description string or resource is
 * present. The Holder keeps the layout binding made once in bindView.
 */
package com.mk.base.pay.view;

import android.content.Context;
import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import app.theme.AndroidUtilsKt;
import databinding.ItemTitleDescriptionBinding;
import com.mk.awake.R;

/**
 * Model showing a title and an optional description, each given as text or as a string resource.
 */
public abstract class TitleDescriptionModel extends EpoxyModelWithHolder<TitleDescriptionModel.Holder> {

    /**
     * Used only to turn titleRes and descriptionRes into text.
     */
    private final Context context;

    private String title;
    private Integer titleRes;
    private String description;
    private Integer descriptionRes;

    public TitleDescriptionModel(Context ctx) {
        this.context = ctx;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_title_description;
    }



    @Override
    public void bind(Holder holder) {
        super.bind(holder);

        ItemTitleDescriptionBinding binding = holder.getBinding();
        // The flag keeps its default value, true.
        AndroidUtilsKt.setFullSpanRoot(binding, true);
        // A non-null string wins over the resource; for example, title "Hi" with titleRes also set
        // shows "Hi".
        binding.title.setText(this.title != null ? title : this.titleRes != null ? context.getString(titleRes) : null);
        binding.description.setText(this.description != null ? description : this.descriptionRes != null ? context.getString(descriptionRes) : null);

        // Visibility follows whether a description is set.
        if(this.description != null || this.descriptionRes != null){
            binding.description.setVisibility(View.VISIBLE);
        } else {
            binding.description.setVisibility(View.GONE);
        }

    }



    public static final class Holder extends EpoxyHolder {

        public ItemTitleDescriptionBinding binding;

        @Override
        protected void bindView(View itemView) {
            // The binding is made once from the row view and reused for each later bind.
            ItemTitleDescriptionBinding itemBinding = ItemTitleDescriptionBinding.bind(itemView);
            setBinding(itemBinding);
        }

        public final ItemTitleDescriptionBinding getBinding() {
                ItemTitleDescriptionBinding current = this.binding;
                if (current != null) {
                    return current;
                }
                // Reached only if getBinding runs before bindView.
                throw new IllegalStateException("lateinit property binding has not been initialized");
        }

        public final void setBinding(ItemTitleDescriptionBinding binding) {
                this.binding = binding;
        }
   }


    public final String getDescription() {
        return description;
    }

    public final Integer getDescriptionRes() {
        return descriptionRes;
    }

    public final String getTitle() {
        return title;
    }

    public final Integer getTitleRes() {
        return titleRes;
    }

    public final void setDescriptionRes(Integer num) {
        descriptionRes = num;
    }

    public final void setTitleRes(Integer num) {
        titleRes = num;
    }

}
