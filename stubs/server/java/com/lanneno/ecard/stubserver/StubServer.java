// Stand-in for the portal servers (service.example, portal.example, gov-service.example) and the courier query
// (www.kuaidi100.com), not reachable here: serves them on 127.0.0.1:80 (http) and :443 (https, stubs/server/stub.p12).
package com.lanneno.ecard.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Every host name shares one pair of listeners and one handler, so the stub tells requests apart
 * only by path and never reads the Host header, whereas the real services are separate sites; it
 * also answers from a StubApi state rebuilt from data.json on each start() call, even while the
 * listeners stay up, so unlike the live services nothing persists past that call.
 */
public class StubServer {
    static final String DIR = "stubs/server/";
    /** The loopback address that the hosts file maps the names to. */
    static final String ADDRESS = System.getProperty("stub.address", "127.0.0.1");
    private static HttpServer sHttp;
    private static HttpsServer sHttps;
    private static volatile StubApi sApi;

    /** Starts both listeners once per JVM; every call starts from the state in data.json. */
    public static synchronized void start() {
        try {
            sApi = new StubApi(DIR + "data.json");
            if (sHttp != null) return;
            HttpHandler handler = new HttpHandler() {
                @Override
                public void handle(HttpExchange ex) throws IOException {
                    serve(sApi, ex);
                }
            };
            KeyStore ks = KeyStore.getInstance("PKCS12");
            char[] pw = "changeit".toCharArray();
            try (InputStream in = new FileInputStream(DIR + "stub.p12")) {
                ks.load(in, pw);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pw);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpServer http = HttpServer.create(new InetSocketAddress(ADDRESS, 80), 0);
            HttpsServer https = HttpsServer.create(new InetSocketAddress(ADDRESS, 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            http.createContext("/", handler);
            https.createContext("/", handler);
            http.start();
            https.start();
            sHttp = http;
            sHttps = https;
        } catch (Exception e) {
            throw new IllegalStateException("stub server failed to start", e);
        }
    }

    public static synchronized void stop() {
        if (sHttp == null) return;
        sHttp.stop(0);
        sHttps.stop(0);
        sHttp = null;
        sHttps = null;
    }

    public static void main(String[] args) {
        start();
        System.out.println("stub server on 127.0.0.1:80 and :443");
    }

    private static void serve(StubApi api, HttpExchange ex) throws IOException {
        StubApi.Reply reply;
        try {
            Request req = new Request();
            req.path = ex.getRequestURI().getPath();
            parseQuery(ex.getRequestURI().getRawQuery(), req.params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                parseMultipart(body, type, req);
            } else if (body.length > 0) {
                parseQuery(new String(body, StandardCharsets.UTF_8), req.params);
            }
            synchronized (api) {
                reply = api.handle(req);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = new StubApi.Reply(500, "text/plain;charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        OutputStream out = ex.getResponseBody();
        out.write(reply.body);
        out.close();
    }

    /** A request reduced to its path, its text fields (query, form or multipart) and its files. */
    static class Request {
        String path;
        Map<String, String> params = new HashMap<>();
        List<FilePart> files = new ArrayList<>();
    }

    static class FilePart {
        byte[] data;
    }

    static void parseQuery(String q, Map<String, String> into) throws IOException {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** Splits a multipart/form-data body on its boundary; parts with a filename become files. */
    static void parseMultipart(byte[] body, String type, Request req) {
        String b = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        int semi = b.indexOf(';');
        if (semi >= 0) b = b.substring(0, semi);
        byte[] delim = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2; // CRLF before the next boundary
            byte[] data = new byte[Math.max(0, dataEnd - headEnd - 4)];
            System.arraycopy(body, headEnd + 4, data, 0, data.length);
            String name = attr(head, "name"), file = attr(head, "filename");
            if (file != null) {
                FilePart f = new FilePart();
                f.data = data;
                req.files.add(f);
            } else if (name != null) {
                req.params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        String k = " " + key + "=\"", k2 = ";" + key + "=\"";
        int i = head.indexOf(k);
        if (i < 0) i = head.indexOf(k2);
        if (i < 0) return null;
        int s = i + k.length();
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] a, byte[] sub, int from) {
        outer:
        for (int i = from; i <= a.length - sub.length; i++) {
            for (int j = 0; j < sub.length; j++) {
                if (a[i + j] != sub[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
