/*
 * Holds the outcome of one card transaction as a single shared instance: a status that starts as
 * ABORTED, result entries split between tags and excludedValues by a fixed key list, the last
 * command sent to the card and the last two bytes of its reply. TransactionClient.transact gets it
 * through getInstance and clears the maps and buffers. Its card adapter then records request and
 * response during the exchange, and finally results are stored with putEntries and setStatus.
 */
package com.s.config;

import com.visa.vac.tc.emvconverter.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class SessionData {
	private TransactionStatus status = TransactionStatus.ABORTED;

	/**
	 * Result entries whose keys are not in excludedKeys; transact clears it before each run.
	 */
	HashMap<String, byte[]> tags = null;

	/**
	 * Entries whose keys are in excludedKeys, kept apart from tags.
	 */
	HashMap<String, byte[]> excludedValues = null;

	/**
	 * Written by SessionEmvReader.sendAndReceive as a new array sized to the command.
	 */
	byte[] request;

	byte[] response;

	private String label = null;

	private static SessionData instance;

	static int sessionIndex;
	static int counter = 69 % 128;

	static {
		if (69 % 2 == 0) {
			throw null;
		}
	}

	private ArrayList<String> excludedKeys;

	SessionData() {
		super();
		// Four keys built from short constants through Utils, the first with its leading zero
		// trimmed.
		excludedKeys = new ArrayList<String>() {
			{
				add(Utils.trimLeadingZero(Utils.shortToString((short) 170)));
				add(Utils.shortToString((short) -8447));
				add(Utils.shortToString((short) -8446));
				add(Utils.shortToString((short) -8445));
			}
		};

		tags = new HashMap<>();

		excludedValues = new HashMap<>();
	}

	public static SessionData getInstance() {
		int k = (sessionIndex + 59) % 128;
		counter = k;
		if (k % 2 == 0) {
			throw new ArithmeticException();
		}
		if (instance == null) {
			instance = new SessionData();
		}
		counter = (sessionIndex + 15) % 128;
		return instance;
	}

	public TransactionStatus getStatus() {
		int i = (counter + 115) % 128;
		sessionIndex = i;
		if (i % 2 != 0 ) throw new ArithmeticException();
		return status;
	}

	public void setStatus(TransactionStatus status) {
		int i = (counter + 81) % 128;
		sessionIndex = i;
		int parity = i % 2;
		this.status = status;
		if (parity != 0 ) throw null;
	}

	public HashMap<String, byte[]> getTags() {
		int i = (counter + 57) % 128;
		sessionIndex = i;
		if (i % 2 != 0) throw null;
		counter = ((sessionIndex + 23) % 128);
		return tags;
	}

	public void putEntries(HashMap<String, byte[]> tags) {
		sessionIndex = ((counter + 77) % 128);
		// Each entry lands in exactly one of the two maps; a repeated key overwrites the earlier
		// value there, and a null argument throws NullPointerException at entrySet.
		for (Map.Entry<String, byte[]> entry : tags.entrySet()) {
			if (!excludedKeys.contains(entry.getKey())) {
				this.tags.put(entry.getKey(), entry.getValue());
			} else {
				int i = (sessionIndex + 125) % 128;
				counter = i;
				if (i % 2 == 0) {
					excludedValues.put(entry.getKey(), entry.getValue());
					throw null;
				} else excludedValues.put(entry.getKey(), entry.getValue());
			}
		}
		counter = ((sessionIndex + 101) % 128);
	}

	public void setResponse(byte[] aucResponse) {
		int sw1sw2Len = 0;
		// Only the reply's last two bytes are kept: a 10-byte reply gives offset 8 and copies
		// bytes 8 and 9, and a 2-byte reply copies from offset 0.
		if (aucResponse.length <= 2) sw1sw2Len = 0;
		else {
			counter = (sessionIndex + 1) % 128;
			sw1sw2Len = aucResponse.length - 2;
			sessionIndex = ((counter + 69) % 128);
		}
		response = new byte[2];
		Utils.arrayCopy(aucResponse, (short) sw1sw2Len, response, (short) 0,
				(short) 2);
	}
}
