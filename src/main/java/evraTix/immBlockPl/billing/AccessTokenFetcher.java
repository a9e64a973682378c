/*
 * Turns a service-account credentials JSON into an OAuth2 access token and hands the token value
 * to a callback when run. The credentials are scoped with a decoded scope string, refreshed, and
 * the resulting token is passed to onSuccess; an IOException is logged and its message goes to
 * onError instead.
 */
package evraTix.immBlockPl.billing;

import crypto.StringDecoder;

import com.google.auth.oauth2.AccessToken;
import com.google.auth.oauth2.GoogleCredentials;
import com.google.auth.oauth2.OAuth2Credentials;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import evraTix.immBlockPl.crypto.Logger;

class AccessTokenFetcher implements Runnable {
	final BillingCallback callback;
    final String credentialsJson;
    final BillingManager billingManager;

    AccessTokenFetcher(BillingManager billingManager, String credentialsJson, BillingCallback callback) {
        this.billingManager = billingManager;
        this.credentialsJson = credentialsJson;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // getBytes uses the platform default charset, so non-ASCII content in the JSON depends
            // on the device encoding.
            OAuth2Credentials credentials = GoogleCredentials.fromStream(new ByteArrayInputStream(credentialsJson.getBytes())).createScoped(StringDecoder.decodeKeyFirst((byte) -80, new byte[]{}, new byte[]{}));
            credentials.refreshIfExpired();
            // refreshAccessToken asks for a new token even when refreshIfExpired found the current
            // one still valid.
            AccessToken accessToken = credentials.refreshAccessToken();
            callback.onSuccess(accessToken.getTokenValue());
        } catch (IOException e) {
            Logger.logError(StringDecoder.decodeKeyFirst((byte) -80, new byte[]{}, new byte[]{}), e.getMessage());
            callback.onError(e.getMessage());
        }
    }
}
