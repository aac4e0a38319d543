/*
 * Sends a JSON body by POST-style write to a given URL on a background thread while a progress
 * dialog shows a caller-supplied message, then passes the parsed JSON reply to the callback given
 * to the constructor. The constructor starts the task at once, so building an instance is what
 * sends the request. The request body and the reply share the jsonObject field, and the reply
 * overwrites it only on HTTP 200.
 */
package com.renritro.drbashiraahmadi;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class webservicecallapi {
    Context context;
    deligate d;
    URL url;
    JSONObject jsonObject;
    ProgressDialog progressDialog;
    String lid;
    String messsage;

    public webservicecallapi(Context context, deligate d, URL url, JSONObject jsonObject, String mess) {
        this.context = context;
        this.d = d;
        this.url = url;
        this.jsonObject = jsonObject;
        this.messsage = mess;
        // AsyncTask requires execute to be called on the UI thread, so this constructor must run
        // there too; onPreExecute then builds the dialog on that thread.
        MyWS myWS = new MyWS();
        myWS.execute();
    }

    public class MyWS extends AsyncTask<Object, Object, JSONObject> {
        String msg = "";

        @Override
        protected JSONObject doInBackground(Object... params) {
            int responseCode = 0;
            try {
                Commonurl cw = new Commonurl();
                HttpURLConnection httpURLConnection = cw.getconnection(url);
                DataOutputStream wr = new DataOutputStream(
                        httpURLConnection.getOutputStream());
                wr.write(jsonObject.toString().getBytes());
                wr.close();
                responseCode = httpURLConnection.getResponseCode();
                // Any other status leaves jsonObject holding the request body, which the return
                // below turns into null.
                if (responseCode == 200) {
                    StringBuilder stringBuilder = cw.getbuileder(httpURLConnection);
                    jsonObject = new JSONObject(stringBuilder.toString());
                }
                httpURLConnection.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            // On any failure the delegate receives null.
            return responseCode == 200 ? jsonObject : null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(context, 0);
            progressDialog.setTitle("Sample Clinic");
            progressDialog.setMessage(messsage);
            progressDialog.setIcon(R.drawable.logo);
            progressDialog.show();

        }

        @Override
        protected void onPostExecute(final JSONObject response) {
            super.onPostExecute(response);
            // The dialog is dismissed before the callback runs, whether the result is a reply or
            // null.
            progressDialog.dismiss();
            d.responseget(response);
        }
    }
}
