package com.s.ad;

import com.s.config.SessionData;

public interface Billable {
  Transaction createTransaction(SessionData arg0);
}
