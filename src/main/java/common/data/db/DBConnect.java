/*
 * Opens a fresh MariaDB JDBC connection for every call. Host, port, user and password come from
 * the db.properties classpath resource, read once per class; the database name is held by the
 * instance. runSqlQuery copies each result row into a Row keyed by column label, and runSqlUpdate
 * runs one or more statements in a single transaction. Every SQLException is rethrown as a
 * YosException that keeps only its message.
 */
package common.data.db;

import common.YosException;
import common.data.Row;
import common.data.Rows;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Properties;

/**
 * 数据库连接会话，服务器地址、端口、账号取自设置文件db.properties
 */
public class DBConnect {
    /**
     * Shared by all instances and filled in the static block, so an unreadable file fails class
     * initialization with ExceptionInInitializerError.
     */
    private static final Properties settings = new Properties();

    static {
        try (InputStream in = DBConnect.class.getResourceAsStream("/db.properties")) {
            settings.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private final String dbname;
    /**
     * 0 keeps the server default. Because the value is applied per connection, it affects only
     * connections opened after it is set.
     */
    private long group_concat_max_len = 0;

    // 设置文件中的数据库
    public DBConnect() {
        this(settings.getProperty("database"));
    }

    // 同一服务器上指定名称的数据库
    public DBConnect(String dbname) {
        this.dbname = dbname;
    }

    public String getDBName() {
        return dbname;
    }

    public void setGroup_concat_max_len(long group_concat_max_len) {
        this.group_concat_max_len = group_concat_max_len;
    }

    private Connection getConnection() throws SQLException {
        // Nothing is pooled: each query or update opens its own connection and closes it when
        // done, so session settings do not carry between calls.
        Connection connection = DriverManager.getConnection("jdbc:mariadb://" + settings.getProperty("host") + ":" + settings.getProperty("port") + "/" + dbname, settings.getProperty("user"), settings.getProperty("password"));
        if (group_concat_max_len > 0) {
            try (Statement statement = connection.createStatement()) {
                statement.execute("set session group_concat_max_len=" + group_concat_max_len);
            }
        }
        return connection;
    }

    public Rows runSqlQuery(String sql) throws YosException {
        try (Connection connection = getConnection(); Statement statement = connection.createStatement(); ResultSet resultSet = statement.executeQuery(sql)) {
            ResultSetMetaData metaData = resultSet.getMetaData();
            Rows rows = new Rows();
            while (resultSet.next()) {
                Row row = new Row();
                // JDBC columns start at 1. Labels follow SQL aliases, and a duplicate label
                // overwrites the earlier column in the Row.
                for (int i = 1; i <= metaData.getColumnCount(); i++) {
                    row.put(metaData.getColumnLabel(i), resultSet.getObject(i));
                }
                rows.add(row);
            }
            return rows;
        } catch (SQLException e) {
            throw new YosException(e.getMessage());
        }
    }

    public void runSqlUpdate(String sql) throws YosException {
        ArrayList<String> sqllist = new ArrayList<>();
        sqllist.add(sql);
        // A single statement still takes the transactional list path.
        runSqlUpdate(sqllist);
    }

    // 在同一事务中执行，全部成功才提交
    public void runSqlUpdate(ArrayList<String> sqllist) throws YosException {
        try (Connection connection = getConnection()) {
            // With autocommit off, the whole list is one transaction. Statements run in list
            // order, and the first one that fails stops the rest.
            connection.setAutoCommit(false);
            try (Statement statement = connection.createStatement()) {
                for (String sql : sqllist) {
                    statement.execute(sql);
                }
                connection.commit();
            } catch (SQLException e) {
                // Undoes every statement already run in this call, then rethrows so the outer
                // catch wraps the error.
                connection.rollback();
                throw e;
            }
        } catch (SQLException e) {
            throw new YosException(e.getMessage());
        }
    }
}
