package com.pridalia.server;

import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * The stand-in's one port on loopback: a WebSocket upgrade goes on to the socket server of its
 * path (started on first use), every other request to the HTTP server, so that the app reaches
 * both through its one server setting.
 */
class SharedPort implements Closeable {
    private final ServerSocket front;
    private final int httpPort;
    private final Map<String, Supplier<WebSocketServer>> sockets = new LinkedHashMap<>();
    private final Map<String, WebSocketServer> started = new LinkedHashMap<>();

    SharedPort(int port, int httpPort) throws IOException {
        this.front = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        this.httpPort = httpPort;
    }

    int port() {
        return front.getLocalPort();
    }

    /** Upgrades of paths that start with the prefix go to the socket server made on the first one. */
    synchronized void upgrade(String prefix, Supplier<WebSocketServer> socketServer) {
        sockets.put(prefix, socketServer);
    }

    void start() {
        Thread accept = new Thread(() -> {
            while (!front.isClosed()) {
                try {
                    Socket client = front.accept();
                    daemon(() -> forward(client));
                } catch (IOException e) {
                    return;
                }
            }
        }, "stand-in port " + port());
        accept.setDaemon(true);
        accept.start();
    }

    private void forward(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            while (!head.toString(StandardCharsets.ISO_8859_1).contains("\r\n\r\n")) {
                int n = in.read(buffer);
                if (n < 0) {
                    return;
                }
                head.write(buffer, 0, n);
            }
            try (Socket target = new Socket(InetAddress.getLoopbackAddress(), target(head.toString(StandardCharsets.ISO_8859_1)))) {
                target.getOutputStream().write(head.toByteArray());
                daemon(() -> pump(in, target));
                pump(target.getInputStream(), c);
            }
        } catch (IOException e) {
            // the connection ended
        }
    }

    private synchronized int target(String head) {
        String path = head.substring(head.indexOf(' ') + 1).split(" ", 2)[0];
        if (head.toLowerCase().contains("\nupgrade: websocket")) {
            for (Map.Entry<String, Supplier<WebSocketServer>> socket : sockets.entrySet()) {
                if (path.startsWith(socket.getKey())) {
                    return started.computeIfAbsent(socket.getKey(), prefix -> {
                        WebSocketServer made = socket.getValue().get();
                        made.start();
                        return made;
                    }).getPort();
                }
            }
        }
        return httpPort;
    }

    /** Copies until either side ends, then closes the receiving side. */
    private static void pump(InputStream in, Socket to) {
        try {
            OutputStream out = to.getOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) >= 0; ) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException e) {
            // the other side ended
        } finally {
            try {
                to.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    private static void daemon(Runnable run) {
        Thread thread = new Thread(run);
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public synchronized void close() throws IOException {
        front.close();
        for (WebSocketServer socketServer : started.values()) {
            try {
                socketServer.stop(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
