/*
 * Base for periodic background services; each instance owns its own DBConnect session.
 */
package common;

import common.data.db.DBConnect;

/**
 * 后台服务的基类
 */
public abstract class ServiceController {

    protected DBConnect dbConnect = new DBConnect();

    public abstract void serviceRun() throws YosException;
}
