/*
 * Part of the hospital server's stand-in (see HospitalServer): feedback, versions; seeded from seed.json's
 * "more" section. The service-terms and disclaimer pages and the update package are files under files/.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoreApi extends HospitalServer.Api {
    /**
     * The feedback received, oldest first: {"content", "user" (login name, "" without a session)}.
     */
    public final JSONArray feedbacks = new JSONArray();
    /**
     * The newest version: {"version_code", "version_name", "url"}.
     */
    private final JSONObject version;

    MoreApi(HospitalServer server) {
        super(server);
        version = server.seed("more").optJSONObject("version");
    }

    @Override
    public String[] names() {
        return new String[]{"M001001", "M001002"};
    }

    @Override
    public JSONObject handle(HospitalServer.Call call) throws Exception {
        if ("M001001".equals(call.api)) {
            return feedback(call);
        }
        return version;
    }

    /**
     * Stores one feedback text; an empty text is refused.
     */
    private JSONObject feedback(HospitalServer.Call call) throws Exception {
        String content = call.param("content").trim();
        if (content.isEmpty()) {
            throw new HospitalServer.ApiError(1, "请输入反馈内容");
        }
        String user = server.sessions.get(call.session);
        feedbacks.put(new JSONObject().put("content", content).put("user", user == null ? "" : user));
        return null;
    }
}
