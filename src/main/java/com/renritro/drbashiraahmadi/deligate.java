/*
 * Callback contract through which a parsed JSON response is delivered.
 */
package com.renritro.drbashiraahmadi;

import org.json.JSONObject;

public interface deligate {
    void responseget(JSONObject response);
}
