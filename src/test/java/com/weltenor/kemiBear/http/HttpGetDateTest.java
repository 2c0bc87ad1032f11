package com.weltenor.kemiBear.http;

import static org.junit.Assert.assertEquals;

import com.weltenor.kemiBear.AppTestCase;
import com.loopj.android.http.RequestParams;

import backend.Backend;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The HTTP path's error branch: HttpGetDate → HttpClientTool → HttpUtil with the backend down. */
public class HttpGetDateTest extends AppTestCase {

    private int code = -1;

    @Test
    public void serverDownGivesServerError() throws Exception {
        backend.stop();
        try {
            HttpGetDate.getInstance().tokenStatus(RuntimeEnvironment.getApplication(), null, "", "get", new RequestParams(),
                    (httpCode, obj, requestId) -> code = httpCode, "tokenStatus");
            waitFor(() -> code != -1);
            assertEquals(HttpGetDate.HTTP_CODE_SERVERERROR, code);
        } finally {
            backend = Backend.start();
        }
    }

    @Test
    public void postToServerDownGivesServerError() throws Exception {
        backend.stop();
        try {
            HttpGetDate.getInstance().tokenStatus(RuntimeEnvironment.getApplication(), null, "", "post", new RequestParams(),
                    (httpCode, obj, requestId) -> code = httpCode, "tokenStatus");
            waitFor(() -> code != -1);
            assertEquals(HttpGetDate.HTTP_CODE_SERVERERROR, code);
        } finally {
            backend = Backend.start();
        }
    }
}
