/*
 * Runs an S3-compatible server as a child java process for the tests that use the bucket. start()
 * loads the conf, refuses a port that is already in use, publishes the settings as system
 * properties, launches the server with a fresh store folder, and polls the port until it answers.
 * cliente() depends on those properties, so start() must be called first. A shutdown hook stops
 * the process and deletes the store.
 */
package br.com.norlavik.mainApps;

import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3ClientBuilder;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

/**
 * Starts the S3 stand-in (target/s3proxy.jar with stubs/s3proxy.conf) once per JVM on
 * standin.ip:9443 (the port of stubs/regions.xml), with a temporary store holding the bucket,
 * and stops it at JVM exit. Sets bucketName (kiosk-pedidos unless given), aws.accessKeyId and
 * aws.secretKey (from the conf) as the program's settings.
 */
final class S3Standin {

    static final int PORTA = 9443;
    /**
     * Set only once the port answers, so a failed start leaves it null and the next call tries
     * again.
     */
    private static Process processo;

    private S3Standin() {
    }

    static synchronized void start() throws Exception {
        if (processo != null) {
            return;
        }
        File stubs = new File(System.getProperty("standin.dir", "stubs"));
        File conf = new File(stubs, "s3proxy.conf");
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(conf)) {
            p.load(in);
        }
        String ip = System.getProperty("standin.ip", "127.0.0.1");
        // If the port were already open, the wait loop below would succeed at once against some
        // other server.
        if (aberta(ip)) {
            throw new IllegalStateException("something already listens on " + ip + ":" + PORTA);
        }
        String bucket = System.getProperty("bucketName", "kiosk-pedidos");
        // Written back so that tests read the same bucket name through bucketName, whether it was
        // given or is the default.
        System.setProperty("bucketName", bucket);
        System.setProperty("aws.accessKeyId", p.getProperty("s3proxy.identity"));
        System.setProperty("aws.secretKey", p.getProperty("s3proxy.credential"));
        Path store = Files.createTempDirectory("s3store");
        Files.createDirectories(store.resolve(bucket)); // a folder of the store is a bucket
        File log = new File("target/s3proxy.log");
        Process pr = new ProcessBuilder(
                System.getProperty("java.home") + "/bin/java",
                "-Ds3proxy.secure-endpoint=https://" + ip + ":" + PORTA,
                "-Ds3proxy.keystore-path=" + new File(stubs, "standin.p12").getAbsolutePath(),
                "-Djclouds.filesystem.basedir=" + store,
                "-jar", System.getProperty("s3proxy.jar", "target/s3proxy.jar"),
                "--properties", conf.getAbsolutePath())
                .redirectErrorStream(true).redirectOutput(log).start();
        // Registered before the wait, so the store folder is still deleted at exit even when the
        // start fails.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            pr.destroy();
            try {
                if (!pr.waitFor(10, TimeUnit.SECONDS)) {
                    pr.destroyForcibly();
                }
                try (Stream<Path> s = Files.walk(store)) {
                    // Reverse order puts each file before its folder, since a folder can only be
                    // deleted once it is empty.
                    s.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
                }
            } catch (Exception e) {
                // the JVM is ending
            }
        }));
        // Allows 60 s in all, probing every 200 ms plus up to 500 ms per probe; a process that
        // dies early fails at once.
        long fim = System.currentTimeMillis() + 60000;
        while (!aberta(ip)) {
            if (!pr.isAlive() || System.currentTimeMillis() > fim) {
                pr.destroyForcibly();
                throw new IllegalStateException("s3proxy did not start, see " + log.getAbsolutePath());
            }
            Thread.sleep(200);
        }
        processo = pr;
    }

    /** A client built as the program builds its own (sa-east-1, settings above). */
    static AmazonS3 cliente() {
        return AmazonS3ClientBuilder.standard().withRegion("sa-east-1").build();
    }

    /**
     * Returns true when a TCP connection to the port succeeds within 500 ms; any error, refusal or
     * timeout gives false.
     */
    private static boolean aberta(String ip) {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress(ip, PORTA), 500);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
