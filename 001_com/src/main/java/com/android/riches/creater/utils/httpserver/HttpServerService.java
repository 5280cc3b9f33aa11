/*
 * Android service that owns one static server thread. Each start command creates and starts the
 * thread only if none exists. Destroy stops the server and clears the reference. START_STICKY asks
 * the system to recreate the service after it is killed.
 */
package com.android.riches.creater.utils.httpserver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HttpServerService extends Service {

    private static ServerThread serverThread = null;

    @Override
    public IBinder onBind(Intent unused) {
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        ServerThread.stopServer();
        serverThread = null;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(serverThread == null) {
            serverThread = new ServerThread(this, "server");
            serverThread.start();
        }
        return Service.START_STICKY;
    }
}
