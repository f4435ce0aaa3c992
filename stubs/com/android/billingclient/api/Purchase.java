// Stand-in for Google Play Billing's Purchase: the signed JSON, its signature and the parsed JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    /** The signed JSON text. */
    public final String a;
    /** The Base64 signature of {@link #a}. */
    public final String b;
    /** {@link #a} parsed. */
    public final JSONObject c;

    public Purchase(String json, String signature) throws JSONException {
        a = json;
        b = signature;
        c = new JSONObject(json);
    }
}
