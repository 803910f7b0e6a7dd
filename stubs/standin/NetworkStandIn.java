package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Network stand-in: the remote servers the app calls (android.quran.com, the font, audio and
 * plugin-icon hosts...) cannot be reached here. stubs/hosts points their names at 127.0.0.1
 * (-Djdk.net.hosts.file) and this server answers on loopback ports 80 and 443 with the files of
 * a folder: a request for https://host/a/b?q is served from folder/host/a/b. A missing file is
 * a 404. HTTPS uses the key store beside the trust store (target/standin.p12), made at build time by tools/aapt.py for the names in
 * stubs/hosts and trusted by the test JVM.
 */
public final class NetworkStandIn {

    private final HttpServer http;
    private final HttpsServer https;

    public NetworkStandIn(File folder) throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
        https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
        KeyStore keys = KeyStore.getInstance("PKCS12");
        char[] password = "standin".toCharArray();
        try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore").replace("-trust", ""))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        http.createContext("/", exchange -> serve(folder, exchange));
        https.createContext("/", exchange -> serve(folder, exchange));
        http.start();
        https.start();
    }

    private static void serve(File folder, HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
        File file = new File(new File(folder, host), exchange.getRequestURI().getPath());
        byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, "HEAD".equals(exchange.getRequestMethod()) ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
    }
}
