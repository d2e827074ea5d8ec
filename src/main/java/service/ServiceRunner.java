/*
 * Startup entry: initializes the database once, then runs the services in turn without end.
 */
package service;

import common.ServiceController;
import common.data.db.initialization.DataBaseInit;

/**
 * 服务启动：数据库初始化后，每分钟运行一次各服务
 */
public class ServiceRunner {

    public static void main(String[] args) throws Exception {
        new DataBaseInit().init();
        ServiceController[] services = {new CacheMonitoring(), new DataArchiving()};
        while (true) {
            for (ServiceController service : services) {
                // Each service is caught on its own, so one failure is printed without stopping
                // the others or the loop.
                try {
                    service.serviceRun();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The sleep comes after the runs, so each cycle lasts one minute plus the run time.
            Thread.sleep(60 * 1000);
        }
    }
}
