/*
 * Builds a JSON POST connection for a URL and reads a connection's full response into a
 * StringBuilder; setDoOutput(true) allows a request body to be written first.
 */
package com.renritro.drbashiraahmadi;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class Commonurl {
    public HttpURLConnection getconnection(URL url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        return connection;
    }

    public StringBuilder getbuileder(HttpURLConnection connection) throws Exception {
        // The "\\A" delimiter matches only the start of input, so next() returns the whole body as
        // one token; an empty body throws, and so does getInputStream for error statuses.
        return new StringBuilder(new Scanner(connection.getInputStream()).useDelimiter("\\A").next());
    }
}
