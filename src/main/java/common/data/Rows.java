/*
 * A list of query rows; toArrayList takes one column as strings in row order, with null values as
 * empty text.
 */
package common.data;

import java.util.ArrayList;

public class Rows extends ArrayList<Row> {

    // 取出一列的值
    public ArrayList<String> toArrayList(String fieldname) {
        ArrayList<String> list = new ArrayList<>();
        for (Row row : this) {
            list.add(row.getString(fieldname));
        }
        return list;
    }
}
