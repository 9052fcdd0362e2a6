// Stand-in for com.aurelhubert.ahbottomnavigation.AHBottomNavigation (AHBottomNavigation 2.x): the served
// build needs the old support library, which cannot sit beside AndroidX. A small working bottom navigation
// with only the members the app calls.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs, each an icon over a title with an optional notification badge. Selecting a tab
 * asks the {@link OnTabSelectedListener} first, as the library does.
 */
public class AHBottomNavigation extends FrameLayout {

    public enum TitleState {
        ALWAYS_SHOW
    }

    public interface OnTabSelectedListener {
        /**
         * @return true to let the tab become the current one
         */
        boolean onTabSelected(int position, boolean wasSelected);
    }

    public interface OnNavigationPositionListener {
        void onPositionChange(int y);
    }

    private final List<AHBottomNavigationItem> items = new ArrayList<>();
    private final List<View> itemViews = new ArrayList<>();
    private final List<String> notifications = new ArrayList<>();
    private final LinearLayout container;

    private OnTabSelectedListener tabSelectedListener;
    private OnNavigationPositionListener navigationPositionListener;
    private int currentItem = 0;
    private boolean forceTint = true;
    private int accentColor = 0xFF3F51B5;
    private int inactiveColor = 0xFF747474;
    private int defaultBackgroundColor = Color.WHITE;
    private int notificationBackgroundColor = 0xFFF63D2B;
    private TitleState titleState = TitleState.ALWAYS_SHOW;
    private boolean behaviorTranslationEnabled = true;
    private float titleActiveTextSize;
    private float titleInactiveTextSize;

    public AHBottomNavigation(Context context) {
        this(context, null);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        titleActiveTextSize = sp(14);
        titleInactiveTextSize = sp(12);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setMinimumHeight(dp(56));
        setBackgroundColor(defaultBackgroundColor);
    }

    public void addItem(AHBottomNavigationItem item) {
        items.add(item);
        notifications.add("");
        itemViews.add(createItemView(items.size() - 1));
        updateItems();
    }

    public AHBottomNavigationItem getItem(int position) {
        return items.get(position);
    }

    public int getItemsCount() {
        return items.size();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int position) {
        setCurrentItem(position, true);
    }

    /**
     * Selects a tab; positions outside the items are ignored. With useCallback the listener is
     * asked first and can refuse a new tab.
     */
    public void setCurrentItem(int position, boolean useCallback) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        if (position == currentItem) {
            if (tabSelectedListener != null && useCallback) {
                tabSelectedListener.onTabSelected(position, true);
            }
            updateItems();
            return;
        }
        if (tabSelectedListener != null && useCallback) {
            if (!tabSelectedListener.onTabSelected(position, false)) {
                return;
            }
        }
        currentItem = position;
        updateItems();
    }

    /**
     * Shows a badge with the text on the tab; an empty text hides it.
     */
    public void setNotification(String title, int itemPosition) {
        if (itemPosition < 0 || itemPosition >= items.size()) {
            return;
        }
        notifications.set(itemPosition, title == null ? "" : title);
        updateItems();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.tabSelectedListener = listener;
    }

    public void setOnNavigationPositionListener(OnNavigationPositionListener listener) {
        this.navigationPositionListener = listener;
    }

    public void setForceTint(boolean forceTint) {
        this.forceTint = forceTint;
        updateItems();
    }

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
        updateItems();
    }

    public void setInactiveColor(int inactiveColor) {
        this.inactiveColor = inactiveColor;
        updateItems();
    }

    public void setDefaultBackgroundColor(int defaultBackgroundColor) {
        this.defaultBackgroundColor = defaultBackgroundColor;
        setBackgroundColor(defaultBackgroundColor);
    }

    public void setNotificationBackgroundColor(int notificationBackgroundColor) {
        this.notificationBackgroundColor = notificationBackgroundColor;
        updateItems();
    }

    public void setTitleState(TitleState titleState) {
        this.titleState = titleState;
        updateItems();
    }

    /**
     * The bar never moves with scrolling here; the flag is kept for the callers.
     */
    public void setBehaviorTranslationEnabled(boolean behaviorTranslationEnabled) {
        this.behaviorTranslationEnabled = behaviorTranslationEnabled;
    }

    /**
     * Title sizes in pixels for the current tab and the others.
     */
    public void setTitleTextSize(float activeSize, float inactiveSize) {
        this.titleActiveTextSize = activeSize;
        this.titleInactiveTextSize = inactiveSize;
        updateItems();
    }

    private View createItemView(final int position) {
        Context context = getContext();
        LinearLayout itemView = new LinearLayout(context);
        itemView.setOrientation(LinearLayout.VERTICAL);
        itemView.setGravity(Gravity.CENTER);
        itemView.setPadding(0, dp(6), 0, dp(6));
        itemView.setClickable(true);
        itemView.setOnClickListener(v -> setCurrentItem(position, true));

        FrameLayout iconFrame = new FrameLayout(context);
        ImageView icon = new ImageView(context);
        icon.setTag("icon");
        iconFrame.addView(icon, new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.CENTER));
        TextView badge = new TextView(context);
        badge.setTag("badge");
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        badge.setGravity(Gravity.CENTER);
        badge.setMinWidth(dp(14));
        badge.setPadding(dp(3), 0, dp(3), 0);
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dp(14), Gravity.TOP | Gravity.END);
        iconFrame.addView(badge, badgeParams);
        iconFrame.setMinimumWidth(dp(40));
        itemView.addView(iconFrame, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, dp(28)));

        TextView title = new TextView(context);
        title.setTag("title");
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setGravity(Gravity.CENTER);
        itemView.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        container.addView(itemView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return itemView;
    }

    private void updateItems() {
        Context context = getContext();
        for (int i = 0; i < itemViews.size(); i++) {
            View itemView = itemViews.get(i);
            AHBottomNavigationItem item = items.get(i);
            boolean current = i == currentItem;
            int color = current ? accentColor : inactiveColor;

            ImageView icon = itemView.findViewWithTag("icon");
            Drawable drawable = item.getDrawable(context);
            if (drawable != null) {
                if (forceTint) {
                    drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                    drawable.invalidateSelf();
                } else {
                    drawable.clearColorFilter();
                }
            }
            icon.setImageDrawable(drawable);

            TextView title = itemView.findViewWithTag("title");
            title.setText(item.getTitle(context));
            title.setTextColor(color);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, current ? titleActiveTextSize : titleInactiveTextSize);
            title.setVisibility(titleState == TitleState.ALWAYS_SHOW ? VISIBLE : GONE);

            TextView badge = itemView.findViewWithTag("badge");
            String notification = notifications.get(i);
            if (notification.isEmpty()) {
                badge.setVisibility(GONE);
            } else {
                badge.setText(notification.trim());
                GradientDrawable background = new GradientDrawable();
                background.setCornerRadius(dp(7));
                background.setColor(notificationBackgroundColor);
                badge.setBackground(background);
                badge.setVisibility(VISIBLE);
            }
            itemView.setSelected(current);
        }
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    private float sp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
