package com.s.config;

import java.io.IOException;

// The contactless card link a transaction runs over.
public interface CardReader {
	boolean isCardPresent();

	byte[] transceive(byte[] command) throws IOException;
}
