/*
 * Adapts a toolbar menu presenter to the menu presenter host's callback interface.
 */
package app.content;

final class MenuCallbackBridge implements MenuPresenterHost.Callback {
  private ToolbarMenuPresenter presenter;

  MenuCallbackBridge(ToolbarMenuPresenter presenter) {
    this.presenter = presenter;
  }
}
