/*
 * Shows a list of SheetOption rows, building the same row for both the closed view and the
 * dropdown through bindView. Each row gets a label and an optional tinted icon, each taken from a
 * direct value or a resource id. Item ids are simply positions.
 */
package sheet;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.sheets.binding.ItemBinding;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public class SheetAdapter extends BaseAdapter {
    private final Context context;
    private List<SheetOption> options;

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return bindView(position, convertView, parent);
    }

    /**
     * Binds the passed view through ItemBinding.bind when the widget recycles one, and inflates a
     * fresh row only when none is given; parent supplies layout params but the row is not attached
     * to it.
     */
    private View bindView(int position, View convertView, ViewGroup parent) {
        // Reuse the recycled view's binding when possible
        ItemBinding binding = null;
        if (convertView != null) {
            binding = ItemBinding.bind(convertView);
        }
        if (binding == null) {
            binding = ItemBinding.inflate(LayoutInflater.from(this.context), parent, false);
        }

        Intrinsics.checkNotNullExpressionValue(binding, "convertView?.let { Sheet\u2026from(ctx), parent, false)");
        // position must lie in 0..getCount()-1, since List.get throws otherwise.
        SheetOption data = this.options.get(position);
        String labelText = data.getText();
        // Literal text wins over textRes; with neither, labelText stays null and the label shows
        // no text.
        if (labelText == null) {
            Number textRes = data.getTextRes();
            if (textRes != null) {
                labelText = this.context.getString(textRes.intValue());
            }
        }

        Drawable iconDrawable = data.getIcon();
        // The icon follows the same precedence: a Drawable beats iconRes, and with neither the
        // icon is hidden below.
        if (iconDrawable == null) {
            Number iconRes = data.getIconRes();
            if (iconRes != null) {
                iconDrawable = ContextCompat.getDrawable(this.context, iconRes.intValue());
            }
        }

        binding.label.setText(labelText);
        binding.icon.setImageDrawable(iconDrawable);
        Number tint = data.getTint();
        if (tint != null) {
            // tint is a color resource id; it is resolved against the context and then applied as
            // a single-color tint list.
            binding.icon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this.context, tint.intValue())));
        }

        // 8 and 0 are View.GONE and View.VISIBLE, so a row with no icon gives the icon no space.
        binding.icon.setVisibility(iconDrawable == null ? 8 : 0);
        ConstraintLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return this.bindView(position, convertView, parent);
    }

    @Override
    public long getItemId(int position) {
        // Because ids are positions, they change whenever the list changes.
        return (long)position;
    }

    @Override
    public SheetOption getItem(int position) {
        return this.options.get(position);
    }

    @Override
    public int getCount() {
        return this.options.size();
    }

    public SheetAdapter(Context ctx, List<SheetOption> options) {
        super();
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(options, "options");
        this.context = ctx;
        this.options = options;
    }
}
