/*
 * Checks on a background thread whether a status endpoint answers with HTTP 200, then reports that
 * true or false result to the listener.
 */
package com.taldera.base.async.tasks;

import android.os.AsyncTask;

import com.taldera.android.sdk.logs.Logger;
import com.taldera.modules.portal.helpers.PortalUrlHelper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

public final class CheckBelteMexConnectionAsyncTask extends AsyncTask<Void, Void, Boolean> {

    public final CheckBelteMexConnectionTaskListener listener;

    public CheckBelteMexConnectionAsyncTask(CheckBelteMexConnectionTaskListener listener) {
        this.listener = listener;
    }

    @Override
    public Boolean doInBackground(Void... voids) {
        // The request URL is whatever PortalUrlHelper.withServerUrl returns for this status path.
        final String requestURL = PortalUrlHelper.withServerUrl("https://status-server.example/deployment-mode-status");

        boolean result = false;

        HttpURLConnection conn = null;
        try {
            Logger.v("Making GET request to %s", requestURL);
            URL url = new URL(requestURL);

            conn = (HttpURLConnection) url.openConnection();
            // Both timeouts are 15 seconds, given in milliseconds (15000), so a stalled server
            // yields false after at most about 15 seconds per phase instead of blocking.
            conn.setReadTimeout((int) TimeUnit.SECONDS.toMillis(15));
            conn.setConnectTimeout((int) TimeUnit.SECONDS.toMillis(15));

            int respCode = conn.getResponseCode();
            Logger.v("HTTP Response: %d", respCode);
            // Only 200 counts as connected; any other code, including other 2xx codes and
            // redirects, yields false.
            result = (respCode == HttpURLConnection.HTTP_OK);
        } catch (UnknownHostException e) {
            // An unresolvable host is logged as a warning, and result keeps its default of false.
            Logger.w(e.getLocalizedMessage());
        } catch (Exception e) {
            Logger.w(e.getLocalizedMessage());
        } finally {
            if (conn != null) {
                // Runs on success and on failure; conn stays null if the URL or the connection
                // could not be created.
                conn.disconnect();
            }
        }

        return result;
    }

    @Override
    public void onPostExecute(Boolean isConected) {
        // The Boolean here comes from a primitive result in doInBackground, so it is never null
        // when unboxed; listener must be non-null.
        listener.onBelteMexConnectionState(isConected);
    }

    public interface CheckBelteMexConnectionTaskListener {
        void onBelteMexConnectionState(boolean isConnected);
    }
}
