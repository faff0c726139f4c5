/*
 * Stand-in for the provisioning (OCS exchange) server that the library reaches through
 * ObjectClientChannel. Loopback only, one Java-serialized ViettelService request and reply per
 * connection. It holds subscribers (status, ACTIVE_STOP yyyyMMdd, raw balance per account; a
 * number in IN form 51... or 0... is the same subscriber) and answers from them:
 * 000016 adds VALUE to the main account "2000" and returns a new SEQUENCEID; 000003 returns the
 * account, description (= account id) and raw balance lists, ACTIVE_STOP and SUBSCRIBER_STATUS.
 * An unknown number or process code gets a non-zero responseCode and a description.
 * Run: ProvisioningServer <port> [msisdn:status:yyyyMMdd:account=raw,account=raw ...]
 */
package com.jalrolix.common;

import com.jalrolix.lib.sm.common.util.DataUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ResourceBundle;

public class ProvisioningServer {

    private static final String MAIN_ACCOUNT = "2000";
    private static final Map<String, Subscriber> SUBSCRIBERS = new HashMap<String, Subscriber>();
    private static long sequenceId;
    private static ServerSocket server;

    private static class Subscriber {
        String status;
        String activeStop;
        final Map<String, Long> balances = new LinkedHashMap<String, Long>();
    }

    /** Adds or replaces a subscriber; balances are "account=raw" pairs joined by ','. */
    public static synchronized void addSubscriber(String msisdn, String status, String activeStop, String balances) {
        Subscriber sub = new Subscriber();
        sub.status = status;
        sub.activeStop = activeStop;
        for (String pair : balances.split(",")) {
            sub.balances.put(pair.split("=")[0], Long.valueOf(pair.split("=")[1]));
        }
        SUBSCRIBERS.put(DataUtil.getStardardIsdnToDB(msisdn), sub);
    }

    /** Starts the JVM's one server (port 0: a free port); later calls just return its port. */
    public static synchronized int start(int port) throws IOException {
        if (server == null) {
            server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
            Thread thread = new Thread(ProvisioningServer::serve, "provisioning-stand-in");
            thread.setDaemon(true);
            thread.start();
        }
        return server.getLocalPort();
    }

    /**
     * Starts the server on the port of the exchange file that tctlib_config names (the one the
     * library connects to). WebServiceProvisioningDAO keeps one channel per JVM, so every test of
     * a run uses this server; tests then add the numbers they use with addSubscriber.
     */
    public static int startConfigured() throws Exception {
        String path = URLDecoder.decode(ResourceBundle.getBundle("tctlib_config").getString("anypay_exchg_url"), "UTF-8");
        String hostPort = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8).split("\r\n")[0].split("=")[1];
        return start(Integer.parseInt(hostPort.split(":")[1]));
    }

    private static void serve() {
        while (true) {
            try (Socket socket = server.accept()) {
                ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
                ViettelService request = (ViettelService) in.readObject();
                ViettelService reply = answer(request);
                System.out.println(request + " -> " + reply);
                ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
                out.writeObject(reply);
                out.flush();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private static synchronized ViettelService answer(ViettelService request) {
        ViettelService reply = new ViettelService();
        reply.setMessageType(request.getMessageType());
        reply.setProcessCode(request.getProcessCode());
        String msisdn = request.get("MSISDN") == null ? "" : DataUtil.getStardardIsdnToDB(request.get("MSISDN").toString());
        Subscriber sub = SUBSCRIBERS.get(msisdn);
        if (sub == null) {
            reply.set("responseCode", "1");
            reply.set("description", "Subscriber " + msisdn + " does not exist");
        } else if ("000016".equals(request.getProcessCode())) {
            Long balance = sub.balances.get(MAIN_ACCOUNT);
            long value = Long.parseLong(String.valueOf(request.get("VALUE")));
            sub.balances.put(MAIN_ACCOUNT, (balance == null ? 0L : balance) + value);
            reply.set("responseCode", "0");
            reply.set("SEQUENCEID", ++sequenceId);
        } else if ("000003".equals(request.getProcessCode())) {
            String accounts = String.join("&", sub.balances.keySet());
            StringBuilder balances = new StringBuilder();
            for (Long balance : sub.balances.values()) {
                balances.append(balances.length() == 0 ? "" : "&").append(balance);
            }
            reply.set("responseCode", "0");
            reply.set("ACCOUNT_TYPE_LIST", accounts);
            reply.set("BALANCE_DESC_LIST", accounts);
            reply.set("BALANCE_LIST", balances.toString());
            reply.set("ACTIVE_STOP", sub.activeStop);
            reply.set("SUBSCRIBER_STATUS", sub.status);
        } else {
            reply.set("responseCode", "2");
            reply.set("description", "Unknown process code " + request.getProcessCode());
        }
        return reply;
    }

    public static void main(String[] args) throws Exception {
        for (int i = 1; i < args.length; i++) {
            String[] fields = args[i].split(":");
            addSubscriber(fields[0], fields[1], fields[2], fields[3]);
        }
        System.out.println("Provisioning stand-in listening on 127.0.0.1:" + start(Integer.parseInt(args[0])));
        Thread.currentThread().join();
    }
}
