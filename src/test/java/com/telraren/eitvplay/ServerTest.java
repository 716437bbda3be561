/*
 * Gives each subclass test its own CloudServer from TestSupport.startServer before it runs, and
 * shuts it down afterwards through the protected server field.
 */
package com.telraren.eitvplay;

import cloudserver.CloudServer;

import org.junit.After;
import org.junit.Before;

/** Runs each test against a fresh server replacement. */
public abstract class ServerTest {

    protected CloudServer server;

    @Before
    public void startServer() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }
}
