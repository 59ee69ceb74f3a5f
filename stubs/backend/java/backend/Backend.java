// Stand-in for the app's backend (not the real server): the in-memory store, loaded from
// seed.json, and what each endpoint of the app's ApiService does to it. Answers use the keys of
// the app's model classes. Every answer carries STATUS ("success" / "failed") and MESSAGE; the app
// shows MESSAGE on "failed".
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Backend {
    static final Gson GSON = new Gson();

    /** String keys of model/BookingDetail.java; SERVICE, PROMO and IS_CERTIFICATION are added apart. */
    private static final String[] DETAIL_KEYS = ("BOOKING_ID EMAIL WS_ID WS_NAME WS_ADDRESS PIT_ID WSP_ID WSP_DATE"
            + " WSP_DESC WS_EMPLOYEE_NAME WS_EMPLOYEE_ID KTP NAME USER_LATITUDE USER_LONGITUDE ADDRESS ON_SITE_LATITUDE"
            + " ON_SITE_LONGITUDE ON_SITE_ADDRESS ON_SITE_ADDRESS_REMARKS DOB PHONE UV_ID UV_NAME UV_LICENSE_PLATE"
            + " UV_ASSEMBLE_YEAR VIN VS_ID VRS_ID VRS_DESC VS_DESC VM_ID VM_DESC VC_ID VC_DESC CC_ID CC_DESC VF_ID VF_DESC"
            + " VTRANS_ID VTRANS_DESC VT_ID VT_DESC VB_ID VB_DESC KM OTHER_SERVICE REMARKS REMARKS_BY_SA STATUS DURATION"
            + " START_SLOT START_SLOT_LABEL END_SLOT START_TIME END_TIME NOTIFICATION_STATUS BOOKING_TYPE CREATED_AT"
            + " UPDATED_AT UV_ENGINE_NO UV_STNK_EXP_DATE PROVINSI_LABEL KABUPATEN_LABEL KECAMATAN_LABEL KELURAHAN_LABEL"
            + " POSTAL_CODE REIMBURSE_STATUS").split(" ");
    /** Vehicle id keys whose *_DESC is looked up in the catalogue. */
    private static final String[] SPEC_IDS = {"VB", "VRS", "VS", "VM", "VC", "CC", "VF", "VTRANS", "VT"};
    /** Vehicle fields updateUserVehicle stores. */
    private static final String[] VEHICLE_FIELDS = {"VM_ID", "VRS_ID", "VS_ID", "CC_ID", "VF_ID", "VC_ID", "VTRANS_ID",
            "UV_ENGINE_NO", "UV_LICENSE_PLATE", "UV_ASSEMBLE_YEAR", "VIN"};
    /** Endpoints whose BOOKING_ID must name a stored booking. */
    private static final Set<String> BOOKING_CALLS = new HashSet<>(Arrays.asList("getBookingDetail", "checkout",
            "getMechanic", "assignMechanic", "updateRemarksBySa", "updateBookingDetail", "updateUserVehicle", "getVhc",
            "updateVhc", "getInspectionList", "addInspectionResult", "addInspectionResultImages",
            "add-voice-recording-result"));
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final JsonObject db;
    final Map<String, String> tokens = new HashMap<>(); // token -> EMAIL
    final Map<String, byte[]> files = new LinkedHashMap<>();
    final String baseUrl;
    private final LocalDate today = LocalDate.now();
    private String lastEmail;
    private int seq = 100;

    Backend(InputStream seed, String baseUrl) {
        this.baseUrl = baseUrl;
        JsonObject raw = GSON.fromJson(new InputStreamReader(seed, StandardCharsets.UTF_8), JsonObject.class);
        db = datesIn(raw).getAsJsonObject();
        for (JsonElement c : arr(db, "customers")) {
            for (JsonElement v : arr(c.getAsJsonObject(), "VEHICLE")) describe(v.getAsJsonObject());
        }
        prepareInspection();
    }

    // ---------------------------------------------------------------- dispatch

    JsonObject handle(String path, String token, JsonObject body, Multipart form) {
        if (path.equals("signin")) return signin(body);
        if (path.equals("forgotPassword")) {
            if (employeeByMail(s(body, "EMPLOYEE_MAIL").trim()) == null) return fail("Email tidak terdaftar");
            return ok("Link reset password sudah dikirim ke email Anda");
        }
        String email = token == null ? null : tokens.get(token);
        if (email == null) return fail("Token tidak valid, silakan login ulang");
        JsonObject b = booking(s(body, "BOOKING_ID"));
        if (b == null && BOOKING_CALLS.contains(path)) return fail("Booking tidak ditemukan");
        if (form == null && Arrays.asList("updateVhc", "addInspectionResultImages", "add-voice-recording-result")
                .contains(path)) {
            return fail("Permintaan harus multipart");
        }
        switch (path) {
            case "logout": tokens.remove(token); return ok("Berhasil keluar");
            case "changePassword": return changePassword(employeeByMail(email), body);
            case "getBooking": return getBooking(body);
            case "getBookingDetail": return with(ok("Sukses"), "BOOKING", bookingDetail(b));
            case "checkin": return checkin(b, body);
            case "checkout": return checkout(b, body);
            case "getMechanic": return getMechanic(b, body);
            case "assignMechanic": return assignMechanic(b, body);
            case "updateRemarksBySa":
                b.addProperty("REMARKS_BY_SA", s(body, "SA_REMARKS"));
                return ok("Catatan berhasil disimpan");
            case "getServiceCategoryType": return getServiceCategoryType(body);
            case "updateBookingDetail": return updateBookingDetail(b, body);
            case "getWalkinCustomerByKey": return getWalkinCustomerByKey(body);
            case "getWalkinCustomerDetail": return getWalkinCustomerDetail(body);
            case "getAvailableBookingSchedule": return getAvailableBookingSchedule(body);
            case "doBooking": return doBooking(body);
            case "addWalkinCustomer": return addWalkinCustomer(body);
            case "addWalkinCustomerVehicle": return addWalkinCustomerVehicle(body);
            case "vehicle/bike": return with(ok("Sukses"), "VEHICLE_DETAIL", db.get("catalogue").deepCopy());
            case "getVehicleDetail": return getVehicleDetail(body);
            case "updateUserVehicle": return updateUserVehicle(b, body);
            case "getVhc": return vhc(b, ok("Sukses"));
            case "updateVhc": return updateVhc(b, body, form);
            case "getInspectionList": return with(ok("Sukses"), "INSPECTION_LIST", inspectionList(b));
            case "addInspectionResult": return addInspectionResult(b, body);
            case "addInspectionResultImages":
                return upload(b, form, "INSPECTION_IMAGES", "imageCategories", "IMC_ID", "foto", "Foto inspeksi");
            case "add-voice-recording-result":
                // The app sends this once the voice step was visited, with no part when nothing was recorded.
                if (form.files().isEmpty()) return ok("Tidak ada rekaman baru");
                return upload(b, form, "VOICES", "voiceCategories", "name", "rekaman", "Rekaman");
            case "voice-recording-categories":
                return with(ok("Sukses"), "VOICE_RECORDING_CATEGORIES", db.get("voiceCategories").deepCopy());
            case "getInspectionImageCategories":
                return with(ok("Sukses"), "IMAGE_CATEGORIES", db.get("imageCategories").deepCopy());
            case "getReimburse": return getReimburse();
            default:
        }
        Matcher m = Pattern.compile("(getReimburseDetail|uploadInvoice)/([^/]+)(/submit)?").matcher(path);
        if (!m.matches() || m.group(1).equals("uploadInvoice") == (m.group(3) == null)) return null;
        b = booking(m.group(2));
        if (b == null || s(b, "REIMBURSE_STATUS").isEmpty()) return fail("Data reimburse tidak ditemukan");
        return m.group(3) == null ? reimburseDetail(b) : uploadInvoice(b, form);
    }

    // ---------------------------------------------------------------- account

    private JsonObject signin(JsonObject body) {
        String email = s(body, "EMAIL").trim(), password = s(body, "PASSWORD");
        if (email.isEmpty() || password.isEmpty()) return fail("Email dan password wajib diisi");
        JsonObject e = employeeByMail(email);
        if (e == null || !s(e, "PASSWORD").equals(password)) return fail("Email atau password salah");
        String token = UUID.randomUUID().toString();
        tokens.put(token, s(e, "EMAIL"));
        lastEmail = s(e, "EMAIL");
        e.addProperty("NOTIFICATION_TOKEN", s(body, "NOTIFICATION_TOKEN"));
        JsonObject r = ok("Login berhasil");
        r.addProperty("TOKEN", token);
        copy(r, e, "EMPLOYEE_PICT", "WS_NAME", "EMAIL");
        r.addProperty("IS_MECHANIC", bool(e, "IS_MECHANIC"));
        r.addProperty("IS_SA_MECHANIC", bool(e, "IS_SA_MECHANIC"));
        return r;
    }

    private JsonObject changePassword(JsonObject e, JsonObject body) {
        if (!s(e, "PASSWORD").equals(s(body, "OLD_PASSWORD"))) return fail("Password lama salah");
        String password = s(body, "PASSWORD");
        if (password.isEmpty()) return fail("Password baru wajib diisi");
        if (!password.equals(s(body, "CONFIRM_PASSWORD"))) return fail("Konfirmasi password tidak sama");
        e.addProperty("PASSWORD", password);
        return ok("Password berhasil diubah");
    }

    JsonObject employeeByMail(String email) {
        for (JsonElement e : arr(db, "employees")) {
            if (s(e.getAsJsonObject(), "EMAIL").equalsIgnoreCase(email)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The employee who signed in last, or the first seed employee (the SA). */
    JsonObject currentEmployee() {
        JsonObject e = lastEmail == null ? null : employeeByMail(lastEmail);
        return e != null ? e : arr(db, "employees").get(0).getAsJsonObject();
    }

    // ---------------------------------------------------------------- bookings

    private JsonObject getBooking(JsonObject body) {
        String date = s(body, "DATE");
        if (parseDate(date) == null) return fail("Format tanggal salah");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : arr(db, "bookings")) {
            if (s(e.getAsJsonObject(), "WSP_DATE").equals(date)) rows.add(bookingRow(e.getAsJsonObject()));
        }
        rows.sort(Comparator.comparing(x -> s(x, "START_TIME")));
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        return with(ok("Sukses"), "BOOK", list);
    }

    /**
     * Walk-in bookings in BOOK check in with any code (the app sends ""). Other types need their
     * VERIFICATION_CODE, and while their review is not done (no mechanic on a certification booking,
     * or no updateVhc yet) the answer is "failed" with REDIRECT.URL = base + "getBookingDetail".
     * Every failed answer carries a REDIRECT (URL "" when it is not a review redirect) so callers
     * that read redirect.url on "failed" find one. A scan from Home's button sends no BOOKING_ID:
     * then the verification code names the booking.
     */
    private JsonObject checkin(JsonObject b, JsonObject body) {
        String code = s(body, "VERIFICATION_CODE").trim();
        if (b == null && s(body, "BOOKING_ID").isEmpty() && !code.isEmpty()) {
            b = find("bookings", "VERIFICATION_CODE", code);
        }
        String id = b == null ? s(body, "BOOKING_ID") : s(b, "BOOKING_ID");
        if (b == null) return redirect(fail("Booking tidak ditemukan"), "", id);
        if (!s(b, "STATUS").equals("BOOK")) return redirect(fail("Booking sudah check-in"), "", id);
        boolean walkIn = s(b, "BOOKING_TYPE").equals("WALKIN");
        if (!walkIn && !s(b, "VERIFICATION_CODE").equals(code)) {
            return redirect(fail("Kode verifikasi salah"), "", id);
        }
        boolean mechanicDone = !bool(b, "IS_CERTIFICATION") || arr(b, "MECHANIC").size() > 0;
        if (!walkIn && !(mechanicDone && bool(b, "VHC_UPLOADED"))) {
            JsonObject r = redirect(fail("Lengkapi data booking, mekanik dan foto VHC sebelum check-in"),
                    baseUrl + "getBookingDetail", id);
            return with(r, "BOOKING", bookingDetail(b));
        }
        b.addProperty("STATUS", "WORK");
        b.addProperty("CHECKIN_DEVICE_ID", s(body, "DEVICE_ID"));
        b.addProperty("UPDATED_AT", now());
        return with(ok("Check-in berhasil"), "BOOKING", bookingDetail(b));
    }

    private static JsonObject redirect(JsonObject answer, String url, String bookingId) {
        JsonObject redirect = obj("URL", url);
        redirect.add("REQUEST", obj("BOOKING_ID", bookingId));
        return with(answer, "REDIRECT", redirect);
    }

    private JsonObject checkout(JsonObject b, JsonObject body) {
        if (!s(b, "STATUS").equals("WORK")) return fail("Booking belum check-in");
        b.addProperty("STATUS", "DONE");
        b.addProperty("CHECKOUT_DEVICE_ID", s(body, "DEVICE_ID"));
        b.addProperty("UPDATED_AT", now());
        return ok("Check-out berhasil");
    }

    /** All mechanics (only CERTIFIED ones when IS_CERTIFICATION is 1), ASSIGNED to this booking or not. */
    private JsonObject getMechanic(JsonObject b, JsonObject body) {
        boolean certifiedOnly = s(body, "IS_CERTIFICATION").startsWith("1") || bool(body, "IS_CERTIFICATION");
        Set<String> assigned = strings(arr(b, "MECHANIC"));
        JsonArray list = new JsonArray();
        for (JsonElement e : arr(db, "mechanics")) {
            JsonObject m = e.getAsJsonObject();
            if (certifiedOnly && !bool(m, "CERTIFIED")) continue;
            JsonObject row = copy(new JsonObject(), m, "EMPLOYEE_ID", "EMPLOYEE_NAME");
            row.addProperty("ASSIGNED", assigned.contains(s(m, "EMPLOYEE_ID")));
            list.add(row);
        }
        return with(ok("Sukses"), "EMPLOYEE", list);
    }

    /** MECHANIC entries are matched by EMPLOYEE_ID, or by EMPLOYEE_NAME when the id is missing. */
    private JsonObject assignMechanic(JsonObject b, JsonObject body) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonElement e : arr(body, "MECHANIC")) {
            JsonObject wanted = e.getAsJsonObject();
            String key = s(wanted, "EMPLOYEE_ID").isEmpty() ? "EMPLOYEE_NAME" : "EMPLOYEE_ID";
            JsonObject found = find("mechanics", key, s(wanted, key));
            if (found == null) return fail("Mekanik tidak ditemukan");
            ids.add(s(found, "EMPLOYEE_ID"));
        }
        if (ids.isEmpty()) return fail("Pilih minimal satu mekanik");
        JsonArray list = new JsonArray();
        ids.forEach(list::add);
        b.add("MECHANIC", list);
        return ok("Mekanik berhasil disimpan");
    }

    // ---------------------------------------------------------------- services

    /** Service groups for the vehicle: a group's non-empty VB_ID / VT_ID / VTRANS_ID must match. */
    private JsonObject getServiceCategoryType(JsonObject body) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(db, "services")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            JsonArray groups = new JsonArray();
            for (JsonElement g : arr(item, "SERVICE_LIST")) {
                boolean fits = true;
                for (String k : new String[]{"VB_ID", "VT_ID", "VTRANS_ID"}) {
                    String want = s(g.getAsJsonObject(), k);
                    if (!want.isEmpty() && !s(body, k).isEmpty() && !want.equals(s(body, k))) fits = false;
                }
                if (fits) groups.add(g);
            }
            item.add("SERVICE_LIST", groups);
            if (groups.size() > 0) out.add(item);
        }
        return with(ok("Sukses"), "SERVICE", out);
    }

    private JsonObject updateBookingDetail(JsonObject b, JsonObject body) {
        JsonArray chosen = chosenServices(arr(body, "SERVICE"));
        if (chosen == null) return fail("Layanan tidak ditemukan");
        if (chosen.size() == 0) return fail("Pilih minimal satu layanan");
        b.add("SERVICE", chosen);
        if (!s(body, "VS_ID").isEmpty()) b.addProperty("VS_ID", s(body, "VS_ID"));
        b.addProperty("UPDATED_AT", now());
        return ok("Layanan berhasil diperbarui");
    }

    /** [{SC_ID, ST_ID}] checked against the catalogue; null when one is unknown. */
    private JsonArray chosenServices(JsonArray sent) {
        JsonArray out = new JsonArray();
        for (JsonElement e : sent) {
            JsonObject item = copy(new JsonObject(), e.getAsJsonObject(), "SC_ID", "ST_ID");
            if (serviceDetail(s(item, "SC_ID"), s(item, "ST_ID")) == null) return null;
            out.add(item);
        }
        return out;
    }

    /** [group, detail] of the service group SC_ID holding the detail ST_ID, or null. */
    private JsonObject[] serviceDetail(String scId, String stId) {
        for (JsonElement e : arr(db, "services")) {
            JsonObject g = find(arr(e.getAsJsonObject(), "SERVICE_LIST"), "SC_ID", scId);
            JsonObject d = g == null ? null : find(arr(g, "SERVICE_DETAIL"), "ST_ID", stId);
            if (d != null) return new JsonObject[]{g, d};
        }
        return null;
    }

    /** The booking's chosen services as ServiceItem rows (model/ServiceItem.java). */
    private JsonArray services(JsonObject b) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(b, "SERVICE")) {
            JsonObject[] gd = serviceDetail(s(e.getAsJsonObject(), "SC_ID"), s(e.getAsJsonObject(), "ST_ID"));
            if (gd == null) continue;
            JsonObject r = obj("BOOKING_ID", s(b, "BOOKING_ID"));
            copy(r, gd[1], "ST_ID", "ST_NAME", "FST", "VT_ID", "ST_DESC", "NOTE", "DEFAULT_PRICE");
            r.addProperty("PRICE", s(gd[1], "DEFAULT_PRICE"));
            copy(r, gd[0], "AUTHORIZED", "VB_ID", "VTRANS_ID", "VALUE", "SC_ID", "SC_NAME", "SC_DESC");
            r.addProperty("FST_TOTAL", gd[1].get("FST").getAsDouble());
            r.add("SERVICE_LIST", new JsonArray());
            out.add(r);
        }
        return out;
    }

    // ---------------------------------------------------------------- walk-in customers

    /** Customers whose NAME, PHONE or a vehicle's plate contains KEY (case and spaces ignored). */
    private JsonObject getWalkinCustomerByKey(JsonObject body) {
        String key = norm(s(body, "KEY"));
        if (key.isEmpty()) return fail("Kata kunci wajib diisi");
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(db, "customers")) {
            JsonObject c = e.getAsJsonObject();
            boolean hit = norm(s(c, "NAME")).contains(key) || norm(s(c, "PHONE")).contains(key);
            for (JsonElement v : arr(c, "VEHICLE")) {
                hit |= norm(s(v.getAsJsonObject(), "UV_LICENSE_PLATE")).contains(key);
            }
            if (hit) out.add(customerInfo(c));
        }
        return with(ok("Sukses"), "CUSTOMER", out);
    }

    private JsonObject getWalkinCustomerDetail(JsonObject body) {
        JsonObject c = customer(s(body, "PHONE"));
        if (c == null) return fail("Pelanggan tidak ditemukan");
        JsonArray dates = new JsonArray();
        for (JsonElement d : arr(db, "availableDates")) {
            LocalDate date = parseDate(d.getAsString());
            if (date != null && !date.isBefore(today)) dates.add(d.getAsString());
        }
        return with(with(ok("Sukses"), "CUSTOMER", customerInfo(c)), "AVAILABLE_DATES", dates);
    }

    private JsonObject customerInfo(JsonObject c) {
        JsonObject r = copy(new JsonObject(), c, "PHONE", "EMAIL", "KTP", "NAME", "ADDRESS", "POSTAL_CODE");
        JsonArray vehicles = new JsonArray();
        for (JsonElement e : arr(c, "VEHICLE")) {
            JsonObject v = e.getAsJsonObject();
            JsonObject u = copy(new JsonObject(), v, "UV_ID", "VT_ID", "VB_ID", "VTRANS_ID", "UV_LICENSE_PLATE");
            u.addProperty("DESC_BRAND", s(v, "VB_DESC"));
            u.addProperty("DESC_SERIES", s(v, "VRS_DESC"));
            vehicles.add(u);
        }
        return with(r, "VEHICLE", vehicles);
    }

    /** COUNTER = the slot's PITS minus the bookings of that date and time; "0" is full. */
    private JsonObject getAvailableBookingSchedule(JsonObject body) {
        String date = s(body, "DATE");
        if (parseDate(date) == null) return fail("Format tanggal salah");
        JsonArray pits = new JsonArray();
        for (JsonElement e : arr(db, "slots")) {
            JsonObject w = copy(new JsonObject(), e.getAsJsonObject(), "WSPS_TIME", "WSPS_TIME_LABEL");
            w.addProperty("COUNTER", String.valueOf(freePits(e.getAsJsonObject(), date).size()));
            pits.add(w);
        }
        return with(ok("Sukses"), "PIT", pits);
    }

    /** Pit numbers of the slot not taken by a booking of that date and time. */
    private List<Integer> freePits(JsonObject slot, String date) {
        List<Integer> free = new ArrayList<>();
        for (int i = 1; i <= num(slot, "PITS"); i++) free.add(i);
        for (JsonElement e : arr(db, "bookings")) {
            JsonObject b = e.getAsJsonObject();
            if (!s(b, "WSP_DATE").equals(date) || !s(b, "START_TIME").equals(s(slot, "WSPS_TIME"))) continue;
            String pit = s(b, "WSP_DESC").replaceAll("\\D", "");
            if (!pit.isEmpty() && free.remove(Integer.valueOf(pit))) continue;
            if (!free.isEmpty()) free.remove(0);
        }
        return free;
    }

    /** A new WALKIN booking in BOOK for the customer's vehicle, on a free pit of DATE / TIME. */
    private JsonObject doBooking(JsonObject body) {
        JsonObject c = customer(s(body, "PHONE"));
        if (c == null) return fail("Pelanggan tidak ditemukan");
        if (find(arr(c, "VEHICLE"), "UV_ID", s(body, "UV_ID")) == null) return fail("Kendaraan tidak ditemukan");
        JsonArray chosen = chosenServices(arr(body, "SERVICE"));
        if (chosen == null) return fail("Layanan tidak ditemukan");
        if (chosen.size() == 0) return fail("Pilih minimal satu layanan");
        String date = s(body, "DATE");
        if (!strings(arr(db, "availableDates")).contains(date)) return fail("Tanggal tidak tersedia");
        JsonObject slot = find("slots", "WSPS_TIME", s(body, "TIME"));
        if (slot == null) return fail("Jam tidak tersedia");
        List<Integer> free = freePits(slot, date);
        if (free.isEmpty()) return fail("Jadwal sudah penuh");

        boolean certification = false;
        for (JsonElement e : chosen) {
            certification |= num(serviceDetail(s(e.getAsJsonObject(), "SC_ID"), s(e.getAsJsonObject(), "ST_ID"))[1],
                    "IS_CERTIFICATION") == 1;
        }
        String id = String.format("BK%05d", arr(db, "bookings").size() + 1);
        JsonObject b = obj("BOOKING_ID", id, "PHONE", s(body, "PHONE"), "UV_ID", s(body, "UV_ID"), "STATUS", "BOOK",
                "BOOKING_TYPE", "WALKIN", "WSP_DATE", date, "START_TIME", s(slot, "WSPS_TIME"),
                "WSP_DESC", "Pit " + free.get(0), "KM", s(body, "KM"), "REMARKS", s(body, "REMARKS"), "CREATED_AT", now());
        b.addProperty("IS_CERTIFICATION", certification);
        b.addProperty("IS_USING_VOUCHER", 0);
        b.add("SERVICE", chosen);
        b.add("MECHANIC", new JsonArray());
        b.addProperty("VHC_UPLOADED", false);
        arr(db, "bookings").add(b);
        JsonObject r = ok("Booking berhasil dibuat");
        r.addProperty("BOOKING_ID", id);
        return r;
    }

    private JsonObject addWalkinCustomer(JsonObject body) {
        String phone = s(body, "PHONE").trim();
        if (phone.isEmpty() || s(body, "NAME").trim().isEmpty()) return fail("Nama dan nomor telepon wajib diisi");
        if (customer(phone) != null) return fail("Nomor telepon sudah terdaftar");
        JsonObject c = new JsonObject();
        for (String k : new String[]{"PHONE", "EMAIL", "KTP", "NAME", "ADDRESS", "POSTAL_CODE"}) {
            c.addProperty(k, s(body, k).trim());
        }
        arr(db, "customers").add(with(c, "VEHICLE", new JsonArray()));
        return ok("Pelanggan berhasil ditambahkan");
    }

    /** Stores a UserVehicle for PHONE; VB_ID / VS_ID come from the series, every *_DESC from the catalogue. */
    private JsonObject addWalkinCustomerVehicle(JsonObject body) {
        JsonObject c = customer(s(body, "PHONE"));
        if (c == null) return fail("Pelanggan tidak ditemukan");
        String plate = s(body, "UV_LICENSE_PLATE").trim();
        if (plate.isEmpty()) return fail("Nomor polisi wajib diisi");
        if (vehicleByPlate(plate) != null) return fail("Nomor polisi sudah terdaftar");
        JsonObject series = findIn(db.get("catalogue"), "VRS_ID", s(body, "VRS_ID"));
        if (series == null || findIn(series, "VM_ID", s(body, "VM_ID")) == null) {
            return fail("Tipe kendaraan tidak ditemukan");
        }
        JsonObject v = obj("UV_ID", "UV" + (++seq));
        for (String k : new String[]{"VT_ID", "VRS_ID", "VM_ID", "VC_ID", "CC_ID", "VF_ID", "VTRANS_ID", "UV_ENGINE_NO",
                "UV_ASSEMBLE_YEAR", "VIN"}) {
            v.addProperty(k, s(body, k).trim());
        }
        v.addProperty("UV_LICENSE_PLATE", plate);
        v.addProperty("VS_ID", s(series, "VS_ID"));
        v.addProperty("VB_ID", s(brandOf(s(series, "VRS_ID")), "VB_ID"));
        if (s(v, "VT_ID").isEmpty()) v.addProperty("VT_ID", s(arr(db, "vehicleTypes").get(0).getAsJsonObject(), "VT_ID"));
        describe(v);
        arr(c, "VEHICLE").add(v);
        JsonObject r = ok("Kendaraan berhasil ditambahkan");
        r.addProperty("UV_ID", s(v, "UV_ID"));
        return r;
    }

    // ---------------------------------------------------------------- vehicles

    /**
     * Spec lists for a vehicle: the series of its brand sharing its VS_ID; the marketing types of
     * the chosen VRS_ID (or of all those series); COLOR/FUEL/TRANSMISSION/CC/YEAR of the chosen
     * VM_ID (or of all marketing types in scope). Params: {UV_ID} | {UV_ID, VRS_ID} | {UV_ID, VM_ID} | {VS_ID}.
     */
    private JsonObject getVehicleDetail(JsonObject body) {
        JsonObject uv = null;
        if (!s(body, "UV_ID").isEmpty()) {
            uv = vehicle(s(body, "UV_ID"));
            if (uv == null) return fail("Kendaraan tidak ditemukan");
        }
        String vsId = !s(body, "VS_ID").isEmpty() ? s(body, "VS_ID") : s(uv, "VS_ID");
        String vmId = s(body, "VM_ID"), vrsId = s(body, "VRS_ID");
        if (!vmId.isEmpty() && seriesOfModel(vmId) == null) return fail("Tipe marketing tidak ditemukan");
        if (vrsId.isEmpty() && !vmId.isEmpty()) vrsId = s(seriesOfModel(vmId), "VRS_ID");
        String vbId = !vrsId.isEmpty() ? s(brandOf(vrsId), "VB_ID") : s(uv, "VB_ID");
        List<JsonObject> series = new ArrayList<>(), models = new ArrayList<>(), scope = new ArrayList<>();
        for (JsonElement brand : db.getAsJsonArray("catalogue")) {
            if (!vbId.isEmpty() && !s(brand.getAsJsonObject(), "VB_ID").equals(vbId)) continue;
            for (JsonElement rs : arr(brand.getAsJsonObject(), "REAL_SERIES")) {
                if (s(rs.getAsJsonObject(), "VS_ID").equals(vsId) || s(rs.getAsJsonObject(), "VRS_ID").equals(vrsId)) {
                    series.add(rs.getAsJsonObject());
                }
            }
        }
        if (series.isEmpty()) return fail("Data kendaraan tidak tersedia");
        for (JsonObject rs : series) {
            if (!vrsId.isEmpty() && !s(rs, "VRS_ID").equals(vrsId)) continue;
            for (JsonElement m : arr(rs, "MARKETING_TYPE")) models.add(m.getAsJsonObject());
        }
        for (JsonObject m : models) if (vmId.isEmpty() || s(m, "VM_ID").equals(vmId)) scope.add(m);
        JsonObject r = ok("Sukses");
        r.add("SERIES", union(series, null, "VRS_ID", "VRS_DESC"));
        r.add("MARKETING_TYPES", union(models, null, "VM_ID", "VM_DESC"));
        r.add("COLOR", union(scope, "COLOR", "VC_ID", "VC_DESC"));
        r.add("FUEL", union(scope, "FUEL", "VF_ID", "VF_DESC"));
        r.add("TRANSMISSION", union(scope, "TRANSMISSION", "VTRANS_ID", "VTRANS_DESC"));
        r.add("CC", union(scope, "CC", "CC_ID", "CC_DESC"));
        Set<String> years = new TreeSet<>();
        for (JsonObject m : scope) for (JsonElement y : arr(m, "YEAR")) years.add(s(y.getAsJsonObject(), "YEAR"));
        JsonArray yearList = new JsonArray();
        years.forEach(yearList::add);
        return with(r, "YEAR", yearList);
    }

    /** Distinct {idKey, descKey} of the objects (or of their listKey lists when listKey is not null). */
    private static JsonArray union(List<JsonObject> from, String listKey, String idKey, String descKey) {
        Map<String, JsonObject> seen = new LinkedHashMap<>();
        for (JsonObject o : from) {
            List<JsonElement> entries = new ArrayList<>();
            if (listKey == null) entries.add(o); else arr(o, listKey).forEach(entries::add);
            for (JsonElement e : entries) {
                seen.putIfAbsent(s(e.getAsJsonObject(), idKey), copy(new JsonObject(), e.getAsJsonObject(), idKey, descKey));
            }
        }
        JsonArray out = new JsonArray();
        seen.values().forEach(out::add);
        return out;
    }

    /** Stores the sent vehicle fields on the booking and on the user's vehicle, with their *_DESC. */
    private JsonObject updateUserVehicle(JsonObject b, JsonObject body) {
        String uvId = s(body, "UV_ID").isEmpty() ? s(b, "UV_ID") : s(body, "UV_ID");
        JsonObject v = vehicle(uvId);
        if (v == null) return fail("Kendaraan tidak ditemukan");
        if (!s(body, "VM_ID").isEmpty() && seriesOfModel(s(body, "VM_ID")) == null) {
            return fail("Tipe marketing tidak ditemukan");
        }
        String plate = s(body, "UV_LICENSE_PLATE").trim();
        JsonObject other = plate.isEmpty() ? null : vehicleByPlate(plate);
        if (other != null && other != v) return fail("Nomor polisi sudah terdaftar");
        b.addProperty("UV_ID", uvId);
        for (String k : VEHICLE_FIELDS) {
            if (body.has(k) && !body.get(k).isJsonNull()) {
                b.addProperty(k, s(body, k).trim());
                v.addProperty(k, s(body, k).trim());
            }
        }
        if (body.has("KM") && !body.get("KM").isJsonNull()) b.addProperty("KM", s(body, "KM"));
        if (!s(b, "VRS_ID").isEmpty()) {
            String vbId = s(brandOf(s(b, "VRS_ID")), "VB_ID");
            b.addProperty("VB_ID", vbId);
            v.addProperty("VB_ID", vbId);
        }
        describe(b);
        describe(v);
        b.addProperty("UPDATED_AT", now());
        return ok("Data kendaraan berhasil diperbarui");
    }

    /** Fills each *_DESC from the catalogue (or vehicle types) for the ids the record has. */
    private void describe(JsonObject rec) {
        for (String k : SPEC_IDS) {
            String id = s(rec, k + "_ID");
            if (id.isEmpty()) continue;
            JsonObject hit = findIn(db.get("catalogue"), k + "_ID", id);
            if (hit == null) hit = findIn(db.get("vehicleTypes"), k + "_ID", id);
            rec.addProperty(k + "_DESC", s(hit, k + "_DESC"));
        }
    }

    // ---------------------------------------------------------------- VHC and uploads

    /** Adds VHC (checklist with SELECTED), IMAGE_CATEGORIES ("Foto Kendaraan", VHC_IMAGE filled), IMAGES. */
    private JsonObject vhc(JsonObject b, JsonObject r) {
        Set<String> selected = strings(arr(b, "VHC_SELECTED"));
        JsonArray groups = db.getAsJsonArray("vhcChecklist").deepCopy();
        for (JsonElement g : groups) {
            for (JsonElement item : arr(g.getAsJsonObject(), "ITEMS")) {
                item.getAsJsonObject().addProperty("SELECTED", selected.contains(s(item.getAsJsonObject(), "VHC_ID")));
            }
        }
        JsonObject byCategory = b.has("VHC_FILES") ? b.getAsJsonObject("VHC_FILES") : new JsonObject();
        JsonArray categories = new JsonArray(), images = new JsonArray();
        for (JsonElement e : arr(db, "imageCategories")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            if (!s(c, "GROUP").equals("Foto Kendaraan")) continue;
            String file = s(byCategory.getAsJsonObject(s(c, "IMC_ID")), "FILE");
            c.addProperty("VHC_IMAGE", file.isEmpty() ? "" : fileUrl(file));
            categories.add(c);
        }
        for (JsonElement e : arr(b, "VHC_IMAGES")) {
            JsonObject i = e.getAsJsonObject(), row = copy(new JsonObject(), i, "VHC_IMAGE_ID");
            row.add("ITEMS", new JsonArray());
            row.addProperty("VHC_IMAGE", fileUrl(s(i, "FILE")));
            row.addProperty("DESCRIPTION", s(i, "NAME"));
            images.add(row);
        }
        return with(with(with(r, "VHC", groups), "IMAGE_CATEGORIES", categories), "IMAGES", images);
    }

    /**
     * Parts named by a "Foto Kendaraan" IMC_ID replace that category's photo; parts named "-1",
     * "-2"... add free images. VHC (comma list) replaces the checked items, REMOVED_IMAGES (comma
     * list of VHC_IMAGE_ID) drops free images. Any call marks the booking's VHC as uploaded.
     */
    private JsonObject updateVhc(JsonObject b, JsonObject body, Multipart form) {
        for (Multipart.Part p : form.files()) {
            JsonObject c = find("imageCategories", "IMC_ID", p.name);
            if (!p.name.matches("-\\d+") && (c == null || !s(c, "GROUP").equals("Foto Kendaraan"))) {
                return fail("Kategori foto tidak dikenal: " + p.name);
            }
        }
        if (!b.has("VHC_FILES")) b.add("VHC_FILES", new JsonObject());
        Set<String> removed = new HashSet<>(Arrays.asList(s(body, "REMOVED_IMAGES").replace(" ", "").split(",")));
        JsonArray kept = new JsonArray();
        for (JsonElement e : arr(b, "VHC_IMAGES")) {
            if (!removed.contains(s(e.getAsJsonObject(), "VHC_IMAGE_ID"))) kept.add(e);
        }
        for (Multipart.Part p : form.files()) {
            JsonObject f = saveFile(s(b, "BOOKING_ID"), p);
            if (!p.name.matches("-\\d+")) {
                b.getAsJsonObject("VHC_FILES").add(p.name, f);
            } else {
                f.addProperty("VHC_IMAGE_ID", "IMG" + (++seq));
                kept.add(f);
            }
        }
        b.add("VHC_IMAGES", kept);
        if (body.has("VHC")) {
            JsonArray ids = new JsonArray();
            for (String id : s(body, "VHC").split(",")) if (!id.trim().isEmpty()) ids.add(id.trim());
            b.add("VHC_SELECTED", ids);
        }
        b.addProperty("VHC_UPLOADED", true);
        return ok("VHC berhasil disimpan");
    }

    /** Stores each file part, named by a known category, in the booking's list as {FILE, NAME, SIZE, CATEGORY, LINK}. */
    private JsonObject upload(JsonObject b, Multipart form, String listKey, String categories, String idKey, String what,
                              String done) {
        if (form.files().isEmpty()) return fail("Tidak ada " + what);
        for (Multipart.Part p : form.files()) {
            if (find(categories, idKey, p.name) == null) return fail("Kategori " + what + " tidak dikenal: " + p.name);
        }
        if (!b.has(listKey)) b.add(listKey, new JsonArray());
        for (Multipart.Part p : form.files()) {
            JsonObject f = saveFile(s(b, "BOOKING_ID"), p);
            f.addProperty("CATEGORY", p.name);
            f.addProperty("LINK", fileUrl(s(f, "FILE")));
            b.getAsJsonArray(listKey).add(f);
        }
        return ok(done + " berhasil diunggah");
    }

    /** Keeps the bytes under a unique name; returns {FILE, NAME (as sent), SIZE}. */
    private JsonObject saveFile(String bookingId, Multipart.Part p) {
        String sent = p.filename == null || p.filename.isEmpty() ? "file" : p.filename;
        String name = bookingId + "-" + (++seq) + "-" + sent.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(name, p.data);
        JsonObject f = obj("FILE", name, "NAME", sent);
        f.addProperty("SIZE", p.data.length);
        return f;
    }

    /** Stored files are linked in the https form the app takes for "already on the server"
     *  (VehicleCheckFragment); the stand-in itself serves them over plain http. */
    String fileUrl(String name) {
        return baseUrl.replaceFirst("^http:", "https:") + "files/" + name;
    }

    // ---------------------------------------------------------------- inspection

    /** Fills the derived keys of the checklist and attaches each item's option. */
    private void prepareInspection() {
        JsonObject options = db.getAsJsonObject("inspectionOptions");
        for (Map.Entry<String, JsonElement> e : options.entrySet()) {
            JsonObject o = e.getValue().getAsJsonObject();
            o.addProperty("IO_ID", e.getKey());
            o.addProperty("IO_STATUS", "1");
            o.addProperty("TOTAL_CONDITIONS", arr(o, "conditions").size());
            for (JsonElement c : arr(o, "conditions")) c.getAsJsonObject().addProperty("value", e.getKey());
        }
        for (JsonElement c : arr(db, "inspection")) {
            JsonObject cat = c.getAsJsonObject();
            cat.addProperty("IC_STATUS", "1");
            for (JsonElement sc : arr(cat, "sub_categories")) {
                JsonObject sub = sc.getAsJsonObject();
                JsonArray items = arr(sub, "items");
                sub.addProperty("IC_ID", s(cat, "IC_ID"));
                sub.addProperty("ISC_STATUS", "1");
                sub.addProperty("ITEM_COUNT", items.size());
                for (JsonElement it : items) {
                    JsonObject item = copy(it.getAsJsonObject(), sub, "ISC_ID", "ISC_LABEL");
                    item.addProperty("ITEM_COUNT", items.size());
                    if (!item.has("MANDATORY")) item.addProperty("MANDATORY", "1");
                    item.addProperty("WEIGHT", "1");
                    item.addProperty("II_STATUS", "1");
                    item.addProperty("IS_SELECTED", false);
                    item.addProperty("ADDITIONAL_FIELD_VALUE", "");
                    item.add("option", options.getAsJsonObject(s(item, "IO_ID")).deepCopy());
                }
            }
        }
    }

    /**
     * The checklist; once answers are stored, an answered item has IS_SELECTED true, its
     * ADDITIONAL_FIELD_VALUE, and its chosen choice moved first in conditions (the app reads the
     * first choice of a certified inspection). IS_INCOMPLETE: certified with unanswered items.
     */
    private JsonObject inspectionList(JsonObject b) {
        JsonObject answers = b.has("INSPECTION_ANSWERS") ? b.getAsJsonObject("INSPECTION_ANSWERS") : new JsonObject();
        boolean done = bool(b, "IS_CERTIFICATION_DONE"), incomplete = false;
        JsonArray cats = db.getAsJsonArray("inspection").deepCopy();
        for (JsonObject item : items(cats)) {
            JsonObject a = answers.getAsJsonObject(s(item, "II_ID"));
            if (a == null) {
                incomplete = true;
                continue;
            }
            item.addProperty("IS_SELECTED", true);
            copy(item, a, "ADDITIONAL_FIELD_VALUE");
            JsonArray conditions = arr(item.getAsJsonObject("option"), "conditions"), ordered = new JsonArray();
            for (JsonElement c : conditions) if (s(c.getAsJsonObject(), "id").equals(s(a, "ICO_ID"))) ordered.add(c);
            for (JsonElement c : conditions) if (!s(c.getAsJsonObject(), "id").equals(s(a, "ICO_ID"))) ordered.add(c);
            item.getAsJsonObject("option").add("conditions", ordered);
        }
        JsonObject list = with(new JsonObject(), "categories", cats);
        list.addProperty("IS_CERTIFICATION_DONE", done);
        list.addProperty("IS_INCOMPLETE", done && incomplete);
        return list;
    }

    private static List<JsonObject> items(JsonArray categories) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement c : categories) {
            for (JsonElement sc : arr(c.getAsJsonObject(), "sub_categories")) {
                for (JsonElement it : arr(sc.getAsJsonObject(), "items")) out.add(it.getAsJsonObject());
            }
        }
        return out;
    }

    /**
     * Reads the answers from the posted CATEGORIES: items in each category's mItemList and in its
     * sub_categories, with the app's unannotated userIcoId / userIoId and ADDITIONAL_FIELD_VALUE.
     * Category notes (notes) are kept too. Sets IS_CERTIFICATION_DONE.
     */
    private JsonObject addInspectionResult(JsonObject b, JsonObject body) {
        JsonArray posted = arr(body, "CATEGORIES");
        if (posted.size() == 0) return fail("Data inspeksi kosong");
        Map<String, JsonObject> template = new HashMap<>();
        for (JsonObject item : items(db.getAsJsonArray("inspection"))) template.put(s(item, "II_ID"), item);
        JsonObject answers = new JsonObject(), notes = new JsonObject();
        for (JsonElement c : posted) {
            JsonObject cat = c.getAsJsonObject();
            if (!s(cat, "notes").isEmpty()) notes.addProperty(s(cat, "IC_ID"), s(cat, "notes"));
            List<JsonElement> sent = new ArrayList<>();
            arr(cat, "mItemList").forEach(sent::add);
            for (JsonElement sc : arr(cat, "sub_categories")) arr(sc.getAsJsonObject(), "items").forEach(sent::add);
            for (JsonElement it : sent) {
                JsonObject item = it.getAsJsonObject();
                String id = s(item, "II_ID"), ico = s(item, "userIcoId");
                if (ico.isEmpty() || answers.has(id)) continue;
                JsonObject t = template.get(id);
                if (t == null || find(arr(t.getAsJsonObject("option"), "conditions"), "id", ico) == null) {
                    return fail("Jawaban inspeksi tidak valid: " + id);
                }
                JsonObject a = obj("ICO_ID", ico, "IO_ID", s(t, "IO_ID"));
                answers.add(id, copy(a, item, "ADDITIONAL_FIELD_VALUE"));
            }
        }
        b.add("INSPECTION_CATEGORIES", posted);
        b.add("INSPECTION_ANSWERS", answers);
        b.add("INSPECTION_NOTES", notes);
        b.addProperty("HAS_IMAGES", bool(body, "HAS_IMAGES"));
        b.addProperty("IS_CERTIFICATION_DONE", true);
        return with(ok("Hasil inspeksi berhasil disimpan"), "INSPECTION_LIST", inspectionList(b));
    }

    // ---------------------------------------------------------------- reimbursement

    /** OPEN: REIMBURSE_STATUS NEW; IN-PROGRESS: REQUESTED or REJECT; PAID: PAID. */
    private JsonObject getReimburse() {
        JsonObject r = ok("Sukses");
        JsonArray open = new JsonArray(), progress = new JsonArray(), paid = new JsonArray();
        for (JsonElement e : arr(db, "bookings")) {
            JsonObject b = e.getAsJsonObject();
            String status = s(b, "REIMBURSE_STATUS");
            JsonArray target = status.equals("NEW") ? open : status.equals("PAID") ? paid
                    : status.equals("REQUESTED") || status.equals("REJECT") ? progress : null;
            if (target == null) continue;
            JsonObject d = bookingDetail(b);
            JsonObject row = copy(new JsonObject(), d, "BOOKING_ID", "REIMBURSE_STATUS", "VM_DESC", "PHONE",
                    "UV_LICENSE_PLATE", "VTRANS_DESC", "WSP_DATE");
            JsonArray services = d.getAsJsonArray("SERVICE");
            row.addProperty("SC_NAME", services.size() > 0 ? s(services.get(0).getAsJsonObject(), "SC_NAME") : "");
            target.add(row);
        }
        return with(with(with(r, "OPEN", open), "IN-PROGRESS", progress), "PAID", paid);
    }

    /** model/invoice/BookingDetailResponse.java; INVOICE only once an invoice was uploaded. */
    private JsonObject reimburseDetail(JsonObject b) {
        JsonObject r = vhc(b, with(ok("Sukses"), "BOOKING", bookingDetail(b)));
        r.add("VOUCHER", b.has("VOUCHER") ? b.get("VOUCHER").deepCopy() : JsonNull.INSTANCE);
        if (b.has("INVOICE_FILE")) r.add("INVOICE", obj("FILE_LINK", fileUrl(s(b, "INVOICE_FILE"))));
        return r;
    }

    private JsonObject uploadInvoice(JsonObject b, Multipart form) {
        if (form == null) return fail("Permintaan harus multipart");
        if (s(b, "REIMBURSE_STATUS").equals("PAID")) return fail("Reimburse sudah dibayar");
        if (form.files().size() != 1) return fail("Kirim satu file invoice");
        JsonObject f = saveFile(s(b, "BOOKING_ID"), form.files().get(0));
        b.addProperty("INVOICE_FILE", s(f, "FILE"));
        b.addProperty("INVOICE_SIZE", s(f, "SIZE"));
        b.addProperty("REIMBURSE_STATUS", "REQUESTED");
        return ok("Invoice berhasil dikirim");
    }

    // ---------------------------------------------------------------- booking views

    /** model/BookingDetail.java: workshop, customer and vehicle fields under the booking's own. */
    JsonObject bookingDetail(JsonObject b) {
        JsonObject m = new JsonObject();
        for (JsonObject from : new JsonObject[]{db.getAsJsonObject("workshop"), customer(s(b, "PHONE")),
                vehicle(s(b, "UV_ID")), b}) {
            if (from == null) continue;
            for (Map.Entry<String, JsonElement> e : from.entrySet()) {
                if (e.getValue().isJsonPrimitive()) m.add(e.getKey(), e.getValue());
            }
        }
        String label = s(find("slots", "WSPS_TIME", s(b, "START_TIME")), "WSPS_TIME_LABEL");
        String end = label.contains(" - ") ? label.substring(label.indexOf(" - ") + 3) : "";
        JsonArray services = services(b);
        double hours = 0;
        for (JsonElement e : services) hours += e.getAsJsonObject().get("FST_TOTAL").getAsDouble();
        JsonObject derived = obj("START_SLOT", s(b, "START_TIME"), "START_SLOT_LABEL", label, "END_TIME", end,
                "END_SLOT", end, "UV_NAME", (s(m, "VB_DESC") + " " + s(m, "VRS_DESC")).trim(), "DURATION", String.valueOf(hours));
        derived.entrySet().forEach(e -> m.add(e.getKey(), e.getValue()));
        if (!m.has("UPDATED_AT")) m.addProperty("UPDATED_AT", s(b, "CREATED_AT"));

        JsonObject out = copy(new JsonObject(), m, DETAIL_KEYS);
        out.add("SERVICE", services);
        JsonArray promos = new JsonArray();
        for (JsonElement id : arr(b, "PROMO_IDS")) {
            JsonObject p = find("promos", "BANNER_PROMO_ID", id.getAsString());
            if (p != null) promos.add(p.deepCopy());
        }
        out.add("PROMO", promos);
        out.addProperty("IS_CERTIFICATION", bool(b, "IS_CERTIFICATION"));
        return out;
    }

    /** model/VehicleBooking.java. */
    private JsonObject bookingRow(JsonObject b) {
        JsonObject row = copy(new JsonObject(), bookingDetail(b), "NAME", "UV_LICENSE_PLATE", "BOOKING_ID", "WSP_DESC",
                "STATUS", "WSP_DATE", "VT_ID", "VB_ID", "VTRANS_ID", "VS_ID", "START_TIME", "START_SLOT_LABEL",
                "BOOKING_TYPE");
        row.addProperty("VHC", bool(b, "VHC_UPLOADED"));
        row.addProperty("IS_ON_SITE", s(b, "BOOKING_TYPE").equals("ONSITE"));
        row.addProperty("IS_CERTIFICATION", bool(b, "IS_CERTIFICATION"));
        row.addProperty("IS_CERTIFICATION_DONE", bool(b, "IS_CERTIFICATION_DONE"));
        row.addProperty("IS_USING_VOUCHER", num(b, "IS_USING_VOUCHER"));
        return row;
    }

    // ---------------------------------------------------------------- lookups

    JsonObject booking(String id) {
        return find("bookings", "BOOKING_ID", id);
    }

    private JsonObject customer(String phone) {
        return find("customers", "PHONE", phone == null ? "" : phone.trim());
    }

    private JsonObject vehicle(String uvId) {
        return uvId == null || uvId.isEmpty() ? null : findIn(db.get("customers"), "UV_ID", uvId);
    }

    private JsonObject vehicleByPlate(String plate) {
        for (JsonElement c : arr(db, "customers")) {
            for (JsonElement v : arr(c.getAsJsonObject(), "VEHICLE")) {
                if (norm(s(v.getAsJsonObject(), "UV_LICENSE_PLATE")).equals(norm(plate))) return v.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject brandOf(String vrsId) {
        for (JsonElement brand : db.getAsJsonArray("catalogue")) {
            if (findIn(brand, "VRS_ID", vrsId) != null) return brand.getAsJsonObject();
        }
        return null;
    }

    private JsonObject seriesOfModel(String vmId) {
        for (JsonElement brand : db.getAsJsonArray("catalogue")) {
            for (JsonElement rs : arr(brand.getAsJsonObject(), "REAL_SERIES")) {
                if (find(arr(rs.getAsJsonObject(), "MARKETING_TYPE"), "VM_ID", vmId) != null) return rs.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject find(String listKey, String key, String value) {
        return find(arr(db, listKey), key, value);
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (e.isJsonObject() && s(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The first object anywhere inside e whose key equals value. */
    private static JsonObject findIn(JsonElement e, String key, String value) {
        if (e == null || value == null || value.isEmpty()) return null;
        if (e.isJsonObject() && s(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        Iterable<JsonElement> children = e.isJsonArray() ? e.getAsJsonArray() : new ArrayList<>();
        if (e.isJsonObject()) {
            children = () -> e.getAsJsonObject().entrySet().stream().map(Map.Entry::getValue).iterator();
        }
        for (JsonElement x : children) {
            JsonObject hit = findIn(x, key, value);
            if (hit != null) return hit;
        }
        return null;
    }

    // ---------------------------------------------------------------- json helpers

    static JsonObject ok(String message) {
        return obj("STATUS", "success", "MESSAGE", message);
    }

    static JsonObject fail(String message) {
        return obj("STATUS", "failed", "MESSAGE", message);
    }

    /** An object of string properties: obj("A", "1", "B", "2"). */
    private static JsonObject obj(String... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) o.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        return o;
    }

    /** Copies the keys of from into to as strings ("" when missing); returns to. */
    private static JsonObject copy(JsonObject to, JsonObject from, String... keys) {
        for (String k : keys) to.addProperty(k, s(from, k));
        return to;
    }

    private static JsonObject with(JsonObject o, String key, JsonElement value) {
        o.add(key, value);
        return o;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static boolean bool(JsonObject o, String key) {
        return s(o, key).equals("true") || s(o, key).equals("1");
    }

    static int num(JsonObject o, String key) {
        try {
            return (int) Double.parseDouble(s(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Set<String> strings(JsonArray a) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonElement e : a) if (e.isJsonPrimitive()) out.add(e.getAsString());
        return out;
    }

    private static String norm(String v) {
        return v.replaceAll("\\s+", "").toLowerCase(Locale.ROOT);
    }

    private static LocalDate parseDate(String v) {
        try {
            return LocalDate.parse(v);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static String now() {
        return LocalDateTime.now().format(STAMP);
    }

    /** Replaces TODAY, TODAY+n and TODAY-n inside every string with the date (yyyy-MM-dd). */
    private JsonElement datesIn(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                o.add(x.getKey(), datesIn(x.getValue()));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(datesIn(x));
            return a;
        }
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isString()) return e;
        Matcher m = Pattern.compile("TODAY([+-]\\d+)?").matcher(e.getAsString());
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(out, today.plusDays(m.group(1) == null ? 0 : Long.parseLong(m.group(1))).toString());
        }
        m.appendTail(out);
        return new JsonPrimitive(out.toString());
    }
}
