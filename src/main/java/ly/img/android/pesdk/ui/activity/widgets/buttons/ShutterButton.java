/*
 * Makes a button whose clicks are first passed to a listener set by the caller and then restart a
 * frame animation shown as its background. setOnClickListener registers the button itself with the
 * platform and keeps the caller's listener for forwarding.
 */
package ly.img.android.pesdk.ui.activity.widgets.buttons;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import ly.img.android.pesdk.ui.camera.R;

/**
 * Shutter button that forwards clicks to its listener and plays the pressed frame animation.
 */
public class ShutterButton extends AppCompatButton implements View.OnClickListener {
  /**
   * Stays null until setOnClickListener is called; in that case a click only plays the animation.
   */
  View.OnClickListener listener;
  final AnimationDrawable frameAnimation;

  public ShutterButton(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ShutterButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    setBackgroundResource(R.drawable.imgly_button_shutter_pressed_animation);

    // The cast only succeeds if the resource inflates to an AnimationDrawable; otherwise the
    // constructor throws ClassCastException.
    frameAnimation = (AnimationDrawable) getBackground();
  }


  @Override
  public void setOnClickListener(View.OnClickListener listener) {
    super.setOnClickListener(this);
    this.listener = listener;
  }

  @Override
  public void onClick(View view) {
    if (listener != null) {
      listener.onClick(view);
    }

    playAnimation();

  }

  private void playAnimation () {
    // Starting the animation through post runs it on the view's message queue, after the current
    // click handling returns.
    post(new Runnable() {
      @Override
      public void run() {
        // Restart the animation if it is still running from a previous click
        if (frameAnimation.isRunning()) {
          frameAnimation.stop();
        }

        frameAnimation.start();
      }
    });
  }

}
