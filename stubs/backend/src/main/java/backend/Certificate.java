/*
 * Stand-in for the app's backend, which can't be had here: the stand-in server's self-signed certificate for
 * 127.0.0.1/localhost, made at start with the JDK's keytool, and a trust store that lets a client (the stand-in
 * device) accept it.
 */
package backend;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.List;
import java.util.UUID;

final class Certificate {
    private final Path dir;
    private final char[] password;
    private final KeyStore keyStore;

    private Certificate(Path dir, char[] password, KeyStore keyStore) {
        this.dir = dir;
        this.password = password;
        this.keyStore = keyStore;
    }

    static Certificate create(Path dir) throws Exception {
        String password = UUID.randomUUID().toString();
        Path store = dir.resolve("server.p12");
        String keytool = Path.of(System.getProperty("java.home"), "bin", "keytool").toString();
        Process process = new ProcessBuilder(List.of(
                keytool, "-genkeypair", "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
                "-dname", "CN=127.0.0.1, O=Backend stand-in",
                "-ext", "SAN=ip:127.0.0.1,dns:localhost",
                "-keystore", store.toString(), "-storetype", "PKCS12",
                "-storepass", password, "-keypass", password))
                .redirectErrorStream(true)
                .start();
        String output = new String(process.getInputStream().readAllBytes());
        if (process.waitFor() != 0) {
            throw new IllegalStateException("keytool failed: " + output);
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(store)) {
            keyStore.load(in, password.toCharArray());
        }
        return new Certificate(dir, password.toCharArray(), keyStore);
    }

    /** The server side of TLS, from the JDK's own provider. */
    SSLContext serverContext() throws Exception {
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(kmf.getKeyManagers(), null, new SecureRandom());
        return context;
    }

    /** The trust store password (also the key store's; both are throwaway files). */
    String password() {
        return new String(password);
    }

    /**
     * Writes a trust store (PKCS12) that holds only this certificate; a client JVM that takes it as its
     * javax.net.ssl.trustStore trusts the stand-in server and no other host.
     */
    Path writeTrustStore() throws Exception {
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("backend", keyStore.getCertificate("backend"));
        Path trustFile = dir.resolve("trust.p12");
        try (OutputStream out = Files.newOutputStream(trustFile)) {
            trust.store(out, password);
        }
        return trustFile;
    }
}
