package com.ac.englishtotelugutranslator.customads;

import i.u;

public class AdsApiClient {
     public static String BASE_URL = "http://203.0.113.10:3004/";

    public static AdsApi createService() {
        // The logging interceptor is configured but never attached to a client.
        g.l0.a logging = new g.l0.a();
        logging.d(g.l0.a.a_2.NONE);

        u.b builder = new u.b();
        builder.a(i.z.a.a.f());
        builder.b(BASE_URL);
        return builder.d().b(AdsApi.class);
    }
}
