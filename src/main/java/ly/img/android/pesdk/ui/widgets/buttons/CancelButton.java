package ly.img.android.pesdk.ui.widgets.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.AbstractToolPanel;
import ly.img.android.pesdk.ui.widgets.AutoRotateImageSource;

/**
 * This is the basic cancel button, it notifies the {@link UiStateMenu} when it is pressed.
 */
public class CancelButton extends AutoRotateImageSource implements View.OnClickListener {
  private UiStateMenu settings;

  /**
   * The normal constructor for this
   *
   * @param context The context to that this will attach to
   * @param attrs   The XML attributes of this object
   */
  public CancelButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  /**
   * Init some attributes
   */
  private void init() {
    setImageSource(ImageSource.create(R.drawable.imgly_icon_cancel));
    setOnClickListener(this);
  }


  /**
   * update the visibility of this, if the current tool is cancelable or is the ground tool
   */
  protected void onToolChanged() {
    // Null settings or an unattached tool leaves visibility unchanged.
    final AbstractToolPanel currentTool = settings != null ? settings.getCurrentTool() : null;
    if (currentTool != null && currentTool.isAttached()) {
      // Shown when the tool is cancelable or is the ground tool, where a click sends close;
      // otherwise hidden with GONE.
      setVisibility(
          !(currentTool.isCancelable() ||
              settings.getCurrentPanelData().getId().equals(settings.getGroundToolId()))
              ? GONE : VISIBLE
      );
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    try {
      StateHandler stateHandler = StateHandler.findInViewContext(getContext());
      stateHandler.registerSettingsEventListener(this);
      // When the lookup fails, the error is only logged. settings stays null, and the button
      // ignores clicks and tool changes.
      settings = (UiStateMenu) stateHandler.getStateModel(UiStateMenu.class);
    } catch (StateHandler.StateHandlerNotFoundException e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();

    try {
      StateHandler stateHandler = StateHandler.findInViewContext(getContext());
      stateHandler.unregisterSettingsEventListener(this);
    } catch (StateHandler.StateHandlerNotFoundException e) {
      e.printStackTrace();
    }
    // Dropped on detach, so a later click does nothing until the next attach.
    settings = null;
  }

  @Override
  public void onClick(View v) {
    if (settings != null) {
      // On the ground tool a click closes; on any other tool it cancels.
      if (settings.getGroundToolId().equals(settings.getCurrentPanelData().getId())) {
        settings.notifyCloseClicked();
      } else {
        settings.notifyCancelClicked();
      }
    }
  }
}
