/*
 * Declares the storage operations for received notifications: recording, opening, lookups by id,
 * group and subgroup, counting, cancelling and clearing. Every method takes a Continuation that
 * receives the typed result. Under the coroutines convention, the returned Object is either that
 * result or the suspension marker.
 */
package com.alrolio.notifications.storage.actions;

import com.alrolio.notifications.storage.models.WixNotificationPayload;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BaseNotificationStorageActions {
   @Nullable
   Object onNewNotificationReceived(@NotNull WixNotificationPayload payload, @NotNull Continuation<? super Long> continuation);

   @Nullable
   Object onNotificationOpened(@NotNull String notificationId, boolean flag, @NotNull Continuation<? super List<WixNotificationPayload>> continuation);

   @Nullable
   Object getNotificationById(@NotNull String notificationId, @NotNull Continuation<? super WixNotificationPayload> continuation);

   @NotNull
   Object getAllNotifications(@NotNull Continuation<? super List<WixNotificationPayload>> continuation);

   @Nullable
   Object getNotificationsGroup(@NotNull String group, @NotNull Continuation<? super List<WixNotificationPayload>> continuation);

   /**
    * Subgroup comes before group here and in onNotificationSubGroupCanceled; both are strings, so
    * swapping them still compiles.
    */
   @Nullable
   Object getNotificationsBySubGroup(@NotNull String subGroup, @NotNull String group, @NotNull Continuation<? super List<WixNotificationPayload>> continuation);

   /**
    * Results come back as a Set, so each subgroup name appears at most once.
    */
   @Nullable
   Object getSubGroupsInGroup(@NotNull String group, @NotNull Continuation<? super Set<String>> continuation);

   @Nullable
   Object receivedNotificationsCount(@NotNull Continuation<? super Integer> continuation);

   /**
    * The cancel methods resume with a list of payloads rather than Unit, unlike clear.
    */
   @NotNull
   Object onNotificationCanceled(@NotNull String notificationId, @NotNull Continuation<? super List<WixNotificationPayload>> continuation);

   @NotNull
   Object onNotificationGroupCanceled(@NotNull String group, @NotNull Continuation<? super List<WixNotificationPayload>> continuation);

   @NotNull
   Object onNotificationSubGroupCanceled(@NotNull String subGroup, @NotNull String group, @NotNull Continuation<? super List<WixNotificationPayload>> continuation);

   @Nullable
   Object clear(@NotNull Continuation<? super Unit> continuation);
}
