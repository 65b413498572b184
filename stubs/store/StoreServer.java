// Stand-in for the app store's web pages, which can't be reached here: an HTTPS server on
// 127.0.0.1:443 that answers /store/apps/details?id=<package> for each package=version pair it is
// given, with the version where the app's selector reads it, and 404 for any other page. The tests
// reach it under the store's host name through -Djdk.net.hosts.file=stubs/store/hosts and a trust
// store made by prep-android.sh (target/store.p12).
// Run: java stubs/store/StoreServer.java <key store> <password> <package>=<version>...
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StoreServer {
    public static void main(String[] args) throws Exception {
        char[] password = args[1].toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(args[0])) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);

        Map<String, String> versions = new HashMap<>();
        for (int i = 2; i < args.length; i++) {
            String[] pair = args[i].split("=", 2);
            versions.put(pair[0], pair[1]);
        }

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/store/apps/details", exchange -> {
            String id = null;
            String query = exchange.getRequestURI().getQuery();
            for (String param : (query == null ? "" : query).split("&")) {
                if (param.startsWith("id=")) {
                    id = param.substring(3);
                }
            }
            String version = versions.get(id);
            byte[] body = (version == null ? "Not found" : "<html><body><div><div></div><div></div><div></div>"
                    + "<div class=\"hAyfc\"><div>Current Version</div><span><div><span>" + version
                    + "</span></div></span></div></div></body></html>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(version == null ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("ready");
    }
}
