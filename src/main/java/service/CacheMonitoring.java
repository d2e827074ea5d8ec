/*
 * Each serviceRun call reads a Memory snapshot and, when used JVM heap is at 75 percent or more,
 * sends a multi-line warning through MessageMonitoringStation. It then requests garbage collection
 * at most once per day of month, during the 1 o'clock hour, using the static day field to remember
 * when it last did so.
 */
package service;

import common.ServiceController;

import java.util.Calendar;

import utility.hardware.Memory;
import utility.tools.Math;
import utility.tools.MessageMonitoringStation;

/**
 * 缓存监控，java堆内存占用超过75%将实时发送预警消息，将在每天1点触发清理缓存操作
 */
public class CacheMonitoring extends ServiceController {
    /**
     * Day of month of the last garbage-collection request; 0 matches no real day, so the first run
     * in the 1 o'clock hour triggers it, and being static it is shared by all instances.
     */
    private static int day = 0;

    @Override
    public void serviceRun() {
        Memory memory = Memory.get(); //获取当前端内存信息
        StringBuilder msg = new StringBuilder();
        /*
         * 获取内存的占用情况并进行拼接
         */
        if (memory.getHeapUsedMemoryUsagePercent() >= 75) { //java虚拟机堆已用内存占比超过75%时
            // Each amount is divided by 1024 through Math.div with scale 2 and labeled G, and the
            // percentage from Memory is appended as given.
            msg.append("JAVA堆内存USED：").append(Math.div(memory.getHeapUsedMemory(),1024,2)).append("G,").append(memory.getHeapUsedMemoryUsagePercent()).append("%\n"); //组装成拼接字符串
            msg.append("JAVA堆内存COMMITTED：").append(Math.div(memory.getHeapCommittedMemory(),1024,2)).append("G,").append(memory.getHeapCommittedMemoryUsagePercent()).append("%\n"); //组装成拼接字符串
            msg.append("JAVA内存分配总量：").append(Math.div(memory.getHeapMaxMemory(),1024,2)).append("G").append("\n"); //组装成拼接字符串
            msg.append("内存总量：").append(Math.div(memory.getTotalMemory(),1024,2)).append("G").append("\n"); //组装成拼接字符串
            MessageMonitoringStation.send("\n内存占用预警：\n"+msg); //消息监控报警
        }else if(memory.getHeapCommittedMemoryUsagePercent() >= 75){ //java虚拟机堆提交给JVM的内存已用占比超过75%时
        }
        /**
         * 每天1点触发清理缓存操作
         */
        //判断是否到每天1点触发清理缓存操作
        if(day!=Calendar.getInstance().get(Calendar.DAY_OF_MONTH) && Calendar.getInstance().get(Calendar.HOUR_OF_DAY)==1){
            // Storing today's day before the gc call keeps later runs in the same hour from
            // requesting it again.
            day=Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            // System.gc only requests a collection; the JVM may ignore it.
            System.gc(); //执行垃圾回收清理操作
        }
    }
}
