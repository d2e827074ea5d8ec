/*
 * Snapshot of JVM heap figures, taken once in get(). The getters turn the stored bytes into MB or
 * percentages with two decimals through utility.tools.Math.div. getTotalMemory instead asks the
 * operating system bean on every call.
 */
package utility.hardware;

import com.sun.management.OperatingSystemMXBean;

import java.lang.management.ManagementFactory;

import utility.tools.Math;

/**
 * 内存信息：java虚拟机堆内存的快照（MB）及本机物理内存
 */
public class Memory {
    /**
     * Bytes per MB; e.g. 52428800 bytes gives 50.0 MB.
     */
    private static final double MB = 1024 * 1024;
    private final long used;
    private final long committed;
    private final long max;

    private Memory(long used, long committed, long max) {
        this.used = used;
        this.committed = committed;
        this.max = max;
    }

    public static Memory get() {
        Runtime runtime = Runtime.getRuntime();
        // used is the committed heap minus its free part; max is Long.MAX_VALUE when the JVM has
        // no limit.
        return new Memory(runtime.totalMemory() - runtime.freeMemory(), runtime.totalMemory(), runtime.maxMemory());
    }

    public double getHeapUsedMemory() {
        return Math.div(used, MB, 2);
    }

    public double getHeapCommittedMemory() {
        return Math.div(committed, MB, 2);
    }

    public double getHeapMaxMemory() {
        return Math.div(max, MB, 2);
    }

    // 已用占最大堆内存的百分比
    public double getHeapUsedMemoryUsagePercent() {
        // e.g. 256 MB used of a 1024 MB maximum gives 25.0.
        return Math.div(used * 100, max, 2);
    }

    // 已提交占最大堆内存的百分比
    public double getHeapCommittedMemoryUsagePercent() {
        return Math.div(committed * 100, max, 2);
    }

    // 本机物理内存总量
    public double getTotalMemory() {
        return Math.div(((OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean()).getTotalMemorySize(), MB, 2);
    }
}
