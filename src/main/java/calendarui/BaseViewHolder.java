package calendarui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Base of the calendar's cell holders (day, legend): a RecyclerView holder around one view. */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
