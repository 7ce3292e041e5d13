/*
 * Collects pairs of user id and object id and reports each pair to the pluggable-app SOAP service
 * from a background thread. One shared instance holds the queue: enqueue adds pairs under the
 * queue's lock and starts a worker if none is running. The worker waits for pairs, takes the whole
 * queue as a batch, sends it outside the lock, and stops once a wait ends with the queue empty.
 * The next enqueue after that starts a new worker.
 */
package com.galroto.ce.soap50.integratedapps.util;

import com.galroto.ce.soap50.webservices.ClientSoapStubFactory;
import com.galroto.ce.soap50.webservices.pluggable.IPluggableAppSoap;

import java.rmi.RemoteException;
import java.util.LinkedList;

/**
 * Queues recent access updates and sends them to CTF asynchronously
 * from a background thread.
 */
public class RecentAccessManager {
    /**
     * Created by the first getInstance call; the URL passed in any later call is ignored.
     */
    private static RecentAccessManager instance = null;
    private LinkedList recentAccessQueue = new LinkedList();
    /**
     * Read by the worker loop outside the lock, hence volatile; it is set true before the thread
     * starts and false by the worker as it exits, both while holding the queue lock.
     */
    private volatile boolean isRunning = false;
    private static String soap_url = null;

    private RecentAccessManager(String ctfBaseUrl) {
        // The stubs add "/ce-soap50/services/<name>" themselves, so only the server URL is kept.
        soap_url = ctfBaseUrl.endsWith("/") ? ctfBaseUrl.substring(0, ctfBaseUrl.length() - 1) : ctfBaseUrl;
    }

    public static synchronized RecentAccessManager getInstance(String ctfBaseUrl) {
        if (instance == null) {
            instance = new RecentAccessManager(ctfBaseUrl);
        }
        return instance;
    }

    public void enqueue(String userId, String[] objectId) {
        synchronized (recentAccessQueue) {
            // Checked and set under the same lock the worker holds when it clears the flag, so an
            // exiting worker and a new enqueue cannot both assume a thread is still running.
            if (!isRunning) {
                Thread updater =
                    new Thread(createNewAccessUpdaterTask(), "Recent Access Update");
                isRunning = true;
                updater.start();
            }
            for (int i = 0; i < objectId.length; i++) {
                String[] s = new String[] { userId, objectId[i] };
                recentAccessQueue.add(s);
            }
            // Wakes the worker early instead of letting it wait out the rest of its ten seconds.
            recentAccessQueue.notify();
        }
    }

    public Runnable createNewAccessUpdaterTask() {
        Runnable task = new Runnable() {
            // The batch being sent: a new array for each batch.
            Object[] accessUpdates = new Object[0];

            public void run() {
                while (isRunning) {
                    synchronized (recentAccessQueue) {
                        try {
                        	// Wait up to 10 seconds or until notified by the recent access queue.
                        	 
                            recentAccessQueue.wait(10000);
                        } catch (InterruptedException ignore) {
                        }
                        if (recentAccessQueue.isEmpty()) {
                            isRunning = false;
                            return;
                        }
                        // The batch is copied and the queue cleared while the lock is held; the
                        // SOAP calls run after it is released, so enqueue is not blocked during
                        // network calls.
                        accessUpdates = recentAccessQueue.toArray();
                        recentAccessQueue.clear();
                    }
                    for (int i = 0; i < accessUpdates.length; i++) {
                        String[] s = (String[]) accessUpdates[i];
                        try {
                            getPluggableAppSoap().updateRecentAccess(s[0], s[1]);
                        } catch (RemoteException e) {
                            System.out.println("User " + s[0]
                                + " accessed object: " + s[1]);
                            e.printStackTrace();
                        }
                        // Cleared so processed entries are not kept reachable by the array.
                        accessUpdates[i] = null;
                    }
                }
            }

		};
        return task;
    }

    private IPluggableAppSoap getPluggableAppSoap() {
        return (IPluggableAppSoap) ClientSoapStubFactory.getSoapStub(IPluggableAppSoap.class, soap_url);
    }
}
