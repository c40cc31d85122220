package com.ibm.aem.server.standin;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Starts the program as its start command does, on a free port and a fresh data folder. */
public final class TestHost {

    private TestHost() {
    }

    public static File newDataFolder() throws IOException {
        return Files.createTempDirectory("aem-data").toFile();
    }

    public static HostMain start(File data) throws Exception {
        System.setProperty("aem.port", "0");
        System.setProperty("aem.data", data.getPath());
        return HostMain.start();
    }

    public static HostMain start() throws Exception {
        return start(newDataFolder());
    }
}
