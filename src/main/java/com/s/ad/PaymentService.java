package com.s.ad;

import com.mastercard.terminalsdk.objects.ReaderOutcome;
import com.mastercard.terminalsdk.objects.UserInterfaceData;

import org.jetbrains.annotations.NotNull;

public interface PaymentService {
  Stripe charge(Accounts arg0);

  @NotNull Stripe process(ReaderOutcome reader, UserInterfaceData.UIRDMessageID message);
}
