/*
 * Declares what a window's decor content layer must offer: setting the title, menu and window
 * callback, driving the overflow menu, collapsing an expanded action view, and dismissing popups.
 */
package app.content;

import android.view.Menu;

public interface DecorContentHost {

  void setMenuPrepared();

  void setWindowTitle(CharSequence windowTitle);

  void setMenu(Menu menu, MenuHost.Callback cb);

  boolean canShowOverflowMenu();

  boolean hasExpandedActionView();

  void collapseActionView();

  void setWindowCallback(WindowCallback windowCallback);

  boolean hideOverflowMenu();

  void dismissPopups();

  boolean showOverflowMenu();

  boolean isOverflowMenuShowing();
}
