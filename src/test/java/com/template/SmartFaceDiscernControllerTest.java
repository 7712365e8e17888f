/*
 * Tests the device callback endpoints, the student track queries, the daily access counts and the
 * family-number de-duplication. givenStudentWithParent seeds a class, a device, a student with a
 * student number and a parent row pointing at that student. record() then builds a callback
 * payload that names that device and, by default, that student number. Callback tests check the
 * stored pass, that its image URL serves the posted photo, and that a notification is written,
 * while the track tests seed passes and punches at fixed day offsets.
 */
package com.template;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * 门禁回调、学生轨迹、门禁管理、亲情号去重
 */
class SmartFaceDiscernControllerTest extends ApiTest {

    /**
     * Pattern of the time field in each callback payload.
     */
    private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private static final byte[] PHOTO = new byte[64];

    static {
        // A fixed seed keeps the photo bytes the same on every run, so the downloaded image can be
        // compared byte for byte.
        new java.util.Random(7).nextBytes(PHOTO);
    }

    /**
     * Read back after insert instead of assumed, because callbacks and notifications are checked
     * against this id.
     */
    private int studentId;

    private void givenStudentWithParent() {
        jdbc.update("INSERT INTO smart_class (id, name) VALUES (1, '一年级1班')");
        jdbc.update("INSERT INTO smart_device (num, name, address) VALUES ('SN001', '南门进校', '南门')");
        jdbc.update("INSERT INTO smart_user (name, school_class, bs_student_no) VALUES ('张三', 1, '1001')");
        studentId = jdbc.queryForObject("SELECT id FROM smart_user WHERE bs_student_no = '1001'", Integer.class);
        // The parent row has an open id and points at the student through student_id, giving the
        // callback someone to notify.
        jdbc.update("INSERT INTO smart_user (name, gzh_open_id, student_id) VALUES ('张父', 'openid-1', ?)", studentId);
    }

    /**
     * resultStatus 1 is a successful match and 0 a failed one; idNum is looked up as the student
     * number, and sn picks the seeded device.
     */
    private String record(String time, int resultStatus, String idNum) {
        JSONObject record = new JSONObject();
        record.put("time", time);
        record.put("resultStatus", resultStatus);
        record.put("sn", "SN001");
        // The stored name drops the bracketed role suffix, as the check on the stored name shows.
        record.put("name", "张三[学生]");
        record.put("idNum", idNum);
        record.put("scenePhoto", Base64.getEncoder().encodeToString(PHOTO));
        return record.toJSONString();
    }

    /**
     * The live callback only accepts records from the current day, so payload times are taken from
     * now.
     */
    private String now() {
        return LocalDateTime.now().format(FORMAT);
    }

    private int count(String table) {
        // table is joined into the SQL text, so only fixed table names are passed in.
        return jdbc.queryForObject("SELECT COUNT(*) FROM " + table, Integer.class);
    }

    @Test
    void callBackStoresRecordUploadsPhotoAndNotifiesParent() {
        givenStudentWithParent();
        String time = now();

        // The token query parameter must equal the device.callback-token property set in ApiTest.
        JSONObject answer = post("/api/smartFaceDiscern/callBack?token=terminal-token", record(time, 1, "1001"));

        assertEquals("Success", answer.getString("message"));
        // queryForMap needs exactly one row, so this also proves a single pass was stored.
        Map<String, Object> row = jdbc.queryForMap("SELECT * FROM smart_face_discern");
        assertEquals(studentId, row.get("user_id"));
        assertEquals("张三", row.get("name"));
        // Location is taken from the device's address and type from the device's name.
        assertEquals("南门", row.get("location"));
        assertEquals("南门进校", row.get("type"));
        // The image column holds a URL that serves the uploaded photo.
        assertArrayEquals(PHOTO, rest.getForObject((String) row.get("image"), byte[].class));
        Map<String, Object> notification = jdbc.queryForMap("SELECT * FROM smart_notification");
        assertEquals(studentId, notification.get("user_id"));
        assertEquals("进入大门", notification.get("type_name"));
        // The notification reuses the pass's image URL instead of storing the photo again.
        assertEquals(row.get("image"), notification.get("image"));
    }

    @Test
    void callBackSkipsEarlierDayFailedAndRepeatedRecords() {
        givenStudentWithParent();
        String time = now();

        // A record from the previous day and a failed match are both dropped without a row.
        post("/api/smartFaceDiscern/callBack?token=terminal-token", record(LocalDateTime.now().minusDays(1).format(FORMAT), 1, "1001"));
        post("/api/smartFaceDiscern/callBack?token=terminal-token", record(time, 0, "1001"));
        assertEquals(0, count("smart_face_discern"));

        post("/api/smartFaceDiscern/callBack?token=terminal-token", record(time, 1, "1001"));
        // An identical record posted twice is kept once, with one notification.
        post("/api/smartFaceDiscern/callBack?token=terminal-token", record(time, 1, "1001"));
        assertEquals(1, count("smart_face_discern"));
        assertEquals(1, count("smart_notification"));
    }

    @Test
    void callBacksRefuseRecordsWithoutTheTerminalToken() {
        givenStudentWithParent();

        // A missing token answers with result 1, and a wrong token or a test endpoint call without
        // one stores nothing in either pass table or in notifications.
        assertEquals(1, post("/api/smartFaceDiscern/callBack", record(now(), 1, "1001")).getIntValue("result"));
        post("/api/smartFaceDiscern/callBack?token=forged", record(now(), 1, "1001"));
        post("/api/smartFaceDiscernTest/callBack", record(now(), 1, "1001"));

        assertEquals(0, count("smart_face_discern") + count("smart_face_discern_test") + count("smart_notification"));
    }

    @Test
    void callBackStoresUnknownPersonWithoutMessage() {
        givenStudentWithParent();

        // An unknown student number still stores the pass, with user_id 0, but sends no
        // notification.
        post("/api/smartFaceDiscern/callBack?token=terminal-token", record(now(), 1, "9999"));

        assertEquals(0, jdbc.queryForObject("SELECT user_id FROM smart_face_discern", Integer.class));
        assertEquals(0, count("smart_notification"));
    }

    @Test
    void trackAnswersThePassesOfTheDayAskedFor() {
        givenStudentWithParent();
        jdbc.update("INSERT INTO smart_face_discern (user_id, name, date_time) VALUES (?, 'today', NOW())", studentId);
        jdbc.update("INSERT INTO smart_face_discern (user_id, name, date_time) VALUES (?, 'yesterday', NOW() - INTERVAL 1 DAY)", studentId);

        // trackNum 1 selects the day one day back, so only the pass from yesterday is returned.
        JSONArray passes = get("/api/smartFaceDiscern/track?studentId=" + studentId + "&trackNum=1").getJSONArray("data");

        assertEquals(1, passes.size());
        assertEquals("yesterday", passes.getJSONObject(0).getString("name"));
    }

    @Test
    void lastSevenDaysTrackMergesPassesAndPunchesByTime() {
        givenStudentWithParent();
        // Seeds a pass 2 days ago, punches 3 days and 1 day ago with statuses 0 and 1, and a pass
        // 9 days ago.
        jdbc.update("INSERT INTO smart_face_discern (user_id, name, type, date_time) VALUES (?, '张三', '南门进校', NOW() - INTERVAL 2 DAY)", studentId);
        jdbc.update("INSERT INTO smart_attendance (user_id, xw_user_name, attend_time, status) VALUES (?, '张三', NOW() - INTERVAL 3 DAY, 0)", studentId);
        jdbc.update("INSERT INTO smart_attendance (user_id, xw_user_name, attend_time, status) VALUES (?, '张三', NOW() - INTERVAL 1 DAY, 1)", studentId);
        jdbc.update("INSERT INTO smart_face_discern (user_id, name, date_time) VALUES (?, '张三', NOW() - INTERVAL 9 DAY)", studentId);

        JSONArray track = get("/api/smartFaceDiscern/lastSevenDaysTrack?studentId=" + studentId).getJSONArray("data");

        // The 9-day-old pass and the status-1 punch are left out; the rest come oldest first, so
        // the punch from 3 days ago leads and takes the class name as location.
        assertEquals(2, track.size());
        assertEquals("打卡", track.getJSONObject(0).getString("type"));
        assertEquals("一年级1班", track.getJSONObject(0).getString("location"));
        assertEquals("南门进校", track.getJSONObject(1).getString("type"));
    }

    @Test
    void accessCountsEachKindPerDay() {
        // Two passes of different types, one visitor code and two car entries, one of them a
        // second before midnight.
        jdbc.update("INSERT INTO smart_face_discern (type, date_time) VALUES ('南门进校', CURDATE())");
        jdbc.update("INSERT INTO smart_face_discern (type, date_time) VALUES ('人脸比对', CURDATE())");
        jdbc.update("INSERT INTO smart_qrcode (create_time) VALUES (CURDATE())");
        jdbc.update("INSERT INTO smart_car_access (enter_time) VALUES (CURDATE())");
        jdbc.update("INSERT INTO smart_car_access (enter_time) VALUES (CURDATE() - INTERVAL 1 SECOND)");

        JSONArray days = get("/api/smartFaceDiscern/access").getJSONArray("data");

        // Thirty days with today first; only one of the two passes counts as face, and the car
        // entry at 23:59:59 yesterday lands in the second day.
        assertEquals(30, days.size());
        JSONObject today = days.getJSONObject(0);
        assertEquals(LocalDate.now().toString(), today.getString("date"));
        assertEquals(1, today.getIntValue("face"));
        assertEquals(1, today.getIntValue("code"));
        assertEquals(1, today.getIntValue("car"));
        assertEquals(1, days.getJSONObject(1).getIntValue("car"));
    }

    @Test
    void testCallBackStoresAnyDayAndHeartBeatAnswers() {
        givenStudentWithParent();

        // The test endpoint accepts a record three days old, stores the matched student and still
        // notifies.
        post("/api/smartFaceDiscernTest/callBack?token=terminal-token", record(LocalDateTime.now().minusDays(3).format(FORMAT), 1, "1001"));

        assertEquals(studentId, jdbc.queryForObject("SELECT user_id FROM smart_face_discern_test", Integer.class));
        assertEquals(1, count("smart_notification"));
        // The heartbeat answers with result 0.
        assertEquals(0, post("/api/smartFaceDiscernTest/heartBeatAlive", "{\"sn\":\"SN001\"}").getIntValue("result"));
    }

    @Test
    void exitsDataRemovesDuplicateFamilyNumber() {
        // The first student has the same phone twice, with index 0 and 1, and the second student
        // has one row.
        jdbc.update("INSERT INTO smart_family_index (student_no, parent_phone, index_data) VALUES ('1001', '13800000000', 0), ('1001', '13800000000', 1), ('1002', '13900000000', 1)");

        assertEquals("操作成功", get("/api/smartFamilyIndex/exitsData").getString("data"));

        // Of the duplicate pair only the index-1 row is removed, leaving two rows.
        assertEquals(2, count("smart_family_index"));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM smart_family_index WHERE student_no = '1001' AND index_data = 1", Integer.class));
    }
}
