/*
 * Lays out an action mode's bar as a vertical stack: a single-line title view above a single-line
 * subtitle view, with any custom view added after them. Every setter stores its value in a field
 * and then calls refresh. refresh is the one place that copies the fields into the text views and
 * decides what is visible, so the fields and the views always match after a setter returns.
 * setTitleOptional only stores its flag and asks for a new layout; nothing in this class reads the
 * flag when measuring.
 */
package app.content;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bar of an action mode: its title with the subtitle below, or the custom view in their place.
 */
public class ActionBarView extends LinearLayout {
    /**
     * Raw texts from the last set call. refresh reads them, so a direct write to these package
     * fields shows only after the next refresh.
     */
    CharSequence title;
    CharSequence subtitle;
    boolean titleOptional;

    final TextView titleView;
    final TextView subtitleView;
    private View customView;

    public ActionBarView(Context context) {
        this(context, null);
    }

    public ActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // VERTICAL stacks the children in the order they are added: title, then subtitle, then any
        // custom view.
        setOrientation(VERTICAL);
        this.titleView = new TextView(context);
        // A single line with an END ellipsis cuts a long title to one row ending in an ellipsis
        // instead of wrapping it.
        this.titleView.setSingleLine();
        this.titleView.setEllipsize(TextUtils.TruncateAt.END);
        this.subtitleView = new TextView(context);
        this.subtitleView.setSingleLine();
        this.subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        addView(this.titleView);
        addView(this.subtitleView);
        // Runs once here so the still-empty subtitle starts GONE and only the title row takes
        // space.
        refresh();
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        refresh();
    }

    public void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
        refresh();
    }

    /**
     * Kept as a hint that the title may be left out when space is short.
     */
    public void setTitleOptional(boolean titleOptional) {
        // A layout pass is requested only on a real change, so setting the same value twice costs
        // nothing.
        if (titleOptional != this.titleOptional) {
            requestLayout();
        }
        this.titleOptional = titleOptional;
    }

    /**
     * Replaces the previous custom view. While one is set, the title and subtitle are hidden; null
     * brings them back.
     */
    public void setCustomView(View view) {
        // Removing the old view first keeps at most one custom view as a child. Passing the same
        // view again removes it and adds it back at the end.
        if (this.customView != null) {
            removeView(this.customView);
        }
        this.customView = view;
        if (view != null) {
            addView(view);
        }
        refresh();
    }

    /**
     * Shows the current title and subtitle again. An empty subtitle takes no space.
     */
    public void refresh() {
        boolean showTitles = this.customView == null;
        this.titleView.setText(this.title);
        this.subtitleView.setText(this.subtitle);
        this.titleView.setVisibility(showTitles ? VISIBLE : GONE);
        // A null or empty subtitle is GONE rather than INVISIBLE, so it takes no height. While a
        // custom view is set, both rows are GONE.
        this.subtitleView.setVisibility(showTitles && !TextUtils.isEmpty(this.subtitle) ? VISIBLE : GONE);
        // New text and visibility can change both the size and the content, so the view asks for a
        // layout and a redraw.
        requestLayout();
        invalidate();
    }
}
