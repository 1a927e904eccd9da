package com.fenvevo.merchant.reader.network;

import com.fenvevo.android.logging.Log;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.identitylib.network.rpcActions.rpcActionLogout;
import com.fenvevo.merchant.reader.jsonRpcUtilities.JsonRpcReaderClient;

import org.json.JSONObject;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Posts actions to the reader's JSON-RPC server one after another, off the caller's thread, with
 * the access token held when the action was posted; listeners get each response.
 */
@Singleton
public class rpcReaderManager {
    public interface ResponseListener {
        void onResponse(String method, JSONObject response);
    }

    private final JsonRpcReaderClient client;
    private final IdentityModel identityModel;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final List<ResponseListener> responseListeners = new CopyOnWriteArrayList<>();

    @Inject
    public rpcReaderManager(JsonRpcReaderClient client, IdentityModel identityModel) {
        this.client = client;
        this.identityModel = identityModel;
    }

    public void addResponseListener(ResponseListener listener) {
        responseListeners.add(listener);
    }

    public void clearResponseListeners() {
        responseListeners.clear();
    }

    public void postAction(rpcActionLogout action) {
        final String token = identityModel.getAccessToken();
        executor.execute(() -> {
            try {
                JSONObject response = client.call(action.getMethod(), action.getParams(), token);
                for (ResponseListener listener : responseListeners) {
                    listener.onResponse(action.getMethod(), response);
                }
            } catch (IOException e) {
                Log.w("RPC " + action.getMethod() + " failed: " + e.getMessage());
            }
        });
    }
}
