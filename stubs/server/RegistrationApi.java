/*
 * Part of the hospital server's stand-in (see HospitalServer): registration: schedules, number slots, bookings, queue numbers; seeded from seed.json's
 * "registration" section.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class RegistrationApi extends HospitalServer.Api {
    static final String BOOKED = "已预约";
    static final String CANCELLED = "已取消";
    private static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    /** Bookable days: today + 1 ... today + days. */
    private final int days;
    /** clinic_id, clinic_name. */
    private final JSONArray departs;
    /** doctor_id, doctor_name, clinic_id, title, charge, times (one number slot a day per time). */
    private final JSONArray doctors;
    /** Today's queue numbers: hd_id (the number reached), hd_name (the expert; "" for the common clinic). */
    private final JSONArray queue;
    /** Bookings, oldest first: id, user, slot, doctor_id, date, time, no, patient_name, id_card, phone, card_no, status. */
    private final List<JSONObject> bookings = new ArrayList<>();
    /** Slot id (doctor_id/date/no) to the booking holding it. */
    private final Map<String, JSONObject> taken = new HashMap<>();

    RegistrationApi(HospitalServer server) {
        super(server);
        JSONObject seed = server.seed("registration");
        days = seed.optInt("days", 7);
        departs = seed.optJSONArray("departs");
        doctors = seed.optJSONArray("doctors");
        queue = seed.optJSONArray("queue");
        JSONArray seeded = seed.optJSONArray("bookings");
        try {
            for (int i = 0; seeded != null && i < seeded.length(); i++) {
                JSONObject b = new JSONObject(seeded.getJSONObject(i).toString());
                // Seed dates are offsets from today, so the history always has the same shape.
                b.put("date", LocalDate.now().plusDays(b.getInt("day")).toString());
                book(b);
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("seed.json registration.bookings: " + e.getMessage(), e);
        }
    }

    @Override
    public String[] names() {
        return new String[]{"G002013", "G002001", "G002002", "G002005", "G002007", "G002010", "G002008",
                "G002009", "G002011"};
    }

    @Override
    public JSONObject handle(HospitalServer.Call call) throws Exception {
        switch (call.api) {
            case "G002013": // the bookable dates that still have a free slot
                JSONArray dates = new JSONArray();
                for (int d = 1; d <= days; d++) {
                    String date = LocalDate.now().plusDays(d).toString();
                    for (int i = 0; i < doctors.length(); i++) {
                        if (!free(doctors.getJSONObject(i), date).isEmpty()) {
                            dates.put(new JSONObject().put("pre_time", date));
                            break;
                        }
                    }
                }
                return call.page(dates);
            case "G002001": { // departments with a free slot on ClinicDate (all without a date)
                String date = call.param("ClinicDate");
                if (!date.isEmpty()) {
                    date(date);
                }
                JSONArray list = new JSONArray();
                for (int i = 0; i < departs.length(); i++) {
                    JSONObject dept = departs.getJSONObject(i);
                    if (date.isEmpty() || !doctors(dept.getString("clinic_id"), date).isEmpty()) {
                        list.put(dept);
                    }
                }
                return call.page(list);
            }
            case "G002002": { // doctors of ClinicID with a free slot on ClinicDate
                JSONObject dept = depart(call.param("ClinicID"));
                JSONArray list = new JSONArray();
                for (JSONObject doctor : doctors(dept.getString("clinic_id"), date(call.param("ClinicDate")))) {
                    list.put(new JSONObject().put("doctor_id", doctor.getString("doctor_id"))
                            .put("doctor_name", doctor.getString("doctor_name"))
                            .put("clinic_id", dept.getString("clinic_id"))
                            .put("clinic_name", dept.getString("clinic_name"))
                            .put("title", doctor.optString("title")));
                }
                return call.page(list);
            }
            case "G002005": { // a doctor's free number slots on a date
                JSONObject doctor = doctor(call.param("DoctorID"));
                String date = date(call.param("ClinicDate"));
                JSONObject dept = depart(doctor.getString("clinic_id"));
                JSONArray list = new JSONArray();
                for (int no : free(doctor, date)) {
                    list.put(new JSONObject().put("hd_id", slot(doctor, date, no))
                            .put("hd_name", no + "号 " + doctor.getJSONArray("times").getString(no - 1)));
                }
                return new JSONObject().put("clinic_id", dept.getString("clinic_id"))
                        .put("clinic_name", dept.getString("clinic_name"))
                        .put("doctor_id", doctor.getString("doctor_id"))
                        .put("doctor_name", doctor.getString("doctor_name"))
                        .put("check_dt", date).put("charge_treatment", doctor.optString("charge"))
                        .put("list", list);
            }
            case "G002007": // books a slot for the signed-in user
                return new JSONObject().put("list", new JSONArray().put(register(call)));
            case "G002010": { // one booking of the user
                JSONObject b = booking(call);
                return new JSONObject().put("id", b.getInt("id"))
                        .put("dept_name", depart(doctor(b.getString("doctor_id")).getString("clinic_id")).getString("clinic_name"))
                        .put("doct_name", doctor(b.getString("doctor_id")).getString("doctor_name"))
                        .put("date", b.getString("date") + " " + b.getString("time"))
                        .put("orderId", String.format("YY%06d", b.getInt("id")))
                        .put("bookingorder_id", String.valueOf(b.getInt("no")))
                        .put("patient_name", b.getString("patient_name")).put("id_card", b.getString("id_card"))
                        .put("phone", b.getString("phone")).put("status", b.getString("status"))
                        .put("is_able_delete", cancellable(b) ? "1" : "0");
            }
            case "G002008": { // cancels a booking of the user and frees its slot
                JSONObject b = booking(call);
                if (!cancellable(b)) {
                    throw new HospitalServer.ApiError(2, "该预约不能取消");
                }
                b.put("status", CANCELLED);
                taken.remove(b.getString("slot"));
                return new JSONObject();
            }
            case "G002009": { // the user's bookings, newest first
                String user = call.user();
                JSONArray list = new JSONArray();
                for (int i = bookings.size() - 1; i >= 0; i--) {
                    JSONObject b = bookings.get(i);
                    if (b.getString("user").equals(user)) {
                        JSONObject doctor = doctor(b.getString("doctor_id"));
                        list.put(new JSONObject().put("id", b.getInt("id")).put("check_dt", b.getString("date"))
                                .put("week_day", WEEK[LocalDate.parse(b.getString("date")).getDayOfWeek().ordinal()])
                                .put("doct_name", doctor.getString("doctor_name"))
                                .put("dept_name", depart(doctor.getString("clinic_id")).getString("clinic_name"))
                                .put("status", b.getString("status")));
                    }
                }
                return call.page(list);
            }
            case "G002011": // today's queue numbers
                return new JSONObject().put("list", queue);
            default:
                throw new HospitalServer.ApiError(404, "未知接口 " + call.api);
        }
    }

    private JSONObject register(HospitalServer.Call call) throws Exception {
        String user = call.user();
        String[] slot = call.param("HDID").split("/");
        JSONObject doctor = slot.length == 3 ? find(doctors, "doctor_id", slot[0]) : null;
        int no = slot.length == 3 && slot[2].matches("\\d+") ? Integer.parseInt(slot[2]) : 0;
        if (doctor == null || no < 1 || no > doctor.getJSONArray("times").length() || !bookable(slot[1])) {
            throw new HospitalServer.ApiError(3, "号源不存在");
        }
        if (call.param("PatientName").isEmpty() || call.param("IdCard").isEmpty() || call.param("Phone").isEmpty()) {
            throw new HospitalServer.ApiError(4, "请填写就诊人姓名、身份证号和手机号码");
        }
        String card = call.param("EctCardNo");
        if (!card.isEmpty() && find(server.part(UserApi.class).boundCards(user), "patient_id", card) == null) {
            throw new HospitalServer.ApiError(5, "该诊疗卡未绑定");
        }
        if (taken.containsKey(call.param("HDID"))) {
            throw new HospitalServer.ApiError(6, "该号源已被预约，请选择其他时段");
        }
        JSONObject b = book(new JSONObject().put("user", user).put("doctor_id", doctor.getString("doctor_id"))
                .put("date", slot[1]).put("no", no)
                .put("patient_name", call.param("PatientName")).put("id_card", call.param("IdCard"))
                .put("phone", call.param("Phone")).put("card_no", card).put("status", BOOKED));
        return new JSONObject().put("id", String.valueOf(b.getInt("id")))
                .put("dept_name", depart(doctor.getString("clinic_id")).getString("clinic_name"))
                .put("doct_name", doctor.getString("doctor_name")).put("date", b.getString("date"))
                .put("clinic_time", b.getString("time")).put("patient_name", b.getString("patient_name"))
                .put("card_no", card).put("phone", b.getString("phone"));
    }

    private JSONObject book(JSONObject b) throws Exception {
        JSONObject doctor = doctor(b.getString("doctor_id"));
        b.put("id", bookings.size() + 1).put("slot", slot(doctor, b.getString("date"), b.getInt("no")))
                .put("time", doctor.getJSONArray("times").getString(b.getInt("no") - 1));
        bookings.add(b);
        if (BOOKED.equals(b.getString("status"))) {
            taken.put(b.getString("slot"), b);
        }
        return b;
    }

    /** A booking can be cancelled while it is booked and its day has not come. */
    private static boolean cancellable(JSONObject b) throws Exception {
        return BOOKED.equals(b.getString("status")) && LocalDate.parse(b.getString("date")).isAfter(LocalDate.now());
    }

    private JSONObject booking(HospitalServer.Call call) throws Exception {
        String user = call.user();
        for (JSONObject b : bookings) {
            if (String.valueOf(b.getInt("id")).equals(call.param("id")) && b.getString("user").equals(user)) {
                return b;
            }
        }
        throw new HospitalServer.ApiError(7, "预约记录不存在");
    }

    private static String slot(JSONObject doctor, String date, int no) throws Exception {
        return doctor.getString("doctor_id") + "/" + date + "/" + no;
    }

    /** The numbers (from 1) of a doctor's slots on a date that nobody holds. */
    private List<Integer> free(JSONObject doctor, String date) throws Exception {
        List<Integer> list = new ArrayList<>();
        for (int no = 1; no <= doctor.getJSONArray("times").length(); no++) {
            if (!taken.containsKey(slot(doctor, date, no))) {
                list.add(no);
            }
        }
        return list;
    }

    private List<JSONObject> doctors(String clinicId, String date) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < doctors.length(); i++) {
            JSONObject doctor = doctors.getJSONObject(i);
            if (doctor.getString("clinic_id").equals(clinicId) && !free(doctor, date).isEmpty()) {
                list.add(doctor);
            }
        }
        return list;
    }

    private boolean bookable(String date) {
        try {
            LocalDate day = LocalDate.parse(date);
            return day.isAfter(LocalDate.now()) && !day.isAfter(LocalDate.now().plusDays(days));
        } catch (DateTimeParseException e) {
            return false;
        }
    }

    /** A bookable date, or an error the app shows. */
    private String date(String date) throws HospitalServer.ApiError {
        if (!bookable(date)) {
            throw new HospitalServer.ApiError(1, "该日期不可预约");
        }
        return date;
    }

    private JSONObject depart(String id) throws Exception {
        JSONObject dept = find(departs, "clinic_id", id);
        if (dept == null) {
            throw new HospitalServer.ApiError(8, "科室不存在");
        }
        return dept;
    }

    private JSONObject doctor(String id) throws Exception {
        JSONObject doctor = find(doctors, "doctor_id", id);
        if (doctor == null) {
            throw new HospitalServer.ApiError(9, "医生不存在");
        }
        return doctor;
    }

    private static JSONObject find(JSONArray list, String key, String value) {
        for (int i = 0; i < list.length(); i++) {
            if (list.optJSONObject(i).optString(key).equals(value)) {
                return list.optJSONObject(i);
            }
        }
        return null;
    }
}
