/*
 * Part of the hospital server's stand-in (see HospitalServer): medicine lookup and articles; seeded from seed.json's
 * "medicine" section.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

class MedicineApi extends HospitalServer.Api {

    /**
     * Classes: "code" names a class's place in the tree (two digits per level, "0201" is under "02").
     */
    private final JSONArray classes;
    /**
     * Medicines: "class" is the code of the class they are under, "letter" the first letter of their
     * name's pinyin, "details" the sections of their instructions.
     */
    private final JSONArray medicines;
    /**
     * Articles: "class" is their article class (3 is the medicine guide).
     */
    private final JSONArray articles;

    MedicineApi(HospitalServer server) {
        super(server);
        JSONObject seed = server.seed("medicine");
        classes = seed.optJSONArray("classes") == null ? new JSONArray() : seed.optJSONArray("classes");
        medicines = seed.optJSONArray("medicines") == null ? new JSONArray() : seed.optJSONArray("medicines");
        articles = seed.optJSONArray("articles") == null ? new JSONArray() : seed.optJSONArray("articles");
    }

    @Override
    public String[] names() {
        return new String[]{"Y001001", "Y001002", "Y001003", "Y001004", "Y001005", "Y001006", "Y001007",
                "Y001008", "Y001009"};
    }

    @Override
    public JSONObject handle(HospitalServer.Call call) throws Exception {
        switch (call.api) {
            case "Y001001":
                return classLevel(call);
            case "Y001002":
                return topClasses(call);
            case "Y001003":
                return medicinesOf(call);
            case "Y001004":
                return detail(call);
            case "Y001005":
                return byLetter(call);
            case "Y001006":
                return search(call);
            case "Y001007":
                return articlesOf(call);
            default:
                return article(call);
        }
    }

    /**
     * One level of the class tree under "class_code" (the top classes when it is empty): its
     * classes (has_sub 1), then the medicines right under it (has_sub 0).
     */
    private JSONObject classLevel(HospitalServer.Call call) throws Exception {
        String code = call.param("class_code");
        if (!code.isEmpty() && classByCode(code) == null) {
            throw new HospitalServer.ApiError(404, "药品类别不存在");
        }
        JSONArray list = new JSONArray();
        for (int i = 0; i < classes.length(); i++) {
            JSONObject c = classes.getJSONObject(i);
            String child = c.optString("code");
            if (child.length() == code.length() + 2 && child.startsWith(code)) {
                list.put(new JSONObject().put("id", c.optLong("id")).put("code", child)
                        .put("name", c.optString("name")).put("has_sub", 1));
            }
        }
        for (int i = 0; i < medicines.length(); i++) {
            JSONObject m = medicines.getJSONObject(i);
            if (!code.isEmpty() && code.equals(m.optString("class"))) {
                list.put(row(m).put("code", "").put("has_sub", 0));
            }
        }
        return call.page(list);
    }

    /**
     * The top classes of the common medicines.
     */
    private JSONObject topClasses(HospitalServer.Call call) throws Exception {
        JSONArray list = new JSONArray();
        for (int i = 0; i < classes.length(); i++) {
            JSONObject c = classes.getJSONObject(i);
            if (c.optString("code").length() == 2) {
                list.put(new JSONObject().put("id", c.optLong("id")).put("name", c.optString("name")));
            }
        }
        return call.page(list);
    }

    /**
     * The medicines anywhere under the class "class_id".
     */
    private JSONObject medicinesOf(HospitalServer.Call call) throws Exception {
        long id = call.params.optLong("class_id");
        JSONObject c = null;
        for (int i = 0; i < classes.length(); i++) {
            if (classes.getJSONObject(i).optLong("id") == id) {
                c = classes.getJSONObject(i);
            }
        }
        if (c == null) {
            throw new HospitalServer.ApiError(404, "药品类别不存在");
        }
        JSONArray list = new JSONArray();
        for (int i = 0; i < medicines.length(); i++) {
            JSONObject m = medicines.getJSONObject(i);
            if (m.optString("class").startsWith(c.optString("code"))) {
                list.put(row(m));
            }
        }
        return call.page(list);
    }

    /**
     * The instructions of the medicine "id": {"id", "name", "list": [{"title", "content"}]}.
     */
    private JSONObject detail(HospitalServer.Call call) throws Exception {
        JSONObject m = medicine(call.params.optLong("id"));
        if (m == null) {
            throw new HospitalServer.ApiError(404, "暂无该药品的说明");
        }
        return row(m).put("list", m.optJSONArray("details") == null ? new JSONArray() : m.optJSONArray("details"));
    }

    /**
     * All medicines grouped by letter, A to Z: {"list": [{"letter", "list": [{"id", "name"}]}]};
     * letters without medicines are left out.
     */
    private JSONObject byLetter(HospitalServer.Call call) throws Exception {
        JSONArray groups = new JSONArray();
        for (char letter = 'A'; letter <= 'Z'; letter++) {
            JSONArray list = new JSONArray();
            for (int i = 0; i < medicines.length(); i++) {
                JSONObject m = medicines.getJSONObject(i);
                if (m.optString("letter").equals(String.valueOf(letter))) {
                    list.put(row(m));
                }
            }
            if (list.length() > 0) {
                groups.put(new JSONObject().put("letter", String.valueOf(letter)).put("list", list));
            }
        }
        return call.page(groups);
    }

    /**
     * The medicines whose names hold "keyword" (all of them for an empty one).
     */
    private JSONObject search(HospitalServer.Call call) throws Exception {
        String keyword = call.param("keyword").trim();
        JSONArray list = new JSONArray();
        for (int i = 0; i < medicines.length(); i++) {
            JSONObject m = medicines.getJSONObject(i);
            if (m.optString("name").contains(keyword)) {
                list.put(row(m));
            }
        }
        return call.page(list);
    }

    /**
     * The articles of the class "class_id", newest first: {"id", "title", "date"}.
     */
    private JSONObject articlesOf(HospitalServer.Call call) throws Exception {
        int classId = call.params.optInt("class_id");
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; i < articles.length(); i++) {
            if (articles.getJSONObject(i).optInt("class") == classId) {
                found.add(articles.getJSONObject(i));
            }
        }
        found.sort((a, b) -> b.optString("date").compareTo(a.optString("date")));
        JSONArray list = new JSONArray();
        for (JSONObject a : found) {
            list.put(new JSONObject().put("id", a.optLong("id")).put("title", a.optString("title"))
                    .put("date", a.optString("date")));
        }
        return call.page(list);
    }

    /**
     * The article "id" with its body, photo and source.
     */
    private JSONObject article(HospitalServer.Call call) throws Exception {
        long id = call.params.optLong("id");
        for (int i = 0; i < articles.length(); i++) {
            if (articles.getJSONObject(i).optLong("id") == id) {
                return new JSONObject(articles.getJSONObject(i).toString());
            }
        }
        throw new HospitalServer.ApiError(404, "文章不存在");
    }

    private JSONObject classByCode(String code) throws Exception {
        for (int i = 0; i < classes.length(); i++) {
            if (classes.getJSONObject(i).optString("code").equals(code)) {
                return classes.getJSONObject(i);
            }
        }
        return null;
    }

    private JSONObject medicine(long id) throws Exception {
        for (int i = 0; i < medicines.length(); i++) {
            if (medicines.getJSONObject(i).optLong("id") == id) {
                return medicines.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject row(JSONObject medicine) throws Exception {
        return new JSONObject().put("id", medicine.optLong("id")).put("name", medicine.optString("name"));
    }
}
