/*
 * Table model over a fixed result: rows are queried once in the constructor. The displayed columns
 * come from setColumn calls, whose field, title and width lists stay aligned by index.
 */
package swing.controls;

import common.YosException;
import common.data.QuerySQL;
import common.data.Row;
import common.data.Rows;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

/**
 * 表格数据：查询的结果行，按setColumn的顺序显示字段，rowindex为从1起的行号
 */
public class YTableData extends AbstractTableModel {

    private final Rows rows;
    private final ArrayList<String> fields = new ArrayList<>();
    private final ArrayList<String> titles = new ArrayList<>();
    private final ArrayList<Integer> widths = new ArrayList<>();

    public YTableData(QuerySQL querySQL) throws YosException {
        rows = querySQL.query();
    }

    /**
     * Call before handing the model to YTable.setData, which reads the column count and widths
     * only once.
     */
    public void setColumn(String field, String title, int width) {
        fields.add(field);
        titles.add(title);
        widths.add(width);
    }

    public int getColumnWidth(int column) {
        return widths.get(column);
    }

    public Row getRow(int row) {
        return rows.get(row);
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public int getColumnCount() {
        return fields.size();
    }

    @Override
    public String getColumnName(int column) {
        return titles.get(column);
    }

    @Override
    public Object getValueAt(int row, int column) {
        // The rowindex field is computed rather than read, e.g. model row 0 shows 1. Other fields
        // return the raw JDBC value, or null if the row lacks that field.
        return fields.get(column).equals("rowindex") ? row + 1 : rows.get(row).get(fields.get(column));
    }
}
