/*
 * Part of the hospital server's stand-in (see HospitalServer): departments, doctors, call numbers; seeded from seed.json's
 * "doctor" section.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

class DoctorApi extends HospitalServer.Api {

    /**
     * The fields of a doctor that a list row carries; the detail answer carries all of them.
     */
    private static final String[] LIST_FIELDS = {"id", "name", "position", "especial_skill", "photo"};

    private final JSONArray departs;
    private final JSONArray doctors;
    private final JSONArray queues;

    DoctorApi(HospitalServer server) {
        super(server);
        JSONObject seed = server.seed("doctor");
        departs = seed.optJSONArray("departs") == null ? new JSONArray() : seed.optJSONArray("departs");
        doctors = seed.optJSONArray("doctors") == null ? new JSONArray() : seed.optJSONArray("doctors");
        queues = seed.optJSONArray("queues") == null ? new JSONArray() : seed.optJSONArray("queues");
    }

    @Override
    public String[] names() {
        return new String[]{"Z003005", "Z003006", "Z003007", "Z003008", "G002012"};
    }

    @Override
    public JSONObject handle(HospitalServer.Call call) throws Exception {
        switch (call.api) {
            case "Z003005":
                return departs(call);
            case "Z003006":
                return doctorsOf(call);
            case "Z003007":
                return search(call);
            case "Z003008":
                return detail(call);
            default:
                return callNumbers(call);
        }
    }

    /**
     * The departments of a hospital ("hospital_id") of one kind ("type").
     */
    private JSONObject departs(HospitalServer.Call call) throws Exception {
        String hospital = call.param("hospital_id");
        int type = call.params.optInt("type");
        JSONArray list = new JSONArray();
        boolean known = false;
        for (int i = 0; i < departs.length(); i++) {
            JSONObject depart = departs.getJSONObject(i);
            if (!hospital.equals(depart.optString("hospital_id"))) {
                continue;
            }
            known = true;
            if (depart.optInt("type") == type) {
                JSONObject item = new JSONObject().put("id", depart.optLong("id")).put("name", depart.optString("name"));
                if (depart.has("describ")) {
                    item.put("describ", depart.optString("describ"));
                }
                list.put(item);
            }
        }
        if (!known) {
            throw new HospitalServer.ApiError(404, "医院不存在");
        }
        return call.page(list);
    }

    /**
     * The doctors of one department ("faculty_id").
     */
    private JSONObject doctorsOf(HospitalServer.Call call) throws Exception {
        long faculty = call.params.optLong("faculty_id");
        if (depart(faculty) == null) {
            throw new HospitalServer.ApiError(404, "科室不存在");
        }
        JSONArray list = new JSONArray();
        for (int i = 0; i < doctors.length(); i++) {
            JSONObject doctor = doctors.getJSONObject(i);
            if (doctor.optLong("faculty_id") == faculty) {
                list.put(row(doctor));
            }
        }
        return call.page(list);
    }

    /**
     * The doctors whose names hold the keyword.
     */
    private JSONObject search(HospitalServer.Call call) throws Exception {
        String keyword = call.param("keyword").trim();
        if (keyword.isEmpty()) {
            throw new HospitalServer.ApiError(400, "请输入医生姓名");
        }
        JSONArray list = new JSONArray();
        for (int i = 0; i < doctors.length(); i++) {
            JSONObject doctor = doctors.getJSONObject(i);
            if (doctor.optString("name").contains(keyword)) {
                list.put(row(doctor));
            }
        }
        return call.page(list);
    }

    private JSONObject detail(HospitalServer.Call call) throws Exception {
        long id = call.params.optLong("doctor_id");
        for (int i = 0; i < doctors.length(); i++) {
            JSONObject doctor = doctors.getJSONObject(i);
            if (doctor.optLong("id") == id) {
                return new JSONObject(doctor.toString());
            }
        }
        throw new HospitalServer.ApiError(404, "医生不存在");
    }

    /**
     * The number each running queue calls now (the last one called), for the signed-in user; "ksdm"
     * keeps one clinic's queues.
     */
    private JSONObject callNumbers(HospitalServer.Call call) throws Exception {
        call.user();
        String clinic = call.param("ksdm");
        JSONArray list = new JSONArray();
        for (int i = 0; i < queues.length(); i++) {
            JSONObject queue = queues.getJSONObject(i);
            int called = queue.optInt("called");
            if (called <= 0 || !clinic.isEmpty() && !clinic.equals(queue.optString("clinic_id"))) {
                continue;
            }
            list.put(new JSONObject().put("clinic", queue.optString("clinic"))
                    .put("clinic_id", queue.optString("clinic_id"))
                    .put("doctor_id", queue.optString("doctor_id"))
                    .put("doctor_name", queue.optString("doctor_name"))
                    .put("no", String.valueOf(called)));
        }
        return call.page(list);
    }

    private JSONObject depart(long id) throws Exception {
        for (int i = 0; i < departs.length(); i++) {
            if (departs.getJSONObject(i).optLong("id") == id) {
                return departs.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject row(JSONObject doctor) throws Exception {
        JSONObject row = new JSONObject();
        for (String field : LIST_FIELDS) {
            row.put(field, doctor.opt(field));
        }
        return row;
    }
}
