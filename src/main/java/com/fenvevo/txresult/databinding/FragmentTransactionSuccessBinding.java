/*
 * View binding for the fragment_transaction_success layout. It exposes the success icon, three
 * text views and the included notification_and_buttons layout, which is wrapped in its own
 * LayoutToastAndButtonsSuccessBinding. inflate passes the inflated root to bind. bind checks each
 * required child in a fixed order and builds the binding only when all of them are found;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.fenvevo.txresult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.txresult.R;

public final class FragmentTransactionSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSuccess;

  /**
   * The included layout is exposed as a nested binding, so its buttons and toast are reached
   * through this field and not directly.
   */
  @NonNull
  public final LayoutToastAndButtonsSuccessBinding notificationAndButtons;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvTransactionSuccessful;

  private FragmentTransactionSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSuccess,
      @NonNull LayoutToastAndButtonsSuccessBinding notificationAndButtons,
      @NonNull TextView tvAmount, @NonNull TextView tvDetails,
      @NonNull TextView tvTransactionSuccessful) {
    this.rootView = rootView;
    this.ivSuccess = ivSuccess;
    this.notificationAndButtons = notificationAndButtons;
    this.tvAmount = tvAmount;
    this.tvDetails = tvDetails;
    this.tvTransactionSuccessful = tvTransactionSuccessful;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind receives the layout root. It is added to the
    // parent afterwards only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_transaction_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order of checks matters: the reported id is the first missing one among the success
    // icon, the included layout, the amount, the details and the title.
    missingId: {
      id = R.id.iv_success;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.notification_and_buttons;
      View notificationAndButtons = ViewBindings.findChildViewById(rootView, id);
      if (notificationAndButtons == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children and can throw its own exception.
      // That happens before the three text views below are looked up.
      LayoutToastAndButtonsSuccessBinding binding_notificationAndButtons = LayoutToastAndButtonsSuccessBinding.bind(notificationAndButtons);

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_details;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tv_transaction_successful;
      TextView tvTransactionSuccessful = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionSuccessful == null) {
        break missingId;
      }

      return new FragmentTransactionSuccessBinding((ConstraintLayout) rootView, ivSuccess,
          binding_notificationAndButtons, tvAmount, tvDetails, tvTransactionSuccessful);
    }
    // Reached only through a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
