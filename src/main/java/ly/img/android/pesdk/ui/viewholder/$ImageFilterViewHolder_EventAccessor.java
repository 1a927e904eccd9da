/*
 * Routes the filter intensity event to an ImageFilterViewHolder and passes it the FilterSettings
 * model taken from the event set. The handler sits in the main-thread map, and the synchrony and
 * worker-thread maps are left empty. When the event set reports an init call for the intensity
 * event, the init call posts the same handler to the main thread.
 */
package ly.img.android.pesdk.ui.viewholder;

import java.util.HashMap;
import java.util.Map;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.state.FilterSettings;
import ly.img.android.pesdk.utils.ThreadUtils;

public class $ImageFilterViewHolder_EventAccessor implements EventAccessorInterface {

  private static final HashMap synchronyCalls;
  private static final HashMap mainThreadCalls;
  private static final HashMap workerThreadCalls;

  private static EventAccessorInterface.Call initCall;

  static {
    synchronyCalls = new HashMap();
    mainThreadCalls = new HashMap();
    mainThreadCalls.put("FilterSettings.INTENSITY", (Call<ImageFilterViewHolder>) (eventSet, target, asyncResult) -> target.onValueChanged(eventSet.getStateModel(FilterSettings.class)));
    workerThreadCalls = new HashMap();
    initCall = (Call<ImageFilterViewHolder>) (eventSet, target, asyncResult) -> {
      if (eventSet.hasInitCall("FilterSettings.INTENSITY")) {
        ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
          @Override
          public void run() {
            // The model is fetched when the runnable runs, not when it is posted.
            target.onValueChanged(eventSet.getStateModel(FilterSettings.class));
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
