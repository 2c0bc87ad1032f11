package com.weltenor.kemiBear.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weltenor.kemiBear.AppTestCase;
import com.loopj.android.http.RequestParams;

import backend.Backend;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The HTTP path as the app joins it: HttpGetDate → HttpClientTool → HttpUtil → the backend. */
public class HttpGetDateTest extends AppTestCase {

    private int code = -1;
    private String body;

    private HttpGetDate.OnHttpDataListener listener(final String id) {
        return new HttpGetDate.OnHttpDataListener() {
            @Override
            public void getHttpData(int httpCode, Object obj, String requestId) {
                if (requestId.equals(id)) {
                    code = httpCode;
                    body = obj.toString();
                }
            }
        };
    }

    @Test
    public void getSendsTheTokenAndReturnsTheAnswer() throws Exception {
        HttpGetDate.getInstance().tokenStatus(RuntimeEnvironment.getApplication(), null, "no-such-token", "get",
                new RequestParams(), listener("tokenStatus"), "tokenStatus");
        waitFor(() -> code != -1);
        assertEquals(0, code);
        assertTrue(body, body.contains("\"code\":\"0\""));
    }

    @Test
    public void postReturnsTheAnswer() throws Exception {
        HttpGetDate.getInstance().selectVersion(RuntimeEnvironment.getApplication(), "", null, "post",
                new RequestParams(), listener("selectVersion"), "selectVersion");
        waitFor(() -> code != -1);
        assertEquals(0, code);
        assertTrue(body, body.contains("versionCode"));
    }

    @Test
    public void serverDownGivesServerError() throws Exception {
        backend.stop();
        try {
            HttpGetDate.getInstance().tokenStatus(RuntimeEnvironment.getApplication(), null, "", "get",
                    new RequestParams(), listener("tokenStatus"), "tokenStatus");
            waitFor(() -> code != -1);
            assertEquals(HttpGetDate.HTTP_CODE_SERVERERROR, code);
        } finally {
            backend = Backend.start();
        }
    }
}
