package com.s.config;

public enum TransactionStatus {
	COMPLETED, ABORTED, DECLINED, SELECTAGAIN, TRYNEXT
}
