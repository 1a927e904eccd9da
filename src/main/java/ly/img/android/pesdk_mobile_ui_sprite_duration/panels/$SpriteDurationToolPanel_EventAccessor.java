/*
 * Connects named state events to callbacks on a SpriteDurationToolPanel, sorted into synchronous,
 * main-thread and worker-thread tables that the getters expose. Changes to sprite or trim start
 * and end times and to the video composition do not call onSettingsChangedEvents directly; they
 * schedule it through the event set's timeout. Playback start and stop call onPlayStateChanged
 * synchronously and, from the main-thread table, onMenuChanged with the current HistoryState, as
 * undo, redo and history creation also do. The init call performs the playback and menu updates
 * once for an init event instead of once per event name.
 */
package ly.img.android.pesdk_mobile_ui_sprite_duration.panels;

import java.util.HashMap;
import java.util.Map;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.utils.ThreadUtils;

public class $SpriteDurationToolPanel_EventAccessor  implements EventAccessorInterface { 
  /**
   * Shared by every timing handler and every panel instance; it casts the target back to the
   * panel, so it must only be scheduled with a SpriteDurationToolPanel.
   */
  private final static EventSetInterface.TimeOutCallback onSettingsChangedEvents = (eventSet, target) -> {
    ((SpriteDurationToolPanel)target).onSettingsChangedEvents();
  };

  /**
   * Maps an event name to a handler run on the dispatching thread; keys are "Class.EVENT" strings.
   */
  private final static HashMap synchronyCalls = new HashMap<>();

  private final static HashMap mainThreadCalls = new HashMap<>();

  /**
   * Nothing is put here, so getWorkerThreadCalls returns an empty map.
   */
  private final static HashMap workerThreadCalls = new HashMap<>();

  static {
    synchronyCalls.put("SpriteLayer.END_TIME", (EventAccessorInterface.Call) (eventSet, target, isInitEvent) -> {
      SpriteDurationToolPanel object = (SpriteDurationToolPanel)target;
      // Init events are skipped, so setup does not schedule a settings update; the init call has
      // no branch for these timing events either.
      if (isInitEvent) return;
      // Schedules onSettingsChangedEvents for this panel with 100 as the timeout; all six timing
      // and video-list entries share this identical body.
      eventSet.setTimeOut(100, object, onSettingsChangedEvents);
    });

    synchronyCalls.put("SpriteLayer.START_TIME", (EventAccessorInterface.Call) (eventSet, target, isInitEvent) -> {
      SpriteDurationToolPanel object = (SpriteDurationToolPanel)target;
      if (isInitEvent) return;
      eventSet.setTimeOut(100, object, onSettingsChangedEvents);
    });

    synchronyCalls.put("TrimSettings.END_TIME", (EventAccessorInterface.Call) (eventSet, target, isInitEvent) -> {
      SpriteDurationToolPanel object = (SpriteDurationToolPanel)target;
      if (isInitEvent) return;
      eventSet.setTimeOut(100, object, onSettingsChangedEvents);
    });

    synchronyCalls.put("TrimSettings.START_TIME", (EventAccessorInterface.Call) (eventSet, target, isInitEvent) -> {
      SpriteDurationToolPanel object = (SpriteDurationToolPanel)target;
      if (isInitEvent) return;
      eventSet.setTimeOut(100, object, onSettingsChangedEvents);
    });

    synchronyCalls.put("VideoCompositionSettings.VIDEO_LIST_CHANGED", (EventAccessorInterface.Call) (eventSet, target, isInitEvent) -> {
      SpriteDurationToolPanel object = (SpriteDurationToolPanel)target;
      if (isInitEvent) return;
      eventSet.setTimeOut(100, object, onSettingsChangedEvents);
    });

    synchronyCalls.put("VideoCompositionSettings.VIDEO_START_TIME", (EventAccessorInterface.Call) (eventSet, target, isInitEvent) -> {
      SpriteDurationToolPanel object = (SpriteDurationToolPanel)target;
      if (isInitEvent) return;
      eventSet.setTimeOut(100, object, onSettingsChangedEvents);
    });

    // Runs regardless of isInitEvent; VIDEO_START is also in the main-thread table, so one start
    // event triggers both onPlayStateChanged here and onMenuChanged there.
    synchronyCalls.put("VideoState.VIDEO_START", (EventAccessorInterface.Call) (eventSet, target, isInitEvent) -> {
      SpriteDurationToolPanel object = (SpriteDurationToolPanel)target;
      object.onPlayStateChanged();
    });

    synchronyCalls.put("VideoState.VIDEO_STOP", (EventAccessorInterface.Call) (eventSet, target, isInitEvent) -> {
      SpriteDurationToolPanel object = (SpriteDurationToolPanel)target;
      object.onPlayStateChanged();
    });

    mainThreadCalls.put("HistoryState.HISTORY_CREATED", (EventAccessorInterface.Call) (eventSet, target, isInitEvent) -> {
      SpriteDurationToolPanel object = (SpriteDurationToolPanel)target;
      // The HistoryState is fetched from the event set when the handler runs, not carried by the
      // event.
      object.onMenuChanged((HistoryState)eventSet.getStateModel(HistoryState.class));
    });

    mainThreadCalls.put("HistoryState.REDO", (EventAccessorInterface.Call) (eventSet, target, isInitEvent) -> {
      SpriteDurationToolPanel object = (SpriteDurationToolPanel)target;
      object.onMenuChanged((HistoryState)eventSet.getStateModel(HistoryState.class));
    });

    mainThreadCalls.put("HistoryState.UNDO", (EventAccessorInterface.Call) (eventSet, target, isInitEvent) -> {
      SpriteDurationToolPanel object = (SpriteDurationToolPanel)target;
      object.onMenuChanged((HistoryState)eventSet.getStateModel(HistoryState.class));
    });

    mainThreadCalls.put("VideoState.VIDEO_START", (EventAccessorInterface.Call) (eventSet, target, isInitEvent) -> {
      SpriteDurationToolPanel object = (SpriteDurationToolPanel)target;
      object.onMenuChanged((HistoryState)eventSet.getStateModel(HistoryState.class));
    });

    mainThreadCalls.put("VideoState.VIDEO_STOP", (EventAccessorInterface.Call) (eventSet, target, isInitEvent) -> {
      SpriteDurationToolPanel object = (SpriteDurationToolPanel)target;
      object.onMenuChanged((HistoryState)eventSet.getStateModel(HistoryState.class));
    });

  }


  /**
   * Handles an init event for all subscribed names at once: hasInitCall tells which names are part
   * of it, and each update runs at most once, so UNDO and VIDEO_STOP together still give a single
   * onMenuChanged.
   */
  private static EventAccessorInterface.Call initCall = (eventSet, target, isInitEvent) -> {
    SpriteDurationToolPanel object = (SpriteDurationToolPanel)target;
    if (eventSet.hasInitCall("VideoState.VIDEO_START") || eventSet.hasInitCall("VideoState.VIDEO_STOP")) {
      // Runs on the calling thread, like the synchronous playback handlers.
      object.onPlayStateChanged();
    }

    if (
      eventSet.hasInitCall("HistoryState.UNDO") || 
      eventSet.hasInitCall("HistoryState.REDO") || 
      eventSet.hasInitCall("HistoryState.HISTORY_CREATED") || 
      eventSet.hasInitCall("VideoState.VIDEO_START") || 
      eventSet.hasInitCall("VideoState.VIDEO_STOP")
    ) {
      // Posted to the main thread because onMenuChanged is otherwise only invoked from the
      // main-thread table.
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          object.onMenuChanged((HistoryState)eventSet.getStateModel(HistoryState.class));
        }
      });
    }

  };

  /**
   * Each getter returns the shared static map itself, so every accessor instance exposes the same
   * tables.
   */
  @Override
  public Map getSynchronyCalls() { return synchronyCalls; }
  
  @Override
  public Map getMainThreadCalls() { return mainThreadCalls; }
  
  @Override
  public Map getWorkerThreadCalls() { return workerThreadCalls; }
  
  @Override
  public EventAccessorInterface.Call getInitCall() { return initCall; }
  
}
