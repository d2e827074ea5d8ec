/*
 * A result row that maps column labels to raw JDBC values. Its typed getters all go through
 * getString, so a missing or null field reads as empty text, and then as 0, false or an empty
 * array.
 */
package common.data;

import com.alibaba.fastjson.JSONArray;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 查询结果的一行，按查询中的字段名取值
 */
public class Row extends LinkedHashMap<String, Object> {
    /**
     * When set, toString() joins only these fields with commas instead of using the map's default
     * form.
     */
    private String[] tostringfieldnames;

    // 空值为""，字节值（如数字的GROUP_CONCAT）转为文本
    public String getString(String fieldname) {
        Object value = get(fieldname);
        if (value == null) {
            return "";
        }
        if (value instanceof byte[]) {
            return new String((byte[]) value, StandardCharsets.UTF_8);
        }
        return value.toString();
    }

    public long getLong(String fieldname) {
        String value = getString(fieldname);
        // BigDecimal accepts decimal text and longValue drops the fraction, e.g. "12.7" gives 12;
        // non-numeric text throws NumberFormatException.
        return value.equals("") ? 0 : new BigDecimal(value).longValue();
    }

    public int getInteger(String fieldname) {
        // This is a narrowing cast, so values outside the int range wrap instead of failing.
        return (int) getLong(fieldname);
    }

    public boolean getBoolean(String fieldname) {
        String value = getString(fieldname);
        // Only "1" or "true" in any case counts as true, so "2" or "yes" gives false.
        return value.equals("1") || value.equalsIgnoreCase("true");
    }

    public JSONArray getJSONArray(String fieldname) {
        String value = getString(fieldname);
        // An empty or null field gives a new empty array instead of reaching the parser.
        return value.equals("") ? new JSONArray() : JSONArray.parseArray(value);
    }

    // 设置toString()显示的字段
    public Row setToStringValue(String... fieldnames) {
        this.tostringfieldnames = fieldnames;
        return this;
    }

    @Override
    public String toString() {
        if (tostringfieldnames == null) {
            return super.toString();
        }
        ArrayList<String> values = new ArrayList<>();
        for (String fieldname : tostringfieldnames) {
            values.add(getString(fieldname));
        }
        return String.join(",", values);
    }
}
