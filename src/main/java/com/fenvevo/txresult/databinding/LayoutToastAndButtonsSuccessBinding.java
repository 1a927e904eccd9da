/*
 * View binding for the layout_toast_and_buttons_success layout. It holds the done, print and
 * send-receipt buttons and the notification toast. FragmentTransactionSuccessBinding.bind builds
 * it from the view with the notification_and_buttons id; it can also be inflated on its own
 * through inflate. In both cases bind checks the four children in order and throws if any is
 * missing.
 */
package com.fenvevo.txresult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.components.SumUpButton;
import com.fenvevo.designlib.circuitui.components.SumUpNotificationToast;
import com.fenvevo.txresult.R;

public final class LayoutToastAndButtonsSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SumUpButton btnDone;

  @NonNull
  public final SumUpButton btnPrint;

  @NonNull
  public final SumUpButton btnSendReceipt;

  @NonNull
  public final SumUpNotificationToast toastNotification;

  private LayoutToastAndButtonsSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull SumUpButton btnDone, @NonNull SumUpButton btnPrint,
      @NonNull SumUpButton btnSendReceipt, @NonNull SumUpNotificationToast toastNotification) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnPrint = btnPrint;
    this.btnSendReceipt = btnSendReceipt;
    this.toastNotification = toastNotification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToastAndButtonsSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToastAndButtonsSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the returned root is this layout's own
    // ConstraintLayout. It is added to the parent by hand only when attachToParent is true, and
    // the parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_toast_and_buttons_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToastAndButtonsSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out with id naming the missing view. The checks run in the order
    // done, print, send receipt, toast, so only the first absent view is reported.
    missingId: {
      id = R.id.btn_done;
      SumUpButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_print;
      SumUpButton btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.btn_send_receipt;
      SumUpButton btnSendReceipt = ViewBindings.findChildViewById(rootView, id);
      if (btnSendReceipt == null) {
        break missingId;
      }

      id = R.id.toast_notification;
      SumUpNotificationToast toastNotification = ViewBindings.findChildViewById(rootView, id);
      if (toastNotification == null) {
        break missingId;
      }

      // All four children were found. The root must be a ConstraintLayout, or the cast throws
      // ClassCastException; a root from the included tag in the success layout must meet the same
      // rule.
      return new LayoutToastAndButtonsSuccessBinding((ConstraintLayout) rootView, btnDone, btnPrint,
          btnSendReceipt, toastNotification);
    }
    // The resource name, rather than the raw integer id, makes the exception message identify
    // which view was missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
