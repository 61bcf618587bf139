// Stand-in of the app's web service (http://<server>/ServiceApi.svc/<method>) for local runs and
// tests: a small JSON-over-HTTP server on 127.0.0.1 that answers from data loaded out of
// stubs/service-data.json and kept in memory. It is not the real service.
package service;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ServiceStub {

    private static final String PREFIX = "/ServiceApi.svc/";

    /** GET REPORTS + "<FNOL id>.txt": the case's report, once prepared (GetCaseDetailsToView's link). */
    private static final String REPORTS = "/reports/";

    /** Methods whose "data" is kept on the case under the method's name (damage details). */
    private static final List<String> DETAIL_METHODS = List.of("UpdateDetailsCommercial",
            "UpdateDetailsCommercialOther", "UpdateDetailsFourWheeler", "UpdateDetailsFourWheelerOther",
            "UpdateDetailsTwoWheeler", "UpdateDetailsTwoWheelerOther");

    /** Keys of GetMobileStatusUpdate's MobileTransactioninfo, all stored as such on a case. */
    private static final String[] STATUS_KEYS = {"EngineNo", "FSVehicleModelId", "CallerMobile",
            "VehicleType", "VehicleRegNo", "CustomerName", "CustomerEmail", "PaymentOption",
            "CustomerMobile", "FSVehicleManufacturerId", "CustomerAddress", "AvailableAt", "DocumentNo",
            "CustomerPhone", "ChassisNo", "RefNo", "Variant"};

    /** Case key, SaveNewTransaction data key. */
    private static final String[][] NEW_CASE_FIELDS = {{"Companyid", "Companyid"},
            {"DivisionID", "DivisionID"}, {"DivisionBranchid", "DivisionBranchid"}, {"BranchID", "BranchID"},
            {"FSVehicleManufacturerId", "FSVehicleManufacturerId"}, {"FSVehicleModelId", "FSVehicleModelId"},
            {"Variant", "Variant"}, {"VehicleType", "VehicleType"}, {"VehicleRegNo", "VehicleRegNo"},
            {"EngineNo", "EngineNo"}, {"ChassisNo", "ChaisesNo"}, {"CustomerName", "CustomerName"},
            {"CustomerAddress", "CustomerAddress"}, {"CustomerMobile", "CustomerMobile"},
            {"CustomerPhone", "CustomerPhone"}, {"CustomerEmail", "CustomerEmail"},
            {"CallerMobile", "CallerMobile"}, {"AvailableAt", "AvailableAt"}, {"InitialRemark", "Remarks"},
            {"RequestedDate", "RequestDate"}, {"PaymentOption", "PaymentOption"}, {"DocumentNo", "DocumentNo"}};

    /** Case key, SaveMobileUploadStatus data key: the edited fields applied to the case. */
    private static final String[][] STATUS_UPDATE_FIELDS = {{"Status", "Status"},
            {"VehicleRegNo", "VehicleRegNo"}, {"EngineNo", "EngineNo"}, {"ChassisNo", "ChaisesNo"},
            {"CustomerName", "InsuredName"}, {"CustomerAddress", "InsuredAddress"},
            {"PaymentOption", "PaymentOption"}, {"VehicleType", "VehType"},
            {"FSVehicleManufacturerId", "ManufacturerID"}, {"CallerMobile", "CallerMobile"}};

    private final HttpServer server;
    private final JSONObject db;
    private final JSONArray cases;

    private ServiceStub(HttpServer server, JSONObject db) throws JSONException {
        this.server = server;
        this.db = db;
        this.cases = db.getJSONArray("cases");
    }

    /** Loads dataFile, binds 127.0.0.1:port (0 = any free port) and starts serving. */
    public static ServiceStub start(int port, String dataFile) throws IOException {
        String text = Files.readString(Path.of(dataFile), StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getByAddress(new byte[] {127, 0, 0, 1}), port), 0);
        ServiceStub stub;
        try {
            stub = new ServiceStub(server, new JSONObject(text));
        } catch (JSONException e) {
            server.stop(0);
            throw new IOException("Bad data file " + dataFile + ": " + e.getMessage(), e);
        }
        server.createContext("/", stub::handle);
        server.start();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The stored case (live) with this FNOL id, or null. */
    public synchronized JSONObject caseById(String fnolId) {
        return find(cases, "FNOLid", fnolId);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8081;
        ServiceStub stub = start(port, args.length > 1 ? args[1] : "stubs/service-data.json");
        System.out.println("http://127.0.0.1:" + stub.port() + PREFIX);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith(REPORTS) && "GET".equals(ex.getRequestMethod())) {
            String report;
            synchronized (this) {
                report = report(path.substring(REPORTS.length()).replaceFirst("\\.txt$", ""));
            }
            send(ex, report != null ? 200 : 404, "text/plain; charset=utf-8",
                    report != null ? report : "No prepared report for " + path);
            return;
        }
        int code = 200;
        String out;
        try {
            String method = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : "";
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JSONObject answer = null;
            if ("POST".equals(ex.getRequestMethod())) {
                synchronized (this) {
                    answer = answer(method, body.isBlank() ? new JSONObject() : new JSONObject(body));
                }
            }
            code = answer != null ? 200 : "POST".equals(ex.getRequestMethod()) ? 404 : 405;
            out = answer != null ? answer.toString()
                    : error(code == 404 ? "Unknown method: " + method : "Only POST is served");
        } catch (JSONException e) {
            code = 400;
            out = error("Bad JSON body: " + e.getMessage());
        } catch (RuntimeException e) {
            code = 500;
            out = error("Stub error: " + e);
        }
        send(ex, code, "application/json", out);
    }

    private static void send(HttpExchange ex, int code, String type, String out) throws IOException {
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static String error(String message) {
        return "{\"errorMessage\":" + JSONObject.quote(message) + "}";
    }

    /** The answer of one method, or null for an unknown method. */
    private JSONObject answer(String method, JSONObject in) throws JSONException {
        switch (method) {
            case "getLogin": return login(in);
            case "getCaseList": return caseList(in);
            case "bindCompany":
                return list("Insurerinfo", own(db.getJSONArray("insurers"), in, "insurer", "InsurerID"),
                        "InsurerID", "InsurerName");
            case "bindDivision":
                return list("Divisioninfo", arr(find(db.getJSONArray("insurers"), "InsurerID", s(in, "CompanyId")),
                        "divisions"), "DivisionID", "DivisionName");
            case "bindBranch": {
                JSONObject insurer = find(db.getJSONArray("insurers"), "InsurerID", s(in, "CompanyId"));
                return list("Branchinfo", arr(find(arr(insurer, "divisions"), "DivisionID", s(in, "DivisionID")),
                        "branches"), "BranchID", "BranchName");
            }
            case "bindBranchForMobile":
                return list("BranchOfficeinfo", own(db.getJSONArray("branchOffices"), in, "R O", "BranchOfficeID"),
                        "BranchOfficeID", "BranchOfficeName");
            case "bindVehicleManufacturer":
                return list("VehicleManufacturerinfo", db.getJSONArray("manufacturers"),
                        "VehicleManufacturerID", "VehicleManufacturerName");
            case "bindVehicleModel":
                return list("VehicleModelinfo", arr(find(db.getJSONArray("manufacturers"), "VehicleManufacturerID",
                        s(in, "VehicleManufacturerID")), "models"), "VehicleModelID", "VehicleModelName");
            case "bindVehicleVariant":
                return list("VehicleVariantinfo", db.getJSONArray("variants"), "VehicleVariantID", "VehicleVariantName");
            case "bindReason":
                return list("Reasoninfo", db.getJSONArray("reasons"), "ReasonID", "ReasonName");
            case "SaveNewTransaction": return saveNewTransaction(in.optJSONObject("data"));
            case "GetMobileStatusUpdate": return mobileStatus(s(in, "FNOLID"));
            case "CheckInspectionStatusUpdated": return checkStatus(s(in, "FNOLId"));
            case "GetCaseDetailsToView": return caseDetailsToView(s(in, "FNOLID"));
            case "UploadFiles": return uploadFile(in);
            case "SaveMobileUploadStatus": return storeData(method, in.optJSONObject("data"));
            default: return DETAIL_METHODS.contains(method) ? storeData(method, in.optJSONObject("data")) : null;
        }
    }

    // ---- methods ----

    private JSONObject login(JSONObject in) throws JSONException {
        JSONObject user = find(db.getJSONArray("users"), "userid", s(in, "userid"));
        if (user == null || !user.optString("password").equals(in.optString("password"))) {
            return result("1", "Invalid user id or password")
                    .put("logindetails", new JSONObject().put("IsSuccess", "false"));
        }
        JSONObject details = pick(user, "TypeOfUserId", "Role", "UserName", "Phone", "Search");
        return result("0", "").put("logindetails", details.put("IsSuccess", "true"));
    }

    private JSONObject caseList(JSONObject in) throws JSONException {
        String type = s(in, "Logintype");
        String key = type.equalsIgnoreCase("Surveyor") ? "SurveyorId"
                : type.equalsIgnoreCase("insurer") ? "Companyid"
                : type.equalsIgnoreCase("R O") ? "BranchID" : null;
        JSONArray list = new JSONArray();
        if (key == null) {
            return result("1", "Unknown login type: " + type).put("caselist", list);
        }
        String id = s(in, "id");
        String search = s(in, "seacrchno").toLowerCase();
        String field = s(in, "searchin").replace(" ", "");
        boolean all = in.has("IsView");
        for (int i = 0; i < cases.length(); i++) {
            JSONObject c = cases.getJSONObject(i);
            if (!s(c, key).equals(id) || (!all && closed(c))) {
                continue;
            }
            JSONObject row = new JSONObject()
                    .put("CompanyName", s(find(db.getJSONArray("insurers"), "InsurerID", s(c, "Companyid")), "InsurerName"))
                    .put("CustomerName", s(c, "CustomerName"))
                    .put("CustomerNo", s(c, "CustomerMobile"))
                    .put("FNOLid", s(c, "FNOLid"))
                    .put("InitialRemark", s(c, "InitialRemark"))
                    .put("InspectionAddress", s(c, "AvailableAt"))
                    .put("PeymentMode", paymentMode(s(c, "PaymentOption")))
                    .put("RefNo", s(c, "RefNo"))
                    .put("Status", s(c, "Status"))
                    .put("VehicleNo", s(c, "VehicleRegNo"));
            if (search.isEmpty() || s(row, field).toLowerCase().contains(search)) {
                list.put(row);
            }
        }
        return result("0", "").put("caselist", list);
    }

    private JSONObject saveNewTransaction(JSONObject d) throws JSONException {
        if (d == null) {
            return new JSONObject().put("FNOLId", "").put("errorMessage", "Missing data");
        }
        JSONObject insurer = find(db.getJSONArray("insurers"), "InsurerID", s(d, "Companyid"));
        JSONObject division = find(arr(insurer, "divisions"), "DivisionID", s(d, "DivisionID"));
        JSONArray makers = db.getJSONArray("manufacturers");
        JSONObject maker = find(makers, "VehicleManufacturerID", s(d, "FSVehicleManufacturerId"));
        String why = insurer == null ? "Unknown insurer (Companyid " + s(d, "Companyid") + ")"
                : division == null ? "Unknown division (DivisionID " + s(d, "DivisionID") + ")"
                : find(arr(division, "branches"), "BranchID", s(d, "DivisionBranchid")) == null
                        ? "Unknown branch (DivisionBranchid " + s(d, "DivisionBranchid") + ")"
                : find(db.getJSONArray("branchOffices"), "BranchOfficeID", s(d, "BranchID")) == null
                        ? "Unknown branch office (BranchID " + s(d, "BranchID") + ")"
                : maker == null || maker == makers.opt(0)
                        ? "Unknown manufacturer (FSVehicleManufacturerId " + s(d, "FSVehicleManufacturerId") + ")"
                : find(arr(maker, "models"), "VehicleModelID", s(d, "FSVehicleModelId")) == null
                        ? "Unknown model (FSVehicleModelId " + s(d, "FSVehicleModelId") + ")"
                : find(db.getJSONArray("variants"), "VehicleVariantID", s(d, "Variant")) == null
                        ? "Unknown variant (Variant " + s(d, "Variant") + ")" : null;
        if (why != null) {
            return new JSONObject().put("FNOLId", "").put("errorMessage", why);
        }
        int max = 0;
        for (int i = 0; i < cases.length(); i++) {
            max = Math.max(max, Integer.parseInt(s(cases.getJSONObject(i), "FNOLid")));
        }
        String fnol = String.valueOf(max + 1);
        JSONObject c = new JSONObject().put("FNOLid", fnol).put("RefNo", "SA-" + fnol).put("Status", "Pending");
        for (String[] f : NEW_CASE_FIELDS) {
            c.put(f[0], s(d, f[1]));
        }
        c.put("SurveyorId", surveyorFor(s(d, "CreatedBy")));
        c.put("SaveNewTransaction", d);
        cases.put(c);
        return new JSONObject().put("FNOLId", fnol).put("errorMessage", "");
    }

    private JSONObject mobileStatus(String fnol) throws JSONException {
        JSONObject c = caseById(fnol);
        if (c == null) {
            return result("1", "Unknown FNOL id: " + fnol);
        }
        return result("0", "").put("MobileTransactioninfo", pick(c, STATUS_KEYS));
    }

    private JSONObject checkStatus(String fnol) throws JSONException {
        JSONObject c = caseById(fnol);
        String why = c == null ? "Unknown FNOL id: " + fnol
                : closed(c) ? "Inspection status already updated as " + s(c, "Status") : "";
        return result(why.isEmpty() ? "0" : "1", why);
    }

    /** SaveMobileUploadStatus and UpdateDetails*: keep "data" on its case under the method name. */
    private JSONObject storeData(String method, JSONObject d) throws JSONException {
        JSONObject c = d == null ? null : caseById(s(d, "FNOLId"));
        if (c == null) {
            String why = d == null ? "Missing data" : "Unknown FNOL id: " + s(d, "FNOLId");
            return new JSONObject().put("Status", "false").put("errorMessage", why);
        }
        c.put(method, d);
        if (method.equals("SaveMobileUploadStatus")) {
            for (String[] f : STATUS_UPDATE_FIELDS) {
                if (!s(d, f[1]).isEmpty()) {
                    c.put(f[0], s(d, f[1]));
                }
            }
        }
        return new JSONObject().put("Status", "true").put("errorMessage", "");
    }

    private JSONObject caseDetailsToView(String fnol) throws JSONException {
        JSONObject c = caseById(fnol);
        JSONObject info = new JSONObject();
        if (c == null) {
            for (String k : new String[] {"RequestedDate", "Status", "ReportStatus", "PhotoStatus", "DownLoadLink"}) {
                info.put(k, "");
            }
            return new JSONObject().put("MobileTransactioninfo", info).put("errorMessage", "Unknown FNOL id: " + fnol);
        }
        boolean report = prepared(c);
        int photos = arr(c, "Uploads").length();
        info.put("RequestedDate", s(c, "RequestedDate"))
                .put("Status", s(c, "Status"))
                .put("ReportStatus", report ? "Prepared" : "Not prepared")
                .put("PhotoStatus", photos == 0 ? "No photos" : photos + " photo(s) uploaded")
                .put("DownLoadLink", report ? "http://127.0.0.1:" + port() + REPORTS + fnol + ".txt" : "");
        return new JSONObject().put("MobileTransactioninfo", info).put("errorMessage", "");
    }

    /** A plain text report of the case's state and stored details, or null when none is prepared. */
    private String report(String fnol) {
        JSONObject c = caseById(fnol);
        if (c == null || !prepared(c)) {
            return null;
        }
        StringBuilder out = new StringBuilder("Inspection report, FNOL " + fnol + "\n");
        for (String k : new String[] {"RefNo", "Status", "RequestedDate", "CustomerName", "VehicleRegNo", "VehicleType"}) {
            out.append(k).append(": ").append(s(c, k)).append('\n');
        }
        for (String method : DETAIL_METHODS) {
            if (c.has(method)) {
                out.append(method).append(": ").append(c.opt(method)).append('\n');
            }
        }
        return out.append("Photos uploaded: ").append(arr(c, "Uploads").length()).append('\n').toString();
    }

    private JSONObject uploadFile(JSONObject in) throws JSONException {
        JSONObject c = caseById(s(in, "refid"));
        String stream = in.optString("filestream", "");
        String why = c == null ? "Unknown refid: " + s(in, "refid")
                : stream.isBlank() ? "Empty filestream"
                : !stream.matches("[A-Za-z0-9+/\\s]*=?=?\\s*") ? "filestream is not base64" : null;
        byte[] bytes = null;
        if (why == null) {
            try {
                bytes = Base64.getMimeDecoder().decode(stream);
            } catch (IllegalArgumentException e) {
                why = "filestream is not base64: " + e.getMessage();
            }
        }
        if (why == null && bytes.length == 0) {
            why = "Empty filestream";
        }
        if (why != null) {
            return new JSONObject().put("Status", "false").put("errorMessage", why);
        }
        if (!c.has("Uploads")) {
            c.put("Uploads", new JSONArray());
        }
        c.getJSONArray("Uploads").put(pick(in, "filename", "doctype", "UploadMode", "takenDate")
                .put("size", bytes.length).put("content", Base64.getEncoder().encodeToString(bytes)));
        return new JSONObject().put("Status", "true").put("errorMessage", "");
    }

    // ---- helpers ----

    private static boolean prepared(JSONObject c) {
        return "Completed".equalsIgnoreCase(s(c, "Status")) && DETAIL_METHODS.stream().anyMatch(c::has);
    }

    private static boolean closed(JSONObject c) {
        String status = s(c, "Status");
        return status.equalsIgnoreCase("Completed") || status.equalsIgnoreCase("Cancelled");
    }

    private static String paymentMode(String option) {
        switch (option.toUpperCase()) {
            case "C": return "Cash";
            case "B": return "Billing";
            case "D": return "Cheque";
            default: return "";
        }
    }

    /** SurveyorId for a new case: the creating surveyor (by UserName or userid), else the first. */
    private String surveyorFor(String createdBy) throws JSONException {
        JSONArray users = db.getJSONArray("users");
        String first = null;
        for (int i = 0; i < users.length(); i++) {
            JSONObject u = users.getJSONObject(i);
            if (s(u, "Role").equalsIgnoreCase("surveyor")) {
                if (s(u, "UserName").equals(createdBy) || s(u, "userid").equals(createdBy)) {
                    return s(u, "Search");
                }
                first = first == null ? s(u, "Search") : first;
            }
        }
        return first == null ? "" : first;
    }

    /** Rows of all, or only the caller's own row when its UserType is role. */
    private static JSONArray own(JSONArray all, JSONObject in, String role, String idKey) throws JSONException {
        if (!s(in, "UserType").equalsIgnoreCase(role)) {
            return all;
        }
        JSONObject row = find(all, idKey, s(in, "userID"));
        return row == null ? new JSONArray() : new JSONArray().put(row);
    }

    private static JSONObject list(String name, JSONArray rows, String... keys) throws JSONException {
        JSONArray out = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            out.put(pick(rows.getJSONObject(i), keys));
        }
        return result("0", "").put(name, out);
    }

    private static JSONObject result(String errorCode, String errorMessage) throws JSONException {
        return new JSONObject().put("ErrorCode", errorCode).put("errorMessage", errorMessage);
    }

    private static JSONObject pick(JSONObject o, String... keys) throws JSONException {
        JSONObject out = new JSONObject();
        for (String k : keys) {
            out.put(k, s(o, k));
        }
        return out;
    }

    private static JSONObject find(JSONArray a, String key, String value) {
        for (int i = 0; a != null && i < a.length(); i++) {
            JSONObject o = a.optJSONObject(i);
            if (o != null && s(o, key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    private static JSONArray arr(JSONObject o, String key) {
        JSONArray a = o == null ? null : o.optJSONArray(key);
        return a == null ? new JSONArray() : a;
    }

    /** The value as a trimmed string ("" when absent or null); numbers become their digits. */
    private static String s(JSONObject o, String key) {
        return o == null || o.isNull(key) ? "" : o.optString(key, "").trim();
    }
}
