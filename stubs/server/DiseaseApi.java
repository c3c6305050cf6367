/*
 * Part of the hospital server's stand-in (see HospitalServer): disease lookup (body parts, two levels
 * of departments, diseases and the sections of their details); seeded from seed.json's "disease"
 * section.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.TreeMap;

class DiseaseApi extends HospitalServer.Api {

    /**
     * {"id", "name"}.
     */
    private final JSONArray bodies;
    /**
     * {"id", "name", "parent_id"}: parent 0 for the top level.
     */
    private final JSONArray departs;
    /**
     * {"id", "name", "letter" (initial of its pinyin), "body_id", "depart_id",
     * "sections": [{"title", "content"}]}.
     */
    private final JSONArray diseases;

    DiseaseApi(HospitalServer server) {
        super(server);
        JSONObject seed = server.seed("disease");
        bodies = seed.optJSONArray("bodies") == null ? new JSONArray() : seed.optJSONArray("bodies");
        departs = seed.optJSONArray("departs") == null ? new JSONArray() : seed.optJSONArray("departs");
        diseases = seed.optJSONArray("diseases") == null ? new JSONArray() : seed.optJSONArray("diseases");
    }

    @Override
    public String[] names() {
        return new String[]{"D001001", "D001002", "D001003", "D001004", "D001005", "D001006", "D001007"};
    }

    @Override
    public JSONObject handle(HospitalServer.Call call) throws Exception {
        switch (call.api) {
            case "D001001":
                return call.page(rows(bodies, null, 0));
            case "D001002":
                return diseasesOf(call, "body_id", bodies, "部位不存在");
            case "D001003":
                return departs(call);
            case "D001004":
                return diseasesOf(call, "depart_id", departs, "科室不存在");
            case "D001005":
                return byLetter();
            case "D001006":
                return search(call);
            default:
                return detail(call);
        }
    }

    /**
     * The departments of one level: 1 the top ones, 2 those under "parent_id", a top one.
     */
    private JSONObject departs(HospitalServer.Call call) throws Exception {
        int level = call.params.optInt("level");
        long parent = call.params.optLong("parent_id");
        if (level == 1) {
            return call.page(rows(departs, "parent_id", 0));
        }
        if (level != 2) {
            throw new HospitalServer.ApiError(400, "科室级别有误");
        }
        JSONObject top = find(departs, parent);
        if (top == null || top.optLong("parent_id") != 0) {
            throw new HospitalServer.ApiError(404, "科室不存在");
        }
        return call.page(rows(departs, "parent_id", parent));
    }

    /**
     * The diseases whose field key is the id in the same parameter, which must name one of owners.
     */
    private JSONObject diseasesOf(HospitalServer.Call call, String key, JSONArray owners, String unknown) throws Exception {
        long id = call.params.optLong(key);
        if (find(owners, id) == null) {
            throw new HospitalServer.ApiError(404, unknown);
        }
        return call.page(rows(diseases, key, id));
    }

    /**
     * All diseases in groups {"letter", "list"}, from A to Z.
     */
    private JSONObject byLetter() throws Exception {
        Map<String, JSONArray> groups = new TreeMap<>();
        for (int i = 0; i < diseases.length(); i++) {
            JSONObject disease = diseases.getJSONObject(i);
            String letter = disease.optString("letter");
            if (!groups.containsKey(letter)) {
                groups.put(letter, new JSONArray());
            }
            groups.get(letter).put(row(disease));
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<String, JSONArray> group : groups.entrySet()) {
            list.put(new JSONObject().put("letter", group.getKey()).put("list", group.getValue()));
        }
        return new JSONObject().put("list", list);
    }

    /**
     * The diseases whose names hold the keyword.
     */
    private JSONObject search(HospitalServer.Call call) throws Exception {
        String keyword = call.param("keyword").trim();
        if (keyword.isEmpty()) {
            throw new HospitalServer.ApiError(400, "请输入疾病名称");
        }
        JSONArray list = new JSONArray();
        for (int i = 0; i < diseases.length(); i++) {
            JSONObject disease = diseases.getJSONObject(i);
            if (disease.optString("name").contains(keyword)) {
                list.put(row(disease));
            }
        }
        return call.page(list);
    }

    /**
     * One disease's name and its sections as "list".
     */
    private JSONObject detail(HospitalServer.Call call) throws Exception {
        JSONObject disease = find(diseases, call.params.optLong("disease_id"));
        if (disease == null) {
            throw new HospitalServer.ApiError(404, "疾病不存在");
        }
        return row(disease).put("list", disease.optJSONArray("sections"));
    }

    /**
     * The rows {"id", "name"} of the items whose field key is value; all of them when key is null.
     */
    private static JSONArray rows(JSONArray items, String key, long value) throws Exception {
        JSONArray list = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (key == null || item.optLong(key) == value) {
                list.put(row(item));
            }
        }
        return list;
    }

    private static JSONObject row(JSONObject item) throws Exception {
        return new JSONObject().put("id", item.optLong("id")).put("name", item.optString("name"));
    }

    private static JSONObject find(JSONArray items, long id) throws Exception {
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).optLong("id") == id) {
                return items.getJSONObject(i);
            }
        }
        return null;
    }
}
