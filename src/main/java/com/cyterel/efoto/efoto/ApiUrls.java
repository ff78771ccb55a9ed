package com.cyterel.efoto.efoto;

public interface ApiUrls {

    /**
     * The app's server. The setting "efoto.server" (a system property) replaces it; unset, the
     * app talks to this host.
     */
    String DEFAULT_SERVER_URL = "http://gallery-api.example/";

    /**
     * The two literals never match, so each constant always takes the second URL.
     */
    String USER_SERVICE_URL = onServer(
        "real".equals("mock") ?
            "https://gm.it.app.example/term/user-service" :
            "https://gm.app.example/term/user-service");

    String USER_PRIVACY_URL = onServer(
        "real".equals("mock") ?
            "https://gm.it.app.example/term/user-privacy" :
            "https://gm.app.example/term/user-privacy");

    /** The server setting, ending with "/". */
    static String serverUrl() {
        String url = System.getProperty("efoto.server", DEFAULT_SERVER_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * A URL on one of the app's hosts (API, images, uploads, web pages). Unchanged while the
     * setting is unset; otherwise its scheme, host and port become the setting's, path kept.
     */
    static String onServer(String url) {
        String server = serverUrl();
        if (server.equals(DEFAULT_SERVER_URL)) {
            return url;
        }
        int start = url.indexOf("://") + 3;
        int slash = url.indexOf('/', start);
        return server + (slash < 0 ? "" : url.substring(slash + 1));
    }
}
