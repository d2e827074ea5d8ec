/*
 * Fills the heap past 80 percent with 256 KiB arrays, runs CacheMonitoring once and expects a
 * memory warning on standard error. It then frees the arrays, requests a collection, and expects
 * no output at all once use is below 75 percent.
 */
package service;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;

import utility.hardware.Memory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CacheMonitoringTest {

    @Test
    void warnsOnlyWhenHeapUseReaches75Percent() {
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            ArrayList<byte[]> filler = new ArrayList<>();
            // Filling to 80 rather than 75 percent keeps the warning case clear of the threshold.
            while (Memory.get().getHeapUsedMemoryUsagePercent() < 80) {
                filler.add(new byte[256 * 1024]);
            }
            new CacheMonitoring().serviceRun();
            assertTrue(out.toString(StandardCharsets.UTF_8).contains("内存占用预警"));

            filler.clear();
            out.reset();
            // System.gc is only a request; the next assertion confirms use really fell below 75
            // percent before the quiet run is checked.
            System.gc();
            assertTrue(Memory.get().getHeapUsedMemoryUsagePercent() < 75);
            new CacheMonitoring().serviceRun();
            assertEquals("", out.toString(StandardCharsets.UTF_8));
        } finally {
            System.setErr(err);
        }
    }
}
