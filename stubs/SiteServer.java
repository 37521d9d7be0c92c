/*
 * Stand-in for the football sites that the app fetches (www.livescore.bz, www.theguardian.com,
 * www.90min.in), which these machines can't reach. A plain JDK web server on 127.0.0.1, HTTPS on
 * port 443 and HTTP on port 80, that serves the folder named on its command line by host and path:
 * <folder>/<host>/<path>, or that folder's index.html when the path is a folder; 404 for anything
 * else. Its certificate, site.p12 beside the folder, is self-signed for the three hosts; trust.p12
 * holds it for the tests' JVM, and the hosts file points the host names here. Made with keytool:
 *   keytool -genkeypair -alias sites -keyalg RSA -validity 36500 -dname CN=www.theguardian.com
 *     -ext SAN=dns:www.livescore.bz,dns:www.theguardian.com,dns:www.90min.in,dns:localhost
 *     -keystore site.p12 -storepass stubpass
 *   then -exportcert of it, and -importcert into trust.p12.
 * Run: java stubs/SiteServer.java stubs/sites
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class SiteServer {

    static final char[] PASSWORD = "stubpass".toCharArray();

    public static void main(String[] args) throws Exception {
        Path root = Path.of(args[0]).toAbsolutePath().normalize();
        InetAddress loopback = InetAddress.getByName("127.0.0.1");

        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(root.resolveSibling("site.p12"))) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);

        HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
        for (HttpServer server : new HttpServer[] {https, http}) {
            server.createContext("/", exchange -> serve(root, exchange));
            server.start();
        }
        System.out.println("SiteServer: serving " + root + " on 127.0.0.1:443 and :80");
    }

    static void serve(Path root, HttpExchange exchange) throws IOException {
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        Path file = root.resolve(host + exchange.getRequestURI().getPath()).normalize();
        if (Files.isDirectory(file)) {
            file = file.resolve("index.html");
        }
        try (OutputStream out = exchange.getResponseBody()) {
            if (!file.startsWith(root) || !Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] body = Files.readAllBytes(file);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            out.write(body);
        }
    }
}
