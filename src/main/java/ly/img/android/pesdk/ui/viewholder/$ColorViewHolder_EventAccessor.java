/*
 * Maps color-pipette state event names to calls on a ColorViewHolder, which an event system reads
 * through the EventAccessorInterface getters. Position and smooth-color events go in the
 * main-thread map, and the synchrony and worker-thread maps stay empty. The init call replays the
 * same two handlers, each posted to the main thread, but only for the events the given event set
 * reports as having an init call.
 */
package ly.img.android.pesdk.ui.viewholder;

import java.util.HashMap;
import java.util.Map;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.utils.ThreadUtils;

public class $ColorViewHolder_EventAccessor implements EventAccessorInterface {

  private static final HashMap synchronyCalls;
  private static final HashMap mainThreadCalls;
  private static final HashMap workerThreadCalls;

  private static EventAccessorInterface.Call initCall;

  static {
    synchronyCalls = new HashMap();
    mainThreadCalls = new HashMap();
    mainThreadCalls.put("ColorPipetteState.POSITION", (Call<ColorViewHolder>) (eventSet, target, asyncResult) -> target.onPositionChanged());
    mainThreadCalls.put("ColorPipetteState.SMOOTH_COLOR", (Call<ColorViewHolder>) (eventSet, target, asyncResult) -> target.onColorValueChanged());
    workerThreadCalls = new HashMap();
    // The two checks are independent, so an event set with both init calls posts two separate
    // runnables, position first.
    initCall = (Call<ColorViewHolder>) (eventSet, target, asyncResult) -> {
      if (eventSet.hasInitCall("ColorPipetteState.POSITION")) {
        ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
          @Override
          public void run() {
            target.onPositionChanged();
          }
        });
      }
      if (eventSet.hasInitCall("ColorPipetteState.SMOOTH_COLOR")) {
        ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
          @Override
          public void run() {
            target.onColorValueChanged();
          }
        });
      }
    };
  }


  @Override
  public Map getSynchronyCalls() {
    return synchronyCalls;
  }

  @Override
  public Map getMainThreadCalls() {
    return mainThreadCalls;
  }

  @Override
  public Map getWorkerThreadCalls() {
    return workerThreadCalls;
  }

  @Override
  public EventAccessorInterface.Call getInitCall() {
    return initCall;
  }
}
