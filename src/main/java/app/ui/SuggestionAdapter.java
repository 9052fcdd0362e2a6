/*
 * Adapts a fixed array of strings for a filterable dropdown: the Filter keeps entries that start
 * with the typed text, ignoring case, and publishResults swaps that subset into items and
 * refreshes the views. Rows are inflated from dropdownLayout and reuse a ViewHolder that sets the
 * optional icon once. Nothing is shown until the first non-empty filter runs, since items starts
 * empty.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.mk.awake.R;

import java.util.ArrayList;
import java.util.List;

public class SuggestionAdapter extends BaseAdapter implements Filterable {

    private LayoutInflater inflater;
    /**
     * Currently shown subset, replaced by each non-empty filter result.
     */
    private ArrayList<String> items;
    private String[] allItems;
    private Drawable icon;
    private boolean singleLine;

    public SuggestionAdapter(Context context, String[] items, Drawable icon, boolean singleLine) {
        inflater = LayoutInflater.from(context);
        this.items = new ArrayList<>();
        allItems = items;
        this.icon = icon;
        this.singleLine = singleLine;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // An empty or null constraint leaves values null, so publishResults keeps the
                // previous list instead of clearing it or showing all items.
                if (!TextUtils.isEmpty(constraint)) {
                    List<String> foundList = new ArrayList<>();
                    for (String item : allItems) {
                        // Prefix match on lowercased text: typing "Ab" keeps "abc" and "ABD" but
                        // not "cab".
                        if (item.toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                            foundList.add(item);
                        }
                    }
                    results.values = foundList;
                    results.count = foundList.size();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results.values != null) {
                    // The cast holds because performFiltering only stores an ArrayList in values.
                    items = (ArrayList<String>) results.values;
                    notifyDataSetChanged();
                }

            }
        };
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder as its tag, so inflation and view lookup
        // happen once per row view.
        if (convertView == null) {
            final int layoutId = ResourceIds.dropdownLayout;
            convertView = inflater.inflate(layoutId, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final String text = (String) getItem(position);
        holder.label.setText(text);

        if(singleLine) {
            holder.label.setSingleLine();
            holder.label.setEllipsize(TextUtils.TruncateAt.END);
        }

        return convertView;
    }

    private class ViewHolder {
        TextView label;
        ImageView iconView;

        public ViewHolder(View view) {
            label = (TextView) view.findViewById(R.id.text);
            // The icon is set only when a holder is created; with no icon, iconView stays null.
            if(icon != null) {
                iconView = (ImageView) view.findViewById(R.id.icon);
                iconView.setImageDrawable(icon);
            }
        }
    }
}
