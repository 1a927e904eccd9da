package com.fenvevo.merchant.reader.identitylib.network.rpcActions;

import org.json.JSONObject;

/** Ends the session of the access token that the request carries. */
public class rpcActionLogout {
    public String getMethod() {
        return "logout";
    }

    public JSONObject getParams() {
        return new JSONObject();
    }
}
