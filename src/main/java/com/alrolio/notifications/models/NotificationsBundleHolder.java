package com.alrolio.notifications.models;

import java.util.Map;

/**
 * Gives the extras that a notification's click intent carries. A Java interface, so Kotlin
 * implementors override getDataMap() while callers read it as the dataMap property.
 */
public interface NotificationsBundleHolder {
   Map<String, Object> getDataMap();
}
