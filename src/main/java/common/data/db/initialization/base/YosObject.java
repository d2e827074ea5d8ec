/*
 * Contract for a registered table. The implementing class's simple name is the table name,
 * uniquecolumn gives the key column, table_cols gives the other columns in order, and DataInit
 * seeds data after the table is created. The nested column classes fix column_type, length and
 * default for each SQL type, and YosObjectCol.getDefinition turns them into the column text of
 * CREATE TABLE.
 */
package common.data.db.initialization.base;

import common.YosException;

import java.util.ArrayList;

/**
 * 注册对象（objectregister下的类），类名即表名
 */
public interface YosObject {

    String table_comment();

    UniqueCol uniquecolumn();

    ArrayList<YosObjectCol> table_cols();

    // 建表后的数据初始化
    void DataInit() throws YosException;

    // 表的主键，bigint自增
    class UniqueCol extends YosObjectCol {
        public UniqueCol(String name, String title) {
            super(name, title, "", "bigint", 0, null);
        }

        @Override
        public String getDefinition() {
            // Overrides the general definition because the key needs auto_increment primary key
            // and never has a default.
            return name + " bigint auto_increment primary key comment '" + title + "'";
        }
    }

    class VarcharCol extends YosObjectCol {
        /**
         * The length becomes the varchar size, e.g. 50 gives varchar(50); the shorter constructors
         * pass an empty comment.
         */
        public VarcharCol(String name, String title, int length) {
            this(name, title, "", length, null);
        }

        public VarcharCol(String name, String title, int length, String defaultvalue) {
            this(name, title, "", length, defaultvalue);
        }

        public VarcharCol(String name, String title, String comment, int length, String defaultvalue) {
            super(name, title, comment, "varchar", length, defaultvalue);
        }
    }

    class BigIntCol extends YosObjectCol {
        public BigIntCol(String name, String title) {
            super(name, title, "", "bigint", 0, null);
        }
    }

    class IntCol extends YosObjectCol {
        public IntCol(String name, String title, long defaultvalue) {
            // The stored type name is "integer", which getDefinition writes as int.
            super(name, title, "", "integer", 0, defaultvalue);
        }
    }

    class SmallIntCol extends YosObjectCol {
        public SmallIntCol(String name, String title, int defaultvalue) {
            super(name, title, "", "smallint", 0, defaultvalue);
        }
    }

    class TextCol extends YosObjectCol {
        public TextCol(String name, String title) {
            super(name, title, "", "text", 0, null);
        }
    }

    class LongTextCol extends YosObjectCol {
        public LongTextCol(String name, String title) {
            super(name, title, "", "longtext", 0, null);
        }
    }

    class JsonCol extends YosObjectCol {
        public JsonCol(String name, String title) {
            super(name, title, "", "json", 0, null);
        }
    }
}
