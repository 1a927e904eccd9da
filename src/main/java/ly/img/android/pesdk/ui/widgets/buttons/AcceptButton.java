package ly.img.android.pesdk.ui.widgets.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.state.LoadState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.AbstractToolPanel;
import ly.img.android.pesdk.ui.widgets.AutoRotateImageSource;

/**
 * This is the basic accept button, it updates its visibility if there is something to accept.
 * When this button is pressed, it notifies the {@link UiStateMenu} that this button was pressed.
 */
public class AcceptButton extends AutoRotateImageSource implements View.OnClickListener {
  /**
   * Both icons are created once per button and swapped by onToolChanged. The save icon is used on
   * the ground tool and the confirm icon on every other tool.
   */
  private final ImageSource confirmIcon = ImageSource.create(R.drawable.imgly_icon_confirm);
  private final ImageSource saveIcon = ImageSource.create(R.drawable.imgly_icon_save_compat);
  private UiStateMenu settings;

  /**
   * The normal constructor to use this in the java code
   *
   * @param context The context to which this get attached
   * @param attrs   The XML attributes
   */
  public AcceptButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  /**
   * Initiate some variable
   */
  private void init() {
    // The save icon stays in place until the first onToolChanged chooses an icon.
    setImageSource(saveIcon);
    setOnClickListener(this);
  }

  /**
   * This will set the visibility if image broken
   *
   * @param state The reference to get the information from
   */
  protected void onImageBroken(LoadState state) {
    // INVISIBLE rather than GONE keeps the button's space in the layout while the source is
    // broken.
    setVisibility(state.isSourceBroken() ? INVISIBLE : VISIBLE);
  }

  /**
   * Update the visibility and the icon of this button for the current tool
   */
  protected void onToolChanged() {
    // settings is null before attach and after detach. A null or unattached tool leaves both
    // visibility and icon unchanged.
    final AbstractToolPanel currentTool = settings != null ? settings.getCurrentTool() : null;
    if (currentTool != null && currentTool.isAttached()) {
      // Uses GONE here but INVISIBLE in onImageBroken; whichever of the two runs last decides
      // visibility.
      setVisibility(currentTool.isAcceptable() ? VISIBLE : GONE);
      if (settings.getGroundToolId().equals(settings.getCurrentPanelData().getId())) {
        setImageSource(saveIcon);
      } else {
        setImageSource(confirmIcon);
      }
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    try {
      // When no StateHandler is found, the exception is only logged and settings stays null. The
      // button then ignores clicks and tool changes.
      StateHandler stateHandler = StateHandler.findInViewContext(getContext());
      stateHandler.registerSettingsEventListener(this);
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
    // Cleared on detach, so clicks and tool changes do nothing until the next attach.
    settings = null;
  }

  @Override
  public void onClick(View v) {
    if (settings != null) {
      // Uses the same ground-tool test as onToolChanged, so the action sent matches the icon
      // shown: save on the ground tool, accept elsewhere.
      if (settings.getGroundToolId().equals(settings.getCurrentPanelData().getId())) {
        settings.notifySaveClicked();
      } else {
        settings.notifyAcceptClicked();
      }
    }
  }
}
