/*
 * Exercises the request path HttpGetDate takes to the test backend. With the backend stopped, a
 * get or a post through tokenStatus must reach the callback with HTTP_CODE_SERVERERROR. An upload
 * of a 4096-byte temp file must succeed while the progress listener sees the bytes written.
 */
package com.weltenor.kemiBear.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weltenor.kemiBear.AppTestCase;
import com.loopj.android.http.RequestParams;

import backend.Backend;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The HTTP path: HttpGetDate → HttpClientTool → HttpUtil, with the backend down and uploading. */
public class HttpGetDateTest extends AppTestCase {

    /**
     * Set by each callback; -1 means no answer yet, which is the condition waitFor polls.
     */
    private int code = -1;

    @Test
    public void serverDownGivesServerError() throws Exception {
        assertServerErrorWhileDown("get");
    }

    @Test
    public void postToServerDownGivesServerError() throws Exception {
        assertServerErrorWhileDown("post");
    }

    private void assertServerErrorWhileDown(String httpMethod) throws Exception {
        backend.stop();
        try {
            HttpGetDate.getInstance().tokenStatus(RuntimeEnvironment.getApplication(), null, "", httpMethod, new RequestParams(),
                    (httpCode, obj, requestId) -> code = httpCode, "tokenStatus");
            waitFor(() -> code != -1);
            assertEquals(HttpGetDate.HTTP_CODE_SERVERERROR, code);
        } finally {
            // Restarted in finally, so a failed assertion still leaves a backend running for the
            // tests that follow.
            backend = Backend.start();
        }
    }

    @Test
    public void uploadReportsProgress() throws Exception {
        File file = File.createTempFile("avatar", ".png");
        Files.write(file.toPath(), new byte[4096]);
        RequestParams params = new RequestParams();
        params.put("file", file);
        final long[] written = {0};
        HttpGetDate.getInstance().getonProgress((bytesWritten, totalSize, method) -> written[0] = Math.max(written[0], bytesWritten));
        try {
            HttpGetDate.getInstance().uploadeimg(RuntimeEnvironment.getApplication(), "", null, "post", params,
                    (httpCode, obj, requestId) -> code = httpCode, "uploadeimg");
            waitFor(() -> code != -1);
            assertEquals(HttpGetDate.HTTP_CODE_SUCCESSFUL, code);
            // More than the file's 4096 bytes, since the multipart body also carries part headers
            // and boundaries around it.
            assertTrue(written[0] > 4096);
        } finally {
            // The listener lives on the HttpGetDate singleton, so it is cleared here for later
            // tests.
            HttpGetDate.getInstance().getonProgress(null);
        }
    }
}
