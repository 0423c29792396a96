/*
 * Builds HTTP requests to the running webhook service under /webhooks on the loopback address,
 * adding Basic credentials when a user is given. send is the one method that reaches the network;
 * get and form only shape a body and content type before calling it.
 */
package com.fentalix.webhooks.impl;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Calls the started service over HTTP as a signed-in user.
 */
class Client {
    private final HttpClient http = HttpClient.newHttpClient();
    private final String base;
    private final String credentials;

    Client(WebhookApplication application, String user, String password) {
        this.base = "http://127.0.0.1:" + application.getPort() + "/webhooks";
        // A null user leaves credentials null, which makes send omit the Authorization header
        // entirely, as the 401 tests need.
        this.credentials = user == null ? null : "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes());
    }

    /**
     * Form-encodes an IRI so it fits one path segment, e.g. urn:test:none becomes
     * urn%3Atest%3Anone.
     */
    static String encode(String iri) {
        return URLEncoder.encode(iri, StandardCharsets.UTF_8);
    }

    HttpResponse<String> send(String method, String path, String contentType, byte[] body) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(base + path))
                .method(method, HttpRequest.BodyPublishers.ofByteArray(body));
        if (credentials != null) {
            request.header("Authorization", credentials);
        }
        if (contentType != null) {
            request.header("Content-Type", contentType);
        }
        return http.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    HttpResponse<String> get(String path) throws Exception {
        return send("GET", path, null, new byte[0]);
    }

    /**
     * Sends a multipart form; the parts are name and value pairs, a name "file:NAME" sends the value as a
     * file called NAME.
     */
    HttpResponse<String> form(String method, String path, String... parts) throws Exception {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // Parts must come in name and value pairs; an odd count makes parts[i + 1] run past the
        // end of the array.
        for (int i = 0; i < parts.length; i += 2) {
            // file:config.ttl yields name="file"; filename="config.ttl", so every file part is
            // sent under the field name file.
            String disposition = parts[i].startsWith("file:")
                    ? "name=\"file\"; filename=\"" + parts[i].substring(5) + "\"" : "name=\"" + parts[i] + "\"";
            body.writeBytes(("--XX\r\nContent-Disposition: form-data; " + disposition + "\r\n\r\n" + parts[i + 1]
                    + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
        // The closing delimiter ends the body; e.g. form("POST", "", "title", "T") sends one title
        // part and then --XX--.
        body.writeBytes("--XX--\r\n".getBytes(StandardCharsets.UTF_8));
        return send(method, path, "multipart/form-data; boundary=XX", body.toByteArray());
    }
}
