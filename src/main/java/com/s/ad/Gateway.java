package com.s.ad;

public interface Gateway {
  Payment open(Object arg0);
}
