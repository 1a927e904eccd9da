/*
 * Decides, for a time window, the latest moment that looks free of ongoing animation, based on
 * timestamped draw events. Incoming events go into RecentEvents, where an event whose type recurs
 * 15 to 20 ms after an earlier one counts as animation. Once a unit is more than 20 ms older than
 * the wall clock, RecentEventsToUnited moves units with non-animation events into UnitedEvents,
 * which merges timestamps at most 10 ms past a span's end into that span. getLastBetweenAndClear
 * weighs the gaps between spans and trims everything up to the chosen time.
 */
package com.alrolio.drawevents

import android.util.ArrayMap
import java.util.LinkedList

class DrawEventRegistrar(private val attenuation: Double) {
  private val unionInterval = 10
  private val animationPeriodMin = 15
  private val animationPeriodMax = 20
  private val unitedEvents = UnitedEvents()
  private val recentEvents = RecentEvents(animationPeriodMin, animationPeriodMax)
  private val recentEventsToUnited = RecentEventsToUnited(recentEvents, unitedEvents)

  /**
   * The union interval lives in UnitedEventsUnit's companion, so it is shared by all units and has
   * to be set before any span is created.
   */
  init {
    UnitedEventsUnit.setUnionInterval(unionInterval)
    registerListener()
  }

  private fun registerListener() {
  }

  /**
   * Together a and b form a linear weight a*t + b that equals attenuation at timestampFrom and 1
   * at timestampTo; e.g. from=0, to=100, attenuation=0.5 gives a=0.005 and b=0.5, so gaps ending
   * later in the window count more.
   */
  private fun attenuationA(timestampFrom: Long, timestampTo: Long) = (1 - attenuation).div(timestampTo - timestampFrom)

  private fun attenuationB(timestampFrom: Long, timestampTo: Long) = (attenuation * timestampTo - timestampFrom).div(
    timestampTo - timestampFrom
  )

  private fun attenuationAtTime(a: Double, b: Double, timestamp: Long): Double {
    return a * timestamp + b
  }

  @Synchronized
  fun getLastBetweenAndClear(timestampFrom: Long, timestampTo: Long): Long {
    recentEventsToUnited.run()
    // This is the last span starting before timestampTo, and its iterator sits just before it, so
    // previous() yields earlier spans; with no span the result is 0.
    val eventIterator = unitedEvents.findEventByTime(timestampTo)
    if(eventIterator==null) {
      return 0
    }
    var lastNonAnimatedTime = 0L
    var maxWeight = 0.0
    var lastUnit = eventIterator.unit
    val a = attenuationA(timestampFrom, timestampTo)
    val b = attenuationB(timestampFrom, timestampTo)
    // If the window ends after this span, the idle tail up to timestampTo is the first candidate,
    // weighted at the span's end; otherwise timestampTo itself is the candidate with weight 0.
    if(timestampTo>lastUnit.timestampTo) {
      lastNonAnimatedTime = lastUnit.timestampTo
      val attenuation = attenuationAtTime(a, b, lastUnit.timestampTo)
      maxWeight = (timestampTo - lastUnit.timestampTo)*attenuation
    }else{
      lastNonAnimatedTime = timestampTo
    }
    // Walk back through earlier units and pick the end of the most weighted gap
    while (eventIterator.iterator.hasPrevious()) {
      val unit = eventIterator.iterator.previous();
      // A span ending before the window is not weighed and stops the walk.
      if(unit.timestampTo < timestampFrom) {
        break
      } else {
        // Example with the weights above: a span ending at 40 followed by one starting at 70 gives
        // 30 * 0.7 = 21.
        val gap = lastUnit.timestampFrom - unit.timestampTo
        val weight = gap * attenuationAtTime(a, b, unit.timestampTo)
        if(weight > maxWeight) {
          maxWeight = weight
          lastNonAnimatedTime = unit.timestampTo
        }
      }
      lastUnit = unit
    }
    // Discards spans up to the chosen time so the next query starts from it.
    unitedEvents.removeEarlierThan(lastNonAnimatedTime)
    return lastNonAnimatedTime
  }

  @Synchronized
  private fun addEvent(timestamp: Long, highPriority: String) {
    recentEvents.add(timestamp, highPriority)
    recentEventsToUnited.run()
  }

  /**
   * Drains every recent unit old enough to leave RecentEvents; units holding only animation events
   * are dropped without reaching UnitedEvents.
   */
  private class RecentEventsToUnited(private val recentEvents: RecentEvents, private val unitedEvents: UnitedEvents) {
    fun run() {
      while(true) {
        val unit = recentEvents.extractNextOld();
        if(unit != null) {
          if(unit.hasNonAnimationEvents()) {
            unitedEvents.addTime(unit.timestamp)
          }
        } else {
          break;
        }
      }
    }
  }

  /**
   * Holds events grouped by timestamp in arrival order; a unit stays until it is more than
   * periodMax ms older than the wall clock, so later events can still pair with it.
   */
  private class RecentEvents(private val periodMin: Int, private val periodMax: Int) {
    private val list = LinkedList<RecentEventsUnit>()
    fun add(timestamp: Long, eventType: String) {
      // An event with the same timestamp as the last unit joins it; otherwise a new unit is
      // opened.
      if(list.size==0 || list.last.timestamp != timestamp) {
        list.add(RecentEventsUnit(timestamp))
      }
      list.last.add(eventType, checkAnimation(timestamp, eventType))
    }

    /**
     * Only units between periodMax and periodMin ms before timestamp qualify, and the first
     * holding this type loses one count; e.g. with 15 and 20, an event at 1000 pairs with one at
     * 982 but not at 990 or 975.
     */
    private fun checkAnimation(timestamp: Long, eventType: String) : Boolean {
      var removed = false
      for(unit in list) {
        if (unit.timestamp < timestamp - periodMax || unit.timestamp > timestamp - periodMin)
          continue
        if (!removed) {
          if (unit.remove(eventType)) {
            removed = true
          }
        }
      }
      return removed
    }

    fun extractNextOld(): RecentEventsUnit? {
      if(list.size>0) {
        val timestamp = System.currentTimeMillis()
        if(list[0].timestamp < timestamp - periodMax) {
          return list.removeFirst()
        }
      }
      return null
    }
  }


  /**
   * Counts events per type, split into animation and non-animation maps.
   */
  private class RecentEventsUnit(val timestamp: Long) {
    private val eventsCountPerType = ArrayMap<String, Int?>()
    private val animationEventsCountPerType = ArrayMap<String, Int?>()
    fun add(eventType: String, animationOrNonAnimation: Boolean) {
      val map = getMap(animationOrNonAnimation)
      if(map.containsKey(eventType)) {
        val count = map[eventType]
        map[eventType] = count?.plus(1)
      } else {
        map[eventType] = 1
      }
    }
    /**
     * Takes one count from the animation map first, falling back to the non-animation map.
     */
    fun remove(eventType: String) : Boolean = remove(eventType, animationEventsCountPerType) || remove(eventType, eventsCountPerType)

    private fun remove(eventType: String, map: ArrayMap<String, Int?>): Boolean {
      if(map.containsKey(eventType)) {
        val count = map[eventType]
        val countResult: Int? = count?.minus(1)
        // A count reaching zero removes the key, so a map's size equals the number of types still
        // present.
        if (countResult != null && countResult > 0) {
          map[eventType] = countResult
        } else {
          map.remove(eventType)
        }
        return true
      } else {
        return false
      }

    }

    private fun getMap(animationOrNonAnimation: Boolean): ArrayMap<String, Int?> {
      if (animationOrNonAnimation == true) {
        return animationEventsCountPerType
      }
      return eventsCountPerType
    }

    fun hasNonAnimationEvents(): Boolean {
      return eventsCountPerType.size > 0
    }
  }

  /**
   * Spans of non-animation time in insertion order; addTime extends the last span or starts a new
   * one.
   */
  private class UnitedEvents : LinkedList<UnitedEventsUnit>() {
    fun addTime(timestamp: Long) {
      if(this.size==0 || !this.last.add(timestamp)) {
        this.add(UnitedEventsUnit(timestamp))
      }
    }

    fun removeEarlierThan(time: Long) {
      // Spans ending at or before time are removed whole, and the next one is clipped to begin at
      // time.
      while(this.size>0 && first.timestampTo <= time) {
        this.removeFirst()
      }
      if (this.size>0 && first.timestampFrom < time) {
        first.timestampFrom = time
      }
    }

    fun findEventByTime(time: Long) : EventAndIterator? {
      val iterator = listIterator(size)
      while (iterator.hasPrevious()) {
        val unit = iterator.previous();
        if (unit.timestampFrom < time) {
          return EventAndIterator(unit, iterator)
        }
      }
      return null
    }

    class EventAndIterator(val unit: UnitedEventsUnit, val iterator: ListIterator<UnitedEventsUnit>) {
    }
  }
  private class UnitedEventsUnit(var timestampFrom: Long) {
    var timestampTo: Long = timestampFrom
    companion object {
      private var unionInterval: Int = 0
      fun setUnionInterval(unionInterval: Int) {
        Companion.unionInterval = unionInterval
      }
    }
    fun add(timestamp: Long) : Boolean {
      // Example with interval 10: span 100..100 grows to 100..108 on 108, while 120 returns false
      // and addTime opens a new span.
      if(timestamp <= timestampTo + unionInterval && timestamp >= timestampFrom) {
        timestampTo = timestamp;
        return true;
      }
      return false;
    }
  }
}
