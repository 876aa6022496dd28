/*
 * Robolectric tests for the app's own widget classes, each run inside a fresh FragmentActivity.
 * They cover how a message dialog shows and dismisses, how the popup spinner and list popup show
 * and track selection, and how a styled spinner reads its attributes. They also cover how an
 * action mode passes titles and menu events on, how a wrapping drawable forwards calls, and how an
 * animation-end handler fires. Most tests act, idle the main looper so posted work runs, and then
 * assert on the widget's fields or on what listeners recorded.
 */
package app.content;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class WidgetLibraryTest {
    private FragmentActivity activity;

    /**
     * A new activity per test, created, started and resumed by setup(), gives every widget a live
     * context and a window to attach to.
     */
    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Runs only the tasks already queued on the main looper; unlike TestHost.idleUntil it never
     * waits for other threads.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The title, message, positive and negative argument keys feed the dialog's texts.
     * executePendingTransactions plus idle make the dialog and its view exist before this returns,
     * so callers can use getDialog and getView at once.
     */
    private MessageDialogFragment showDialog() {
        Bundle args = new Bundle();
        args.putString("title", "Title");
        args.putString("message", "Message");
        args.putString("positive", "Yes");
        args.putString("negative", "No");
        MessageDialogFragment fragment = new MessageDialogFragment();
        fragment.setArguments(args);
        fragment.show(activity.getSupportFragmentManager(), "message");
        activity.getSupportFragmentManager().executePendingTransactions();
        idle();
        return fragment;
    }

    /**
     * Fails the test if the view is not VISIBLE, so each text check also proves the field was
     * shown and not hidden.
     */
    private String text(View root, int id) {
        TextView view = root.findViewById(id);
        assertEquals(View.VISIBLE, view.getVisibility());
        return view.getText().toString();
    }

    @Test
    public void dialogShowsItsTextsAndEitherButtonOrCancelDismissesIt() {
        MessageDialogFragment shown = showDialog();
        View root = shown.getView();
        assertTrue(shown.getDialog().isShowing());
        assertEquals("Title", text(root, 0x7f070008));
        assertEquals("Message", text(root, 0x7f070009));
        assertEquals("Yes", text(root, 0x7f07000b));
        assertEquals("No", text(root, 0x7f07000c));

        // Action 0 clicks the first button, 1 the second, and 2 calls onCancel directly. Each
        // round shows a new fragment, so a dismissal left over from one round cannot mask a
        // failure in another.
        for (int action = 0; action < 3; action++) {
            MessageDialogFragment fragment = showDialog();
            Dialog dialog = fragment.getDialog();
            if (action == 2) {
                fragment.onCancel(dialog);
            } else {
                fragment.getView().findViewById(action == 0 ? 0x7f07000b : 0x7f07000c).performClick();
            }
            idle();
            assertFalse(dialog.isShowing());
            assertFalse(fragment.isAdded());
        }
    }

    /**
     * Three items a, b, c make position 2 the last item, which the click test selects.
     */
    private PopupSpinner spinner() {
        PopupSpinner spinner = new PopupSpinner(activity);
        spinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                new String[] {"a", "b", "c"}));
        return spinner;
    }

    @Test
    public void popupItemClickSelectsNotifiesAndDismisses() {
        PopupSpinner spinner = spinner();
        // Setting the spinner as the content view and idling lays it out, so performClick can show
        // the popup at once.
        activity.setContentView(spinner);
        idle();
        List<String> clicks = new ArrayList<>();
        // Each click is recorded as position:id; ArrayAdapter reports an item's id equal to its
        // position, so clicking item 2 must yield "2:2".
        spinner.itemClickListener = (parent, view, position, id) -> clicks.add(position + ":" + id);

        assertTrue(spinner.performClick());
        assertTrue(spinner.popup.isShowing());
        spinner.popup.performItemClick(2);

        assertEquals(2, spinner.getSelectedItemPosition());
        assertEquals(List.of("2:2"), clicks);
        assertFalse(spinner.popup.isShowing());
    }

    @Test
    public void clickBeforeLayoutShowsPopupOnceLaidOutAndOnlyOnce() {
        PopupSpinner spinner = spinner();
        // A click while the spinner has no window leaves the popup hidden. The later layout pass
        // shows it, and a second global-layout dispatch after dismiss must not show it again,
        // which proves the deferred show runs only once.
        spinner.performClick();
        assertFalse(spinner.popup.isShowing());

        activity.setContentView(spinner);
        idle();
        assertTrue(spinner.popup.isShowing());

        spinner.popup.dismiss();
        spinner.getViewTreeObserver().dispatchOnGlobalLayout();
        assertFalse(spinner.popup.isShowing());
    }

    @Test
    public void listPopupShowsOnlyWithWindowTokenAndRealSelectionUnhidesIt() {
        View anchor = new View(activity);
        ListPopup popup = new ListPopup(activity);
        popup.setAnchorView(anchor);
        popup.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                new String[] {"a", "b"}));

        // Running WindowTokenRunnable and postShow before the anchor is attached must not show the
        // popup. Once the anchor is the content view and the looper idles, the popup shows with
        // its list selection hidden.
        new WindowTokenRunnable(popup).run();
        popup.postShow();
        idle();
        assertFalse(popup.isShowing());

        activity.setContentView(anchor);
        idle();
        assertTrue(popup.isShowing());
        assertTrue(popup.dropDownList.selectionHidden);

        // Position -1 keeps the selection hidden, while a real position such as 1 clears
        // selectionHidden.
        ItemSelectedListener listener = new ItemSelectedListener(popup);
        listener.onItemSelected(popup.dropDownList, null, -1, -1);
        assertTrue(popup.dropDownList.selectionHidden);
        listener.onItemSelected(popup.dropDownList, null, 1, 1);
        assertFalse(popup.dropDownList.selectionHidden);
    }

    @Test
    public void styledSpinnerAppliesBackgroundsFromAttributes() {
        // The background comes from a color resource reference and popupBackground from a literal
        // color value, so both kinds of attribute value are covered; each must end up as a
        // ColorDrawable.
        StyledSpinner spinner = new StyledSpinner(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.background, "@android:color/black")
                .addAttribute(android.R.attr.popupBackground, "#ff00ff00")
                .build());

        assertEquals(Color.BLACK, ((ColorDrawable) spinner.getBackground()).getColor());
        assertEquals(Color.GREEN, ((ColorDrawable) spinner.getPopupBackground()).getColor());
    }

    @Test
    public void actionModeTitlesReachTheBar() {
        // A null callback is enough here: only the bar's title and subtitle views are checked, and
        // getTitle must read back the mode's own title.
        ActionBarView bar = new ActionBarView(activity);
        ActionModeImpl mode = new ActionModeImpl(activity, bar, null, false);
        mode.setTitle("Title");
        mode.setSubtitle("Subtitle");
        mode.setTitleOptional(true);

        assertEquals("Title", bar.titleView.getText().toString());
        assertEquals("Subtitle", bar.subtitleView.getText().toString());
        assertEquals("Title", mode.getTitle());
        assertTrue(mode.isTitleOptional());
    }

    @Test
    public void actionModeForwardsItemsAndFinishesOnce() {
        // The callback records every object it receives, in order; List.add returns true, so item
        // clicks and prepare both report handled.
        List<Object> events = new ArrayList<>();
        ActionModeImpl mode = new ActionModeImpl(activity, new ActionBarView(activity),
                new ActionModeSupport.ActionModeCallback() {
                    @Override public boolean onActionItemClicked(BaseActionMode m, MenuItem item) {
                        return events.add(item);
                    }

                    @Override public boolean onPrepareActionMode(BaseActionMode m, MenuBuilder menu) {
                        return events.add(menu);
                    }

                    @Override public void onDestroyActionMode(BaseActionMode m) {
                        events.add(m);
                    }
                }, false);
        MenuItem item = new RoboMenuItem(1);

        // A dispatch through the mode's menu must reach onActionItemClicked, and invalidate must
        // pass that same menu to onPrepareActionMode. Of the two finish calls only the first may
        // reach onDestroyActionMode, which leaves exactly three events.
        assertTrue(mode.getMenu().dispatchMenuItemSelected(item));
        mode.invalidate();
        mode.finish();
        mode.finish();

        assertEquals(List.of(item, mode.getMenu(), mode), events);
    }

    /** Records the platform calls it receives. */
    private static class RecordingDrawable extends ColorDrawable {
        /**
         * Each override records one string and does not call the platform code, so the list shows
         * exactly which calls the wrapper forwarded and in what order.
         */
        final List<String> calls = new ArrayList<>();

        @Override public void setTintList(ColorStateList tint) {
            // Drawable.setTint arrives here as a single-color list, so its default color is the
            // tint itself.
            calls.add("tint " + tint.getDefaultColor());
        }

        @Override public void setTintMode(PorterDuff.Mode mode) {
            calls.add("mode " + mode);
        }

        @Override public void jumpToCurrentState() {
            calls.add("jump");
        }

        @Override public void setHotspot(float x, float y) {
            calls.add("hotspot " + x + "," + y);
        }

        @Override public boolean setState(int[] stateSet) {
            // Only the length of the state array is recorded, and true is returned so the
            // wrapper's own setState result can be asserted.
            calls.add("state " + stateSet.length);
            return true;
        }
    }

    @Test
    public void wrapperReissuesInvalidationAsItselfAndForwardsCalls() {
        RecordingDrawable inner = new RecordingDrawable();
        WrappingDrawable wrapper = new WrappingDrawable(inner);
        List<Drawable> invalidated = new ArrayList<>();
        // The callback is set only on the wrapper, so an invalidation raised by the inner drawable
        // must reach it with the wrapper as the source.
        wrapper.setCallback(new Drawable.Callback() {
            @Override public void invalidateDrawable(Drawable who) {
                invalidated.add(who);
            }

            @Override public void scheduleDrawable(Drawable who, Runnable what, long when) {
            }

            @Override public void unscheduleDrawable(Drawable who, Runnable what) {
            }
        });

        inner.invalidateSelf();
        assertEquals(List.of(wrapper), invalidated);

        wrapper.setTint(Color.RED);
        wrapper.setTintMode(PorterDuff.Mode.SRC_IN);
        wrapper.jumpToCurrentState();
        wrapper.setHotspot(1f, 2f);
        assertTrue(wrapper.setState(new int[] {android.R.attr.state_pressed}));
        assertEquals(List.of("tint " + Color.RED, "mode SRC_IN", "jump", "hotspot 1.0,2.0", "state 1"),
                inner.calls);

        // Swapping in another drawable must detach the wrapper as the old drawable's callback.
        wrapper.setWrappedDrawable(new ColorDrawable());
        assertNull(inner.getCallback());
    }

    @Test
    public void animationEndDispatchesOnceWithThePosition() {
        // pendingAnimation and position are set directly, giving the handler an animation to clear
        // and a position to report.
        BaseFragment fragment = new BaseFragment();
        fragment.pendingAnimation = new android.view.animation.AlphaAnimation(0f, 1f);
        fragment.position = 4;
        List<String> ends = new ArrayList<>();
        AnimationEndHandler handler = new AnimationEndHandler((f, position, transit, style, keep) ->
                ends.add((f == fragment) + " " + position + " " + transit + " " + style + " " + keep), fragment);

        // The second call comes after the pending animation has been cleared and must not dispatch
        // again. The single recorded end carries the same fragment, position 4, zero transit and
        // style, and false for the last flag.
        handler.onAnimationEnd(fragment.pendingAnimation);
        handler.onAnimationEnd(null);

        assertNull(fragment.pendingAnimation);
        assertEquals(List.of("true 4 0 0 false"), ends);
    }
}
