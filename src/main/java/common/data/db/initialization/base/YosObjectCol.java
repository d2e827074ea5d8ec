/*
 * Describes one column. Its public fields feed both the CREATE TABLE definition and the row that
 * DataBaseInit writes to sys_objectcols.
 */
package common.data.db.initialization.base;

/**
 * 对象注册表的栏位
 */
public abstract class YosObjectCol {
    public String name;              //字段名
    public String title;             //字段标题
    public String comment;           //字段说明
    public String column_type;       //字段类型，即sys_objectcols.column_type
    public int numeric_precision;    //长度
    public Object defaultvalue;      //默认值，null为无

    public YosObjectCol(String name, String title, String comment, String column_type, int numeric_precision, Object defaultvalue) {
        this.name = name;
        this.title = title;
        this.comment = comment;
        this.column_type = column_type;
        this.numeric_precision = numeric_precision;
        this.defaultvalue = defaultvalue;
    }

    // 建表语句中的栏位定义
    public String getDefinition() {
        // Only varchar takes a length and "integer" becomes int; other type names pass through
        // unchanged.
        String type = column_type.equals("varchar") ? "varchar(" + numeric_precision + ")" : column_type.equals("integer") ? "int" : column_type;
        // Example: a varchar column with length 50, title T, empty comment and no default gives
        // "name varchar(50) comment 'T'"; a default of 0 adds default '0'.
        return name + " " + type + (defaultvalue == null ? "" : " default '" + defaultvalue + "'")
                + " comment '" + (comment.equals("") ? title : title + "(" + comment + ")") + "'";
    }
}
