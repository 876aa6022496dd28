/*
 * Describes the toolbar widget that decor code drives: title, logo, icon, display options and
 * navigation mode, the attached menu and its overflow popup, expanded action views, and saving
 * view hierarchy state.
 */
package app.content;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Menu;

public interface ToolbarView {

  void setVisibility(int visibility);


  void removeView();


  Context getContext();


  void setNavigationMode(int mode);


  void setDisplayOptions(int displayOptions);


  int getDisplayOptions();


  void setMenu(Menu menu, MenuHost.Callback callback);


  void setTitle(CharSequence title);


  void setLogo(Drawable logo);

  void setIcon(int resId);


  void setWindowCallback(WindowCallback windowCallback);


  void showOverflowMenu();


  boolean canShowOverflowMenu();


  boolean isOverflowMenuShowing();


  void saveHierarchyState();


  void dismissPopupMenus();


  boolean hasIcon();


  boolean hasLogo();


  boolean hideOverflowMenu();


  boolean hasExpandedActionView();


  void collapseActionView();


  /**
   * Gives callers the presenter behind this toolbar's menu.
   */
  ToolbarMenuPresenter getMenuPresenter();

}
