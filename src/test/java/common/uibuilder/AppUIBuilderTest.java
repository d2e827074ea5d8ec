/*
 * Captures what AppUIBuilder.main prints to standard error, parses it as JSON and walks the nested
 * "views" and "ztrl" arrays. It checks the example screen's ids, a tab group holding a query table
 * and a form, and one table column's fields. It also builds a one-field form directly. Form and
 * TableCol must reject children of the wrong kind with fixed messages.
 */
package common.uibuilder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import common.YosException;
import common.uibuilder.control.Form;
import common.uibuilder.control.FormCol;
import common.uibuilder.control.TableCol;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

class AppUIBuilderTest {

    @Test
    void exampleScreenAsJson() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Standard error is swapped for a UTF-8 buffer so the printed JSON, including its Chinese
        // labels, can be parsed; the finally block restores it even if main throws.
        System.setErr(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            AppUIBuilder.main(new String[0]);
        } finally {
            System.setErr(err);
        }
        JSONObject ui = JSON.parseObject(out.toString(StandardCharsets.UTF_8));
        assertEquals("147,123123123,1,sa_order", ui.get("systemappid") + "," + ui.get("apiid") + "," + ui.get("apiversion") + "," + ui.get("maintable"));
        JSONObject tabs = ui.getJSONArray("views").getJSONObject(0);
        assertEquals("tabgroup:标签组", tabs.get("type") + ":" + tabs.get("label"));
        // Child controls sit under "ztrl": the first tab's first child is the query table, and the
        // second tab holds the form.
        JSONObject table = tabs.getJSONArray("ztrl").getJSONObject(0).getJSONArray("ztrl").getJSONObject(0);
        assertEquals("table:查询列表", table.get("type") + ":" + table.get("label"));
        JSONObject tablecol = table.getJSONArray("ztrl").getJSONObject(1);
        // Joining several fields with ":" checks them in one assertion; this column is disabled,
        // and a TableCol with no children must carry no "ztrl" key at all.
        assertEquals("tablecol:金额:amount:false", tablecol.get("type") + ":" + tablecol.get("label") + ":" + tablecol.get("datafield") + ":" + tablecol.get("enabled"));
        assertFalse(tablecol.containsKey("ztrl"));
        assertEquals("form", tabs.getJSONArray("ztrl").getJSONObject(1).getJSONArray("ztrl").getJSONObject(0).get("type"));

        // The 6 and true passed to FormCol must come out as span and enabled in the built JSON.
        JSONObject formcol = AppUIBuilder.create(1L).addView(new Form("表单").addCol(new FormCol("name", "名称", 6, true))).getUI()
                .getJSONArray("views").getJSONObject(0).getJSONArray("ztrl").getJSONObject(0);
        assertEquals("formcol:名称:name:6:true", formcol.get("type") + ":" + formcol.get("label") + ":" + formcol.get("datafield") + ":" + formcol.get("span") + ":" + formcol.get("enabled"));
    }

    @Test
    void wrongChildIsRefused() {
        // Form accepts only FormCol children, and TableCol accepts no children at all; both throw
        // YosException with these exact messages.
        assertEquals("Form控件下只可添加formCol控件", assertThrows(YosException.class, () -> new Form("表单").add(new TableCol("name", "名称"))).getMessage());
        assertEquals("TableCol无法新增子控件", assertThrows(YosException.class, () -> new TableCol("name", "名称").add(new FormCol("name", "名称", 8))).getMessage());
    }
}
