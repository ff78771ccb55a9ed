package com.cyterel.efoto.efoto;

public interface ApiUrls {

    /**
     * The two literals never match, so each constant always takes the second URL.
     */
    String USER_SERVICE_URL =
        "real".equals("mock") ?
            "https://gm.it.app.example/term/user-service" :
            "https://gm.app.example/term/user-service";

    String USER_PRIVACY_URL =
        "real".equals("mock") ?
            "https://gm.it.app.example/term/user-privacy" :
            "https://gm.app.example/term/user-privacy";
}
