package com.zl.mapschoolteacher;

import org.junit.rules.ExternalResource;

import schoolserver.SchoolServer;

/**
 * A test class's school server stand-in, answering from its data file, with the app pointed at it.
 * One for the class: the app builds its URLs once per class loader.
 */
public class StandInServer extends ExternalResource {
    private final String dataFile;
    private SchoolServer server;

    public StandInServer(String dataFile) {
        this.dataFile = dataFile;
    }

    @Override
    protected void before() throws Exception {
        server = SchoolServer.start(0, dataFile);
        System.setProperty("school.server", server.url());
    }

    @Override
    protected void after() {
        System.clearProperty("school.server");
        server.stop();
    }
}
