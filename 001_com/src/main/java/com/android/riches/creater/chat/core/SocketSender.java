package com.android.riches.creater.chat.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.chat.activities.AccountHelper;
import com.android.riches.creater.chat.idata.ServerConfig;
import com.android.riches.creater.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * The chat connection: one socket to the chat server, one JSON array a line in UTF-8. A new
 * connection first logs in the stored account; a reader thread hands each line the server sends
 * to PushDispatcher on the UI thread, where the screens it reaches live. A lost connection is
 * opened again by the next send.
 */
public final class SocketSender {
    private static Socket socket;
    private static OutputStream out;
    static Context appContext;

    private SocketSender() {
    }

    /** Keeps the application context, which the login and the pushes need. */
    public static void setContext(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /** True when a connection is open. */
    public static synchronized boolean isConnected() {
        return socket != null && !socket.isClosed();
    }

    /** Opens the connection if none is open; false when the server cannot be reached. */
    public static synchronized boolean connect() {
        if (isConnected()) {
            return true;
        }
        Socket newSocket = new Socket();
        try {
            newSocket.connect(new InetSocketAddress(ServerConfig.host, ServerConfig.port), 10000);
            socket = newSocket;
            out = newSocket.getOutputStream();
            new Thread(new Reader(newSocket), "chat-reader").start();
            String uid = appContext == null ? "" : AccountHelper.getUserId(appContext);
            if (uid.length() > 0) {
                JSONObject login = new JSONObject();
                login.put("dataType", PacketCodes.LOGIN);
                login.put("uid", uid);
                login.put("uname", PreferenceStore.getUnameFile(appContext));
                write(new JSONArray().put(login).toString());
            }
            return true;
        } catch (IOException e) {
            LogUtils.logException(e);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        close();
        return false;
    }

    /** Closes the connection; the next send opens a new one with a new login. */
    public static synchronized void close() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                LogUtils.logException(e);
            }
        }
        socket = null;
        out = null;
    }

    /** Sends one packet, connecting first when needed. False when it could not be written. */
    public static synchronized boolean send(String json) {
        if (!connect()) {
            return false;
        }
        try {
            write(json);
            return true;
        } catch (IOException e) {
            LogUtils.logException(e);
            close();
            return false;
        }
    }

    private static void write(String json) throws IOException {
        // a line ends the packet, so the text itself keeps none
        out.write((json.trim().replace('\n', ' ').replace('\r', ' ') + "\n").getBytes("UTF-8"));
        out.flush();
    }

    /** Reads the server's lines until the connection ends. */
    private static final class Reader implements Runnable {
        private final Socket readSocket;

        Reader(Socket readSocket) {
            this.readSocket = readSocket;
        }

        @Override
        public void run() {
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(readSocket.getInputStream(), "UTF-8"));
                Handler uiHandler = new Handler(Looper.getMainLooper());
                String line;
                while ((line = in.readLine()) != null) {
                    if (line.trim().length() > 0) {
                        final String packet = line;
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                PushDispatcher.dispatch(appContext, packet);
                            }
                        });
                    }
                }
            } catch (IOException e) {
                LogUtils.logException(e);
            }
            synchronized (SocketSender.class) {
                if (socket == readSocket) {
                    close();
                }
            }
        }
    }
}
