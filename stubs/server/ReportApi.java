/*
 * Part of the hospital server's stand-in (see HospitalServer): reports kept per card; seeded from seed.json's
 * "report" section. Only the signed-in user's bound cards and their reports can be read.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

class ReportApi extends HospitalServer.Api {
    /**
     * Card number to {"assays": [...], "exams": [...]}. An assay holds its header fields, its type
     * ("0" physical) and either "items" (result rows, type "0") or "list" (groups of sensitivity
     * rows); an examination holds the fields of its report.
     */
    private final JSONObject cards;

    ReportApi(HospitalServer server) {
        super(server);
        cards = server.seed("report").optJSONObject("cards") == null ? new JSONObject()
                : server.seed("report").optJSONObject("cards");
    }

    @Override
    public String[] names() {
        return new String[]{"C010001", "C010002", "C010003", "C010004", "C010005", "C010006"};
    }

    @Override
    public JSONObject handle(HospitalServer.Call call) throws Exception {
        switch (call.api) {
            case "C010006": // the user's bound cards, to pick one
                return new JSONObject().put("list", server.part(UserApi.class).boundCards(call.user()));
            case "C010001": { // a card's assay reports: inpatient_id
                JSONArray rows = new JSONArray();
                JSONArray assays = reports(call, call.param("inpatient_id"), "assays");
                for (int i = 0; i < assays.length(); i++) {
                    rows.put(header(assays.getJSONObject(i)));
                }
                return call.page(rows);
            }
            case "C010004": // a card's examination reports: kh
                return call.page(reports(call, call.param("kh"), "exams"));
            case "C010002": { // a physical assay, one row per item with the header fields: inspection_id
                JSONObject assay = find(call, "assays", "inspectionid", call.param("inspection_id"));
                if (!"0".equals(assay.optString("type"))) {
                    throw new HospitalServer.ApiError(2, "该报告不是常规检验报告");
                }
                JSONArray list = new JSONArray();
                JSONArray items = assay.getJSONArray("items");
                for (int i = 0; i < items.length(); i++) {
                    JSONObject row = header(assay);
                    JSONObject item = items.getJSONObject(i);
                    for (Iterator<String> it = item.keys(); it.hasNext(); ) {
                        String key = it.next();
                        row.put(key, item.get(key));
                    }
                    list.put(row);
                }
                return new JSONObject().put("list", list);
            }
            case "C010003": { // a biochemical or microbe assay with its groups: inspection_id
                JSONObject assay = find(call, "assays", "inspectionid", call.param("inspection_id"));
                if ("0".equals(assay.optString("type"))) {
                    throw new HospitalServer.ApiError(2, "该报告不是生化或微生物检验报告");
                }
                return header(assay).put("list", assay.getJSONArray("list"));
            }
            default: { // C010005, an examination report: bgdh (check_id from the older screen)
                String id = call.params.has("bgdh") ? call.param("bgdh") : call.param("check_id");
                return new JSONObject(find(call, "exams", "bgdh", id).toString());
            }
        }
    }

    /**
     * The reports of one kind of a card bound to the user; a card of someone else is refused.
     */
    private JSONArray reports(HospitalServer.Call call, String card, String kind) throws Exception {
        JSONArray bound = server.part(UserApi.class).boundCards(call.user());
        for (int i = 0; i < bound.length(); i++) {
            if (bound.getJSONObject(i).getString("card_no").equals(card)) {
                JSONObject reports = cards.optJSONObject(card);
                JSONArray list = reports == null ? null : reports.optJSONArray(kind);
                return list == null ? new JSONArray() : list;
            }
        }
        throw new HospitalServer.ApiError(3, "请选择您已绑定的诊疗卡");
    }

    /**
     * The report of one kind whose key field is id, among the reports of the user's cards.
     */
    private JSONObject find(HospitalServer.Call call, String kind, String key, String id) throws Exception {
        JSONArray bound = server.part(UserApi.class).boundCards(call.user());
        for (int i = 0; i < bound.length(); i++) {
            JSONArray list = reports(call, bound.getJSONObject(i).getString("card_no"), kind);
            for (int j = 0; j < list.length(); j++) {
                if (list.getJSONObject(j).getString(key).equals(id)) {
                    return list.getJSONObject(j);
                }
            }
        }
        throw new HospitalServer.ApiError(4, "未找到该报告");
    }

    /**
     * A copy of an assay's own fields, without its rows.
     */
    private static JSONObject header(JSONObject assay) throws Exception {
        JSONObject header = new JSONObject(assay.toString());
        header.remove("items");
        header.remove("list");
        return header;
    }
}
