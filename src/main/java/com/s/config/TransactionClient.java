/*
 * Runs one contactless card transaction through VACThinClient and leaves its outcome in the shared
 * SessionData. transact clears the session, builds a Transaction from the entries in TagStore and
 * gives the thin client a SessionEmvReader. That reader forwards each command to the current
 * CardReader and records it in the session. After startTransaction returns, the CVM result and one
 * stored tag are added to the transaction's results. These are filed into the session with the
 * mapped final status; any exception marks the session ABORTED.
 */
package com.s.config;

import android.app.Activity;
import android.content.Context;
import android.util.ArrayMap;

import com.visa.vac.tc.VACThinClient;
import com.visa.vac.tc.emvconverter.EmvReader;
import com.visa.vac.tc.emvconverter.Transaction;
import com.visa.vac.tc.emvconverter.Utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class TransactionClient {
	/**
	 * Set to 9 by initData in the static block, which runs after this initializer.
	 */
	public static int NONE = 0;

	private static byte[] data;
	private static int counter;
	private static int state;


	static {
		initData();
		counter = (false ? 1 : 0);
		state = 1;

	}

	private static SessionData session;

	/**
	 * Set at the start of transact; SessionEmvReader delegates card presence and every command
	 * exchange to it, so it must be set before startTransaction.
	 */
	private CardReader reader;

	private static Context appContext = null;

	private static TransactionClient instance = null;

	/**
	 * Maps the transaction's finalStatus text to TransactionStatus; a name not listed, or null,
	 * yields null, which setStatus then stores.
	 */
	private static HashMap<String, TransactionStatus> statusMap = new HashMap<String, TransactionStatus>() {
		{
			put("COMPLETED", TransactionStatus.COMPLETED);
			put("TERMINATED", TransactionStatus.ABORTED);
			put("DECLINED", TransactionStatus.DECLINED);
			put("TRYAGAIN", TransactionStatus.SELECTAGAIN);
			put("TRYNEXT", TransactionStatus.TRYNEXT);
		}
	};

	/**
	 * Maps transaction.cvm to a CvmResult; a name not listed gives null, the code() call in
	 * transact then throws, and its catch turns that into ABORTED.
	 */
	private static HashMap<String, CvmResult> cvmMap = new HashMap<String, CvmResult>() {
		{
			put("CVMNotRequired", CvmResult.CVM_NOT_REQUIRED);
			put("CVMSignature", CvmResult.SIGNATURE);
			put("CVMOnlinePIN", CvmResult.ONLINE_PIN);
			put("CVMDeclined", CvmResult.CVM_DECLINED);
		}
	};

	static {
		state = (counter + 113) % 128;
	}

	/**
	 * Card adapter given to the thin client: it reports interface 1 for both interface queries,
	 * accepts start, and does nothing to the card on cancel or stop.
	 */
	final class SessionEmvReader extends EmvReader {
		private static int state = 1;
		private static int counter;

		@Override
		public void updateActivity(Activity currentActivity) {
			int k = (counter + 101) % 128;
			state = k;
			if (k % 2 == 0) throw null;
			return;
		}

		@Override
		public int getActiveInterface() {
			int k = (counter + 53) % 128;
			state = k;
			if (k % 2 == 0) throw new ArithmeticException();
			return 1;
		}

		@Override
		public int getInterfaceType() {
			counter = (state + 15) % 128;
			int k = counter + 13;
			state = k % 128;
			if (k % 2 == 0) throw new ArithmeticException();
			return 1;
		}

		@Override
		public boolean isCardPresent() {
			counter = (state + 107) % 128;
			boolean bl = reader.isCardPresent();
			counter = (state + 29) % 128;
			if (counter % 2 != 0) throw null;
			return bl;
		}

		@Override
		public boolean start() {
			state = (counter + 83) % 128;
			counter = (state + 53) % 128;
			return true;
		}

		@Override
		public byte[] sendAndReceive(byte[] command) throws Exception {
			counter = (state + 111) % 128;
			session.request = new byte[command.length];
			SessionData.sessionIndex = (SessionData.counter + 83) % 128;
			Utils.arrayCopy(command, (short) 0, session.request, (short) 0, (short) command.length);
			SessionData.sessionIndex = (SessionData.counter + 63) % 128;
			if (SessionData.sessionIndex % 2 != 0) {
				throw new ArithmeticException();
			}
			// The full reply goes back to the thin client; the session keeps only its last two
			// bytes via setResponse.
			byte[] response = reader.transceive(command);
			session.setResponse(response);
			counter = (state + 35) % 128;
			return response;
		}

		@Override
		public void sendCancel() {
			state = (counter + 31) % 128;
		}

		@Override
		public void stop() {
			state = (counter + 59) % 128;
		}
	}

	/**
	 * Passed to startTransaction; transact reads the outcome from the Transaction object after
	 * that call returns, not from these callbacks.
	 */
	final class Callback implements VACThinClient.TransactionCallback {
		private static int counter;
		private static int state = 1;

		@Override
		public void onComplete(int i, Transaction transaction) {
			int k = (counter + 49) % 128;
			state = k;
			if (k % 2 == 0) {
				throw new ArithmeticException();
			}
		}

		@Override
		public void onFailure(int i, Transaction transaction) {
			counter = (state + 51) % 128;
			if (counter % 2 != 0) {
				throw null;
			}
		}

		@Override
		public void onCVM(int i, Transaction transaction) {
			counter = (state + 107) % 128;
		}

		@Override
		public void onProgress(int i, Transaction transaction) {
			int k = (counter + 5) % 128;
			state = k;
			if (k % 2 == 0) {
				throw new ArithmeticException();
			}
		}
	}

	private TransactionClient(Context context) {
		appContext = context;
		try {
			VACThinClient.getInstance().init(context, "", "", null);
			Map<String, Object> config = new HashMap<>();
			config.put(Utils.shortToString((short) -8446), ByteConfig.value());
		} catch (Exception e) {
			invokeOnThrowable(e);
		}
	}

	/**
	 * Only the first caller's context is used; later calls return the existing client and ignore
	 * their argument.
	 */
	public static TransactionClient getInstance(Context contextAndroid) {
		state = (counter + 49) % 128;
		if (instance == null) {
			instance = new TransactionClient(contextAndroid);
			counter = (state + 113) % 128;
		}
		return instance;
	}

	public SessionData transact(CardReader txn) {
		reader = txn;
		HashMap<String, byte[]> tags = TagStore.getInstance().getValues();
		session = SessionData.getInstance();
		int i = SessionData.sessionIndex + 115;
		SessionData.counter = i % 128;
		if (i % 2 == 0) {
			session.tags.clear();
			session.excludedValues.clear();
			session.request = null;
			session.response = null;
			throw null;
		}
		// The session is a shared singleton, so the previous run's results and buffers are cleared
		// before this one starts.
		session.tags.clear();
		session.excludedValues.clear();
		session.request = null;
		session.response = null;
		Transaction transaction;
		try {
			transaction = new Transaction();
			transaction.amount = Utils.getHexString((byte[]) tags.get(Utils.shortToString((short) -24830)));
			transaction.transactionType = resolveTransactionType(tags);
			transaction.emvReader = new SessionEmvReader();
			// When the store lacks this key, a six-byte default of 0x99 bytes is put into the
			// TagStore map itself, so it stays there for later runs.
			if (tags.get(Utils.shortToString((short) -8447)) == null) {
				counter = (state + 77) % 128;
				tags.put(Utils.shortToString((short) -8447), new byte[]{(byte) 0x99, (byte) 0x99, (byte) 0x99, (byte) 0x99, (byte) 0x99,
						(byte) 0x99});
			}

			ArrayMap<String, byte[]> tagMap = new ArrayMap<>();
			Iterator<Map.Entry<String, byte[]>> entries = tags.entrySet().iterator();
			counter = (state + 47) % 128;
			while (entries.hasNext()) {
				state = ((counter + 113) % 128);
				Map.Entry<String, byte[]> entry = entries.next();
				tagMap.put(entry.getKey(), entry.getValue());
			}
			VACThinClient.getInstance().startTransaction(appContext, transaction, new Callback(), tagMap);
			String cvmKey = null;
			cvmKey = Utils.shortToString((short) -8445);
			byte[] cvmResult = null;
			String type = transaction.cvm;
			// With no cvm set, cvmResult stays null and a null value is still put under cvmKey.
			if (type != null) {
				cvmResult = Utils
						.toTlv(cvmKey, new byte[]{cvmMap.get(type).code()});
				state = ((counter + 39) % 128);
			}

			transaction.resultTlv.put(cvmKey, cvmResult);
			String aid = Utils.shortToString((short) -8447);
			// Reads the same key from TagStore, which holds the 0x99 default when the input
			// supplied none.
			transaction.resultTlv.put(aid, TagStore.getInstance().getValues().get(aid));
			// Both keys added above are in SessionData's excludedKeys list, so putEntries files
			// them under excludedValues rather than tags.
			session.putEntries(transaction.resultTlv);
			session.setStatus(statusMap.get(transaction.finalStatus));
		} catch (Exception e) {
			// Any exception inside the block marks the session ABORTED before being handed to
			// invokeOnThrowable.
			session = SessionData.getInstance();
			session.setStatus(TransactionStatus.ABORTED);
			invokeOnThrowable(e);
		}
		VACThinClient.getInstance().clearInternalData();
		return session;
	}

	// Calls the decoded no-argument Throwable method on the given exception by reflection
	private static void invokeOnThrowable(Exception e) {
		try {
			Object[] methodName = new Object[1];
			decodeMemberName(methodName);
			Throwable.class.getMethod((String) methodName[0]).invoke(e);
		} catch (Throwable failure) {
			// A failure of the reflective call is rethrown unchecked: the cause of an error
			// wrapped by the invocation, or the failure itself when it has no cause.
			Throwable cause = failure.getCause();
			if (cause != null) {
				throw sneakyThrow(cause);
			}
			throw sneakyThrow(failure);
		}
	}

	/**
	 * Reads the type entry under one key, then retries with its leading zero trimmed; a first byte
	 * of 0 gives "Payment", 32 gives "Refund", and any other byte, an empty array or a missing
	 * entry gives null. Example: {0x20, 0x00} yields "Refund".
	 */
	private static String resolveTransactionType(HashMap<String, byte[]> map) {
		byte[] typeBytes = map.get(Utils.shortToString((short) 156));
		if (typeBytes == null) {
			typeBytes = map.get(Utils.trimLeadingZero(Utils.shortToString((short) 156)));
		}
		String value = null;
		if (typeBytes != null) {
			int i = counter;
			int next = i + 97;
			state = next % 128;
			if (next % 2 == 0) {
				throw null;
			}
			if (typeBytes.length > 0) {
				byte type = typeBytes[0];
				if (type != 0) {
					if (type == 32) {
						value = "Refund";
					}
				} else {
					state = (i + 91) % 128;
					value = "Payment";
				}
			}
		}
		return value;
	}

	static void initData() {
		data = new byte[]{};
		NONE = 9;
	}

	// Decodes a member name of Throwable from the lookup data
	private static void decodeMemberName(Object[] objArr) {
		byte[] source = data;
		byte[] decoded = new byte[15];
		int position = 4;
		int value = 112;
		int index;
		if (source == null) {
			index = 0;
			value -= 14;
			position++;
		} else {
			index = 0;
		}
		while (true) {
			// Fills 15 bytes: the first is the starting value, and each later one is the previous
			// minus the next source byte.
			decoded[index] = (byte) value;
			if (index == 14) {
				objArr[0] = new String(decoded, 0);
				return;
			}
			index++;
			value -= source[position];
			position++;
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
