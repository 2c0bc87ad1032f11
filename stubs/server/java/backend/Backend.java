/*
 * Stand-in for the app's backend service (the /appapi/ endpoints, the upload service, the H5 pages and
 * the image hosts), written for this project from the app's callers.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The backend stand-in's server (com.sun.net.httpserver), read from http/HttpGetDate, HttpUtil and
 * the screens that read the answers. One HTTP server (port 80) and one HTTPS server (port 443) on
 * 127.0.0.1 answer every host the app calls (stubs/hosts maps them here):
 * app.service.example / app.eduservice.example → the /appapi/ endpoints over HTTPS (see {@link Api}),
 * upload.*.example → /img/uploadFile, h5.eduservice.example → a tiny page, image hosts → PNGs.
 * Settings come from stubs/server/server.properties, data from stubs/server/seed.json.
 */
public class Backend {
    static final File DIR = new File("stubs/server");
    private static Backend running;

    private final Properties settings = new Properties();
    private final Api api;
    private HttpServer server;
    private HttpsServer tls;

    private Backend() throws IOException {
        try (Reader r = new InputStreamReader(new FileInputStream(new File(DIR, "server.properties")), StandardCharsets.UTF_8)) {
            settings.load(r);
        }
        api = new Api(settings.getProperty("desKey", ""));
        reset();
    }

    /** Starts the server once; later calls return the running one. */
    public static synchronized Backend start() {
        if (running != null) return running;
        try {
            Backend b = new Backend();
            String address = b.settings.getProperty("address", "127.0.0.1").trim();
            int port = Integer.parseInt(b.settings.getProperty("port", "80").trim());
            b.server = HttpServer.create(new InetSocketAddress(address, port), 0);
            b.server.createContext("/", b::handle);
            b.server.start();
            b.tls = HttpsServer.create(new InetSocketAddress(address, Integer.parseInt(b.settings.getProperty("tlsPort", "443").trim())), 0);
            b.tls.setHttpsConfigurator(new HttpsConfigurator(b.sslContext()));
            b.tls.createContext("/", b::handle);
            b.tls.start();
            running = b;
            return b;
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in could not start", e);
        }
    }

    public void stop() {
        synchronized (Backend.class) {
            server.stop(0);
            tls.stop(0);
            if (running == this) running = null;
        }
    }

    /**
     * The HTTPS server's key: a self-signed certificate for the app's API hosts, made once with the
     * JDK's keytool (setting keyStore); the tests' JVM trusts it (javax.net.ssl.trustStore in the pom).
     */
    private SSLContext sslContext() throws Exception {
        File store = new File(settings.getProperty("keyStore").trim());
        String pass = settings.getProperty("keyStorePassword").trim();
        if (!store.exists()) {
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=app.service.example", "-ext", "san=dns:app.service.example,dns:app.eduservice.example",
                    "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", pass, "-keypass", pass).inheritIO().start();
            if (keytool.waitFor() != 0) throw new IOException("keytool could not make " + store);
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, pass.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, pass.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    /** Drops all state and loads seed.json again. */
    public void reset() {
        try (Reader r = new InputStreamReader(new FileInputStream(new File(DIR, "seed.json")), StandardCharsets.UTF_8)) {
            api.load(JsonParser.parseReader(r).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("seed.json could not be read", e);
        }
    }

    /** The last SMS code "sent" to this phone, or null. */
    public String smsCode(String phone) {
        return api.smsCode(phone);
    }

    /** What a payment notice from the billing service does: the order (by its number) becomes paid. */
    public void markPaid(String orderNumber) {
        api.markPaid(orderNumber);
    }

    /** What publishing a release does: selectVersion then answers this version. */
    public void publishVersion(String versionCode, String versionName) {
        api.publishVersion(versionCode, versionName);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "").toLowerCase();
            String path = ex.getRequestURI().getPath();
            if (host.startsWith("app.") && path.startsWith("/appapi/")) {
                if (!(ex instanceof HttpsExchange)) {
                    // the API is served over HTTPS only
                    send(ex, 403, "application/json; charset=utf-8", Api.fail("HTTPS only").toString().getBytes(StandardCharsets.UTF_8));
                    return;
                }
                JsonObject in = new JsonObject();
                String query = ex.getRequestURI().getRawQuery();
                if (query != null) {
                    for (String pair : query.split("&")) {
                        if (pair.isEmpty()) continue;
                        int eq = pair.indexOf('=');
                        in.addProperty(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                                eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
                String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
                if (!body.isEmpty()) {
                    JsonElement e = JsonParser.parseString(body);
                    if (e.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) in.add(en.getKey(), en.getValue());
                    }
                }
                String token = ex.getRequestHeaders().getFirst("token");
                JsonObject out = api.call(path.substring("/appapi/".length()), in, token == null ? "" : token.trim());
                if (out == null) {
                    out = Api.fail("接口不存在");
                    send(ex, 404, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
                }
            } else if (host.startsWith("upload.") && path.endsWith("/img/uploadFile")) {
                byte[] file = filePart(readAll(ex.getRequestBody()), ex.getRequestHeaders().getFirst("Content-Type"));
                JsonObject out = new JsonObject();
                if (file == null) {
                    out.addProperty("code", "0");
                    out.addProperty("message", "没有收到图片");
                } else {
                    String name = "upload/" + UUID.randomUUID().toString().replace("-", "") + ".png";
                    api.putUpload(name, file);
                    out.addProperty("code", "1");
                    out.addProperty("message", "http://image.app.example/" + name);
                    out.addProperty("messageResult", name);
                }
                send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
            } else if (host.startsWith("h5.")) {
                send(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>科米熊</title></head>"
                        + "<body><div id=\"app\">科米熊</div></body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (host.startsWith("image") || host.startsWith("upload.")) {
                String name = path.replaceFirst("^/+", "");
                byte[] img = api.upload(name);
                send(ex, 200, "image/png", img != null ? img : png(name));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", Api.fail("服务器错误").toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** The content of the first part of a multipart/form-data body that carries a filename. */
    static byte[] filePart(byte[] body, String contentType) {
        if (contentType == null || !contentType.contains("boundary=")) return null;
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            int next = indexOf(body, delim, start);
            int head = indexOf(body, headEnd, start);
            if (next < 0 || head < 0 || head > next) return null;
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            if (headers.toLowerCase().contains("filename=")) {
                int end = next - 2; // the CRLF before the next delimiter
                byte[] file = new byte[Math.max(0, end - (head + 4))];
                System.arraycopy(body, head + 4, file, 0, file.length);
                return file;
            }
            at = next;
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A small solid PNG whose colour follows the picture's path. */
    static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.95f);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
