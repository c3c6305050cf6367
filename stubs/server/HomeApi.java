/*
 * Part of the hospital server's stand-in (see HospitalServer): the home screen's header pages;
 * seeded from seed.json's "home" section.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

class HomeApi extends HospitalServer.Api {
    private final JSONArray pages;

    HomeApi(HospitalServer server) {
        super(server);
        pages = server.seed("home").optJSONArray("pages");
    }

    @Override
    public String[] names() {
        return new String[]{"LB001"};
    }

    /**
     * LB001: the header pages shown to this kind of client.
     */
    @Override
    public JSONObject handle(HospitalServer.Call call) throws Exception {
        JSONArray list = new JSONArray();
        for (int i = 0; i < pages.length(); i++) {
            if (pages.getJSONObject(i).optString("client_type").equals(call.param("client_type"))) {
                list.put(pages.getJSONObject(i));
            }
        }
        return new JSONObject().put("list", list);
    }
}
