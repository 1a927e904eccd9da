package com.s.config;

// Cardholder verification outcomes with their EMV CVM codes.
public enum CvmResult {
	CVM_NOT_REQUIRED((byte) 0x1F), SIGNATURE((byte) 0x1E), ONLINE_PIN((byte) 0x02), CVM_DECLINED((byte) 0x3F);

	private final byte code;

	CvmResult(byte code) {
		this.code = code;
	}

	public byte code() {
		return code;
	}
}
