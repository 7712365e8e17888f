/*
 * Serves access and recognition data and takes device callbacks. The read endpoints query the
 * services by time window: one student's face records for a single day (window from getDate),
 * daily counts of face, QR-code and car passages for the last 30 days, and a merged, time-sorted
 * seven-day list of face records and attendance check-ins. callBack is the write path. It checks a
 * token, parses the posted JSON and keeps only today's successful matches. It maps the device
 * serial to a location and type, stores a deduplicated face record with an uploaded scene photo,
 * then for a recognised user messages each affiliated account with an open id and saves a
 * notification.
 */
package com.template.controller;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.ObjectUtils;
import com.template.annotation.DESRespondSecret;
import com.template.annotation.PassToken;
import com.template.api.SmartFaceDiscernControllerAPI;
import com.template.common.utils.Message2;
import com.template.common.utils.MultipartFileUtils;
import com.template.model.pojo.SmartAttendance;
import com.template.model.pojo.SmartCarAccess;
import com.template.model.pojo.SmartClass;
import com.template.model.pojo.SmartDevice;
import com.template.model.pojo.SmartFaceDiscern;
import com.template.model.pojo.SmartNotification;
import com.template.model.pojo.SmartQrcode;
import com.template.model.pojo.SmartUser;
import com.template.model.result.CommonResult;
import com.template.model.vo.LastSevenDaysTrackVo;
import com.template.services.SmartAttendanceService;
import com.template.services.SmartCarAccessService;
import com.template.services.SmartClassService;
import com.template.services.SmartDeviceService;
import com.template.services.SmartFaceDiscernService;
import com.template.services.SmartNotificationService;
import com.template.services.SmartQrcodeService;
import com.template.services.SmartUploadService;
import com.template.services.SmartUserService;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@DESRespondSecret
public class SmartFaceDiscernController implements SmartFaceDiscernControllerAPI {

    private static Logger logger = LoggerFactory.getLogger(SmartFaceDiscernController.class);
    @Autowired
    SmartFaceDiscernService smartFaceDiscernService;
    @Autowired
    SmartQrcodeService smartQrcodeService;
    @Autowired
    SmartCarAccessService smartCarAccessService;
    @Autowired
    SmartAttendanceService smartAttendanceService;
    @Autowired
    SmartUserService smartUserService;
    @Autowired
    SmartClassService smartClassService;
    @Autowired
    SmartUploadService smartUploadService;
    @Autowired
    SmartNotificationService smartNotificationService;
    /**
     * Used by callBack both to check the callback token and to turn a device serial into its
     * address and name.
     */
    @Autowired
    SmartDeviceService smartDeviceService;

    /**
     * Returns the student's face records for one whole day, taken from getDate; trackNum counts
     * days back from today, so 0 is today 00:00:00 to 23:59:59 and 1 is the same span yesterday.
     */
    @Override
    @DESRespondSecret(validated = true)
    public CommonResult track(Integer studentId, int trackNum) {

        JSONObject date = getDate(trackNum);
        String stateTime = date.getString("stateTime");
        String endTime = date.getString("endTime");

        List<SmartFaceDiscern> smartFaceDiscerns = smartFaceDiscernService.track(stateTime, endTime, studentId);

        return CommonResult.ok(smartFaceDiscerns);
    }

    /**
     * Builds 30 entries, newest first, each holding one calendar day and its counts of face
     * records, QR codes and car entries within that day.
     */
    @Override
    @DESRespondSecret(validated = true)
    public CommonResult access() {

        LocalDateTime now = LocalDateTime.now();
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        JSONArray jsonArray = new JSONArray();

        // With i = 0 the window is today 00:00:00 to 23:59:59, and with i = 29 it is the day 29
        // days back; endTime is one second before the next midnight, so between() includes both
        // ends without overlapping the next day.
        for (int i = 0; i < 30; i++) {

            LocalDateTime stateTime = now.toLocalDate().minusDays(i).atStartOfDay();
            LocalDateTime endTime = stateTime.plusDays(1).minusSeconds(1);
            // The label is taken from endTime, which always falls on the same date as stateTime.
            String dateTime = endTime.format(dateTimeFormatter);

            LambdaQueryWrapper<SmartFaceDiscern> faceDiscernWrapper = new LambdaQueryWrapper<>();
            // Face records whose type equals the literal "人脸比对" are left out of the face count.
            faceDiscernWrapper.between(SmartFaceDiscern::getDateTime, stateTime, endTime)
                    .ne(SmartFaceDiscern::getType, "人脸比对");
            int faceDiscernCount = smartFaceDiscernService.count(faceDiscernWrapper);
            LambdaQueryWrapper<SmartQrcode> qrcodeWrapper = new LambdaQueryWrapper<>();
            qrcodeWrapper.between(SmartQrcode::getCreateTime, stateTime, endTime);
            int qrcodeCount = smartQrcodeService.count(qrcodeWrapper);
            LambdaQueryWrapper<SmartCarAccess> carAccessWrapper = new LambdaQueryWrapper<>();
            carAccessWrapper.between(SmartCarAccess::getEnterTime, stateTime, endTime);
            int carCount = smartCarAccessService.count(carAccessWrapper);


            JSONObject jsonObject = new JSONObject();

            jsonObject.put("date", dateTime);
            jsonObject.put("face", faceDiscernCount);
            jsonObject.put("code", qrcodeCount);
            jsonObject.put("car", carCount);

            jsonArray.add(jsonObject);

        }

        return CommonResult.ok(jsonArray);

    }

    /**
     * Merges the user's face records and attendance check-ins from today and the six days before
     * into one list sorted by time; it needs userId to resolve to a user whose class exists,
     * because the class name is the location for every check-in.
     */
    @Override
    @DESRespondSecret(validated = true)
    public CommonResult lastSevenDaysTrack(int userId) {

        // end is the next midnight and start is seven days before it. If today is day D, the
        // window runs from D-6 00:00:00 to D+1 00:00:00, formatted without fractional seconds.
        LocalDateTime end = LocalDateTime.now().withHour(0).withMinute(0).withSecond(0).plusDays(1);
        LocalDateTime start = end.minusDays(7);
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        String endTime = end.format(dateTimeFormatter);
        String startTime = start.format(dateTimeFormatter);
        ArrayList<LastSevenDaysTrackVo> vos = new ArrayList<>();
        List<SmartFaceDiscern> faceDiscerns = smartFaceDiscernService.track(startTime, endTime, userId);

        for (SmartFaceDiscern faceDiscern : faceDiscerns) {
            LastSevenDaysTrackVo lastSevenDaysTrackVo = new LastSevenDaysTrackVo();
            lastSevenDaysTrackVo.setName(faceDiscern.getName());
            lastSevenDaysTrackVo.setType(faceDiscern.getType());
            lastSevenDaysTrackVo.setLocation(faceDiscern.getLocation());
            lastSevenDaysTrackVo.setImage(faceDiscern.getImage());
            lastSevenDaysTrackVo.setDateTime(faceDiscern.getDateTime());
            vos.add(lastSevenDaysTrackVo);
        }

        List<SmartAttendance> attendances = smartAttendanceService.track(startTime, endTime, userId);
        SmartUser smartUser = smartUserService.getSmartById(userId);
        SmartClass smartClass = smartClassService.getSmartClassById(smartUser.getSchoolClass());
        String className = smartClass.getName();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Check-ins carry no device, so each one gets the user's class name as its location, a
        // fixed type literal and no image.
        for (SmartAttendance attendance : attendances) {
            LastSevenDaysTrackVo lastSevenDaysTrackVo = new LastSevenDaysTrackVo();
            lastSevenDaysTrackVo.setName(attendance.getXwUserName());
            lastSevenDaysTrackVo.setType("打卡");
            lastSevenDaysTrackVo.setLocation(className);
            Date attendTime = attendance.getAttendTime();
            lastSevenDaysTrackVo.setDateTime(sdf.format(attendTime));
            vos.add(lastSevenDaysTrackVo);
        }

        // This compares dateTime strings, so it matches time order only while both sources use the
        // same zero-padded yyyy-MM-dd HH:mm:ss form. Check-in times are formatted to that form
        // just above.
        Collections.sort(vos, Comparator.comparing(h -> h.getDateTime()));

        return CommonResult.ok(vos);
    }

    /**
     * Receives recognition events posted by devices and always answers with result 0 and
     * "Success", even when the body fails to parse or processing throws. The only other reply is
     * HTTP 401 with result 1 when the token query parameter does not pass checkCallbackToken.
     */
    @Override
    @PassToken
    @DESRespondSecret(validated = false)
    public String callBack(HttpServletRequest request, HttpServletResponse response) {
        if (!smartDeviceService.checkCallbackToken(request.getParameter("token"))) {
            response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
            return "{\"message\":\"Unauthorized\",\"result\":1}";
        }

        try {
            BufferedReader streamReader = new BufferedReader(new InputStreamReader(request.getInputStream(), "UTF-8"));
            StringBuilder responseStrBuilder = new StringBuilder();
            String inputStr;
            // Lines are joined without separators, which is enough for a single JSON object body.
            while ((inputStr = streamReader.readLine()) != null)
                responseStrBuilder.append(inputStr);
            JSONObject jsonObject = JSONObject.parseObject(responseStrBuilder.toString());
            DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            String time = jsonObject.getString("time");
            logger.info("time = " + time);
            // Start of today. time is parsed with the same pattern, so a missing or differently
            // formatted time throws and falls through to the success reply with nothing stored.
            LocalDateTime todayStart = LocalDateTime.now().withHour(0).withSecond(0).withMinute(0);
            LocalDateTime passTime = LocalDateTime.parse(time, dateTimeFormatter);
            // only records from today onwards are processed
            if (todayStart.isBefore(passTime)) {

                // Only resultStatus 1 is processed. A missing value fails on unboxing and ends in
                // the catch below.
                Integer resultStatus = jsonObject.getInteger("resultStatus");

                if (1 == resultStatus) {
                    String sn = jsonObject.getString("sn");
                    SmartDevice smartDevice = smartDeviceService.getNum(sn);
                    String address = "";
                    String type = "";
                    // An unknown serial leaves address and type empty. The record is still stored,
                    // but no push type can then be matched.
                    if (ObjectUtils.isNotEmpty(smartDevice)) {
                        address = smartDevice.getAddress();
                        type = smartDevice.getName();
                    }
                    String name = jsonObject.getString("name");
                    System.out.println("name = " + name);

                    // Keeps the text before the first '[', so "abc[123]" becomes "abc", and a name
                    // without '[' is kept whole.
                    String[] split = name.split("\\[");
                    String s = split[0];
                    logger.info("name = " + s);

                    String idNum = jsonObject.getString("idNum");
                    logger.info("idNum = " + idNum);

                    // idNum is matched against the user's student number. No match gives userId 0,
                    // which selects the anonymous branch below.
                    SmartUser smartUser = smartUserService.getBsStudentNo(idNum);
                    Integer userId = 0;
                    if (ObjectUtils.isNotEmpty(smartUser)) {
                        userId = smartUser.getId();
                    } else {
                        userId = 0;
                    }
                    SmartFaceDiscern smartFaceDiscern = new SmartFaceDiscern();
                    smartFaceDiscern.setName(s);
                    smartFaceDiscern.setLocation(address);
                    smartFaceDiscern.setType(type);
                    smartFaceDiscern.setUserId(userId);
                    smartFaceDiscern.setDateTime(time);
                    smartFaceDiscern.setIdNum(idNum);
                    smartFaceDiscern.setSn(sn);

                    // A known user is deduplicated on event time plus userId. The photo is
                    // uploaded and the record saved only when no such row exists, so a repeated
                    // post of the same event stores nothing new.
                    if (userId != 0) {
                        LambdaQueryWrapper<SmartFaceDiscern> wrapperFD = new LambdaQueryWrapper<>();
                        wrapperFD.eq(SmartFaceDiscern::getDateTime, smartFaceDiscern.getDateTime())
                                .eq(SmartFaceDiscern::getUserId, userId);
                        List<SmartFaceDiscern> list = smartFaceDiscernService.list(wrapperFD);
                        if (ObjectUtils.isEmpty(list) && list.size() == 0) {

                            String scenePhoto = jsonObject.getString("scenePhoto");
                            scenePhoto = "data:image/jpeg;base64," + scenePhoto;
                            // The data-URI prefix is 23 characters, so this logs the first 27
                            // characters of the payload. A shorter or missing photo makes
                            // substring throw, and the event then ends in the success reply
                            // unsaved.
                            logger.info("scenePhoto =" + scenePhoto.substring(0, 50));
                            MultipartFile multipartFile = MultipartFileUtils.base64ToMultipartFile(scenePhoto);
                            String image = "";
                            // An upload failure is only logged. The record is then saved with an
                            // empty image.
                            try {
                                image = smartUploadService.upload(new MultipartFile[]{multipartFile});
                            } catch (Exception e) {
                                e.printStackTrace();
                                logger.error("上传cos桶失败");
                            }

                            smartFaceDiscern.setImage(image);
                            smartFaceDiscernService.save(smartFaceDiscern);

                            // Every affiliated user returned for the student is notified, but only
                            // those with a non-empty gzhOpenId.
                            List<SmartUser> userList = smartUserService.getAffiliateList(userId);
                            if (ObjectUtils.isNotEmpty(userList) && userList.size() > 0) {

                                for (SmartUser user : userList) {
                                    String gzhOpenId = user.getGzhOpenId();
                                    if (ObjectUtils.isNotEmpty(gzhOpenId)) {

                                        String pushType = "";
                                        // The device name decides the push text. A name containing
                                        // neither marker gives an empty push type.
                                        if (type.contains("进校")) {
                                            pushType = "进入大门";
                                        } else if (type.contains("出校")) {
                                            pushType = "离开大门";
                                        }

                                        // The message carries the current server time, while the
                                        // notification below stores the device's event time.
                                        LocalDateTime date = LocalDateTime.now();
                                        String format = date.format(dateTimeFormatter);
                                        Message2.send(gzhOpenId, pushType, address, format);


                                        SmartNotification smartNotification = new SmartNotification();
                                        // The notification is recorded against the recognised
                                        // student, not the affiliate being messaged, so one row is
                                        // saved per affiliate contacted.
                                        smartNotification.setUserId(smartUser.getId());
                                        smartNotification.setUserName(smartUser.getName());
                                        smartNotification.setTypeName(pushType);
                                        smartNotification.setLocation(address);
                                        smartNotification.setImage(image);
                                        smartNotification.setDateTime(time);
                                        smartNotification.setType(2);
                                        smartNotificationService.save(smartNotification);

                                    }
                                }
                            }

                        }

                    } else {
                        // Anonymous events are deduplicated on time, trimmed name and device type
                        // instead. They are stored with userId 0, and nobody is notified.
                        smartFaceDiscern.setUserId(0);

                        LambdaQueryWrapper<SmartFaceDiscern> wrapperFD = new LambdaQueryWrapper<>();
                        wrapperFD.eq(SmartFaceDiscern::getDateTime, time)
                                .eq(SmartFaceDiscern::getName, s)
                                .eq(SmartFaceDiscern::getType, type);

                        List<SmartFaceDiscern> list = smartFaceDiscernService.list(wrapperFD);
                        if (ObjectUtils.isEmpty(list) && list.size() == 0) {

                            String scenePhoto = jsonObject.getString("scenePhoto");
                            scenePhoto = "data:image/jpeg;base64," + scenePhoto;
                            logger.info("scenePhoto =" + scenePhoto.substring(0, 50));
                            MultipartFile multipartFile = MultipartFileUtils.base64ToMultipartFile(scenePhoto);
                            String image = "";

                            try {
                                image = smartUploadService.upload(new MultipartFile[]{multipartFile});
                            } catch (Exception e) {
                                e.printStackTrace();
                                logger.error("上传cos桶失败");
                            }
                            smartFaceDiscern.setImage(image);
                            smartFaceDiscernService.save(smartFaceDiscern);
                        }

                    }
                }

            }


        } catch (Exception e) {
            e.printStackTrace();

            JSONObject r = new JSONObject();
            r.put("message", "Success");
            r.put("result", 0);
            return r.toJSONString();
        }

        JSONObject r = new JSONObject();
        r.put("message", "Success");
        r.put("result", 0);
        return r.toJSONString();

    }


    /**
     * Returns the day that lies days before today as stateTime 00:00:00 and endTime 23:59:59
     * strings in yyyy-MM-dd HH:mm:ss form; days = 2 gives the whole day before yesterday.
     */
    public static JSONObject getDate(Integer days) {

        JSONObject jsonObject = new JSONObject();

        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

        LocalDateTime now = LocalDateTime.now();

        LocalDateTime stateTime = now.withHour(0).withMinute(0).withSecond(0).minusDays(days);
        LocalDateTime endTime = now.withHour(23).withMinute(59).withSecond(59).minusDays(days);

        jsonObject.put("stateTime", stateTime.format(dateTimeFormatter));
        jsonObject.put("endTime", endTime.format(dateTimeFormatter));

        return jsonObject;
    }

    public static void main(String[] args) {

        LocalDateTime dateTime1 = LocalDateTime.of(2022, 8, 29, 12, 0, 0);
        LocalDateTime dateTime2 = LocalDateTime.of(2022, 8, 30, 12, 0, 0);
        LocalDateTime dateTime3 = LocalDateTime.of(2022, 8, 28, 12, 0, 0);

        boolean isBefore = dateTime1.isBefore(dateTime2);
        boolean isBefore2 = dateTime1.isBefore(dateTime3);

        System.out.println("dateTime1 is before dateTime2: " + isBefore);
        System.out.println("dateTime1 is before dateTime2: " + isBefore2);
    }

}
