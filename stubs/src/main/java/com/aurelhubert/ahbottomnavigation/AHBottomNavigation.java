// Stand-in for AHBottomNavigation (library not served): a plain bottom bar. Each item is a
// clickable cell with its icon, its title and a notification badge; the current item is drawn in
// the accent colour, the others in the inactive colour. A tap or setCurrentItem(int) asks the
// tab listener first, and the item is selected only if the listener agrees.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub is a LinearLayout that lays its items out in a row, whereas the library's
 * AHBottomNavigation is a FrameLayout.
 */
public class AHBottomNavigation extends LinearLayout {

    /**
     * Only ALWAYS_SHOW exists here; the library also has states that show a title only on the
     * selected item or hide the titles.
     */
    public enum TitleState {
        ALWAYS_SHOW
    }

    public interface OnTabSelectedListener {
        boolean onTabSelected(int position, boolean wasSelected);
    }

    private final List<AHBottomNavigationItem> items = new ArrayList<>();
    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> titles = new ArrayList<>();
    private final List<TextView> badges = new ArrayList<>();

    private OnTabSelectedListener tabSelectedListener;
    private int currentItem = -1;
    private int accentColor = Color.BLACK;
    private int inactiveColor = Color.GRAY;
    private int notificationBackgroundColor = Color.RED;
    private boolean forceTint;
    private boolean behaviorTranslationEnabled = true;
    private TitleState titleState = TitleState.ALWAYS_SHOW;

    public AHBottomNavigation(Context context) {
        this(context, null);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addItem(AHBottomNavigationItem item) {
        final int position = items.size();
        items.add(item);

        FrameLayout cell = new FrameLayout(getContext());
        cell.setClickable(true);
        cell.setOnClickListener(v -> selectItem(position, true));
        cell.setMinimumHeight(dp(56));

        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(VERTICAL);
        column.setGravity(Gravity.CENTER);

        ImageView icon = new ImageView(getContext());
        Drawable drawable = item.getDrawableRes() != 0 ? AppCompatResources.getDrawable(getContext(), item.getDrawableRes()) : null;
        if (drawable != null) {
            icon.setImageDrawable(DrawableCompat.wrap(drawable.mutate()));
        }
        column.addView(icon, new LinearLayout.LayoutParams(dp(24), dp(24)));

        TextView title = new TextView(getContext());
        title.setText(item.getTitle());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        title.setGravity(Gravity.CENTER);
        title.setSingleLine(true);
        column.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        cell.addView(column, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        TextView badge = new TextView(getContext());
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badge.setGravity(Gravity.CENTER);
        badge.setMinWidth(dp(16));
        badge.setVisibility(GONE);
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        badgeParams.leftMargin = dp(20);
        badgeParams.topMargin = dp(4);
        cell.addView(badge, badgeParams);

        addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        icons.add(icon);
        titles.add(title);
        badges.add(badge);
        updateColors();
    }

    public void setDefaultBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    /** Hiding the bar on scroll is not rebuilt; the value is only kept. */
    public void setBehaviorTranslationEnabled(boolean enabled) {
        this.behaviorTranslationEnabled = enabled;
    }

    public void setAccentColor(int color) {
        this.accentColor = color;
        updateColors();
    }

    public void setInactiveColor(int color) {
        this.inactiveColor = color;
        updateColors();
    }

    /** With force tint the icons take the accent/inactive colour too, not only the titles. */
    public void setForceTint(boolean forceTint) {
        this.forceTint = forceTint;
        updateColors();
    }

    public void setTitleState(TitleState titleState) {
        this.titleState = titleState;
        for (TextView title : titles) {
            title.setVisibility(VISIBLE);
        }
    }

    public void setCurrentItem(int position) {
        setCurrentItem(position, true);
    }

    /** With useCallback false the item is selected without asking the tab listener. */
    public void setCurrentItem(int position, boolean useCallback) {
        selectItem(position, useCallback);
    }

    public void setNotificationBackgroundColorResource(int colorRes) {
        this.notificationBackgroundColor = ContextCompat.getColor(getContext(), colorRes);
        for (TextView badge : badges) {
            badge.setBackground(badgeBackground());
        }
    }

    /** An empty or null title hides the badge of that item. */
    public void setNotification(String title, int position) {
        if (position < 0 || position >= badges.size()) {
            return;
        }
        TextView badge = badges.get(position);
        badge.setText(title);
        badge.setBackground(badgeBackground());
        badge.setVisibility(title == null || title.isEmpty() ? GONE : VISIBLE);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.tabSelectedListener = listener;
    }

    private void selectItem(int position, boolean useCallback) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        if (useCallback && tabSelectedListener != null
                && !tabSelectedListener.onTabSelected(position, position == currentItem)) {
            return;
        }
        currentItem = position;
        updateColors();
    }

    private void updateColors() {
        for (int i = 0; i < items.size(); i++) {
            int color = i == currentItem ? accentColor : inactiveColor;
            titles.get(i).setTextColor(color);
            Drawable icon = icons.get(i).getDrawable();
            if (icon != null) {
                if (forceTint) {
                    DrawableCompat.setTint(icon, color);
                } else {
                    DrawableCompat.setTintList(icon, null);
                }
            }
            icons.get(i).setAlpha(forceTint || i == currentItem ? 1f : 0.6f);
        }
    }

    private GradientDrawable badgeBackground() {
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(dp(8));
        background.setColor(notificationBackgroundColor);
        return background;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
