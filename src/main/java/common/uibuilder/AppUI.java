/*
 * Collects an app's ids, main table and top-level views through chained setters. getUI then
 * renders them as one JSON object.
 */
package common.uibuilder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

/**
 * 应用界面描述
 */
public class AppUI {

    private long systemappid;
    private long apiid;
    private int apiversion;
    private String maintable;
    private ArrayList<AppControl> views = new ArrayList<>();

    public AppUI(long systemappid) {
        this.systemappid = systemappid;
    }

    public AppUI setApiID(long apiid, int apiversion) {
        this.apiid = apiid;
        this.apiversion = apiversion;
        return this;
    }

    public AppUI setMainTable(String maintable) {
        this.maintable = maintable;
        return this;
    }

    public AppUI addView(AppControl appControl) {
        views.add(appControl);
        return this;
    }

    public JSONObject getUI() {
        // true makes fastjson keep insertion order, so keys come out as systemappid, apiid,
        // apiversion, maintable, views.
        JSONObject ui = new JSONObject(true);
        ui.put("systemappid", systemappid);
        ui.put("apiid", apiid);
        ui.put("apiversion", apiversion);
        ui.put("maintable", maintable);
        // The view list is converted at call time, so views added later do not appear in an object
        // already returned.
        ui.put("views", JSON.toJSON(views));
        return ui;
    }
}
