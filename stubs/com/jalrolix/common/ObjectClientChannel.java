/*
 * Stand-in for the outside exchange client com.jalrolix.common.ObjectClientChannel: a TCP client
 * that sends one Java-serialized request object per connection and reads the serialized reply.
 * The login, isSyn and isRetry arguments are accepted and not used: the stand-in server asks for
 * no login, every send waits for its reply, and a failed send is not retried.
 */
package com.jalrolix.common;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class ObjectClientChannel {

    private static final int TIMEOUT_MS = 30000;

    private final String ip;
    private final int port;

    public ObjectClientChannel(String ip, int port, String userName, String password,
            boolean isSyn, boolean isRetry) {
        this.ip = ip;
        this.port = port;
    }

    public Object send(Object request) throws Exception {
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(ip, port), TIMEOUT_MS);
            socket.setSoTimeout(TIMEOUT_MS);
            ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
            out.writeObject(request);
            out.flush();
            return new ObjectInputStream(socket.getInputStream()).readObject();
        } finally {
            socket.close();
        }
    }
}
