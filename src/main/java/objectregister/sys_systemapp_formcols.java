/*
 * Describes the table that holds form field settings for system applications. It gives a table
 * comment, formcolid as the unique data ID, and the column definitions that table_cols returns in
 * a fixed order. Each row ties a field to a form through formid and carries display, validation
 * and selector settings, and DataInit adds no rows.
 */
package objectregister;

import common.YosException;
import common.data.db.initialization.base.YosObject;
import common.data.db.initialization.base.YosObjectCol;

import java.util.ArrayList;

public class sys_systemapp_formcols implements YosObject {

    @Override
    public String table_comment() {
        return "系统应用表单栏位设置表";
    }

    @Override
    public UniqueCol uniquecolumn() {
        return new UniqueCol("formcolid", "数据ID");
    }

    @Override
    public ArrayList<YosObjectCol> table_cols() {
        ArrayList<YosObjectCol> arrayList = new ArrayList<>();
        arrayList.add(new BigIntCol("formid", "表单ID"));
        arrayList.add(new VarcharCol("columnname", "字段名称", 50));
        arrayList.add(new VarcharCol("title", "字段标题", 50));
        arrayList.add(new LongTextCol("script", "执行脚本"));
        arrayList.add(new SmallIntCol("required", "是否必填", 0));
        arrayList.add(new SmallIntCol("hidden", "是否隐藏", 0));
        arrayList.add(new IntCol("span", "占用宽度", 1L));
        arrayList.add(new IntCol("sequence", "排序号", 1L));
        arrayList.add(new JsonCol("dataformat", "数据转换"));
        arrayList.add(new SmallIntCol("readonly", "只读", 0));
        arrayList.add(new TextCol("regex", "正则表达式"));
        // The type column names the input component, with Input, Textarea, InputNumber, Select,
        // DialogSelect, DatePicker and Switch listed as options.
        arrayList.add(new VarcharCol("type", "组件类型", "Input、Textarea 、InputNumber 、Select 、DialogSelect 、DatePicker 、Switch", 50, "textfield"));
        arrayList.add(new VarcharCol("dialogname", "选择框名称", 50));
        arrayList.add(new JsonCol("request", "请求体"));
        // These two columns name the keys in selector data that give each option's shown label and
        // its stored value, passed as label and value.
        arrayList.add(new VarcharCol("select_labelfield", "选择器显示字段", 50, "label"));
        arrayList.add(new VarcharCol("select_valuefield", "选择器取值字段", 50, "value"));
        return arrayList;
    }

    @Override
    public void DataInit() throws YosException {


    }
}
