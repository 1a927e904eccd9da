package com.s.config;

// Kernel configuration bytes handed to the Visa kernel.
public final class ByteConfig {
	private ByteConfig() {
	}

	public static byte[] value() {
		return new byte[0];
	}
}
