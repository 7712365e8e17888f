/*
 * Handles the same device recognition callback as the main controller but writes to the test
 * entity, plus a heartbeat endpoint. callBack checks the token, parses the JSON body, takes
 * location and type from the device found by serial, and trims the name. It uploads the scene
 * photo first, then saves a record deduplicated by user and time, or by name, type and time for
 * unknown people. For a known user it messages each affiliate with an open id and saves a
 * notification. Unlike the main controller it applies no today-only time filter, so events of any
 * date are handled.
 */
package com.template.controller;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.ObjectUtils;
import com.template.annotation.DESRespondSecret;
import com.template.annotation.PassToken;
import com.template.api.SmartFaceDiscernTestControllerAPI;
import com.template.common.utils.Message2;
import com.template.common.utils.MultipartFileUtils;
import com.template.model.pojo.SmartDevice;
import com.template.model.pojo.SmartFaceDiscernTest;
import com.template.model.pojo.SmartNotification;
import com.template.model.pojo.SmartUser;
import com.template.services.SmartDeviceService;
import com.template.services.SmartFaceDiscernTestService;
import com.template.services.SmartNotificationService;
import com.template.services.SmartUploadService;
import com.template.services.SmartUserService;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
public class SmartFaceDiscernTestController implements SmartFaceDiscernTestControllerAPI {

    @Autowired
    SmartFaceDiscernTestService smartFaceDiscernTestService;
    @Autowired
    SmartUserService smartUserService;
    @Autowired
    SmartDeviceService smartDeviceService;
    @Autowired
    SmartUploadService smartUploadService;
    @Autowired
    SmartNotificationService smartNotificationService;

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
            while ((inputStr = streamReader.readLine()) != null)
                responseStrBuilder.append(inputStr);
            JSONObject jsonObject = JSONObject.parseObject(responseStrBuilder.toString());
            Integer resultStatus = jsonObject.getInteger("resultStatus");
            // A resultStatus other than 1 is ignored. A missing one throws on unboxing and is
            // answered with the success reply.
            if (1 == resultStatus) {

                String time = jsonObject.getString("time");

                String sn = jsonObject.getString("sn");
                SmartDevice smartDevice = smartDeviceService.getNum(sn);
                String address = "";
                String type = "";
                if (ObjectUtils.isNotEmpty(smartDevice)) {
                    address = smartDevice.getAddress();
                    type = smartDevice.getName();
                }

                String name = jsonObject.getString("name");
                System.out.println("name = " + name);

                // "abc[123]" becomes "abc", and a name without '[' is kept whole.
                String[] split = name.split("\\[");
                String s = split[0];
                System.out.println("s = " + s);

                String idNum = jsonObject.getString("idNum");
                System.out.println("idNum = " + idNum);

                // No user for this student number leaves userId at 0, which selects the anonymous
                // branch.
                SmartUser smartUser = smartUserService.getBsStudentNo(idNum);
                Integer userId = 0;
                if (ObjectUtils.isNotEmpty(smartUser)) {
                    userId = smartUser.getId();
                } else {
                    userId = 0;
                }
                // The photo is uploaded before any duplicate check, so a repeated event uploads
                // again even though nothing is saved. Here an upload failure is not caught
                // locally, so the whole event is dropped to the outer catch.
                String scenePhoto = jsonObject.getString("scenePhoto");

                scenePhoto = "data:image/jpeg;base64," + scenePhoto;
                MultipartFile multipartFile = MultipartFileUtils.base64ToMultipartFile(scenePhoto);
                String image = smartUploadService.upload(new MultipartFile[]{multipartFile});
                SmartFaceDiscernTest smartFaceDiscernTest = new SmartFaceDiscernTest();

                smartFaceDiscernTest.setImage(image);
                smartFaceDiscernTest.setName(s);
                smartFaceDiscernTest.setLocation(address);
                smartFaceDiscernTest.setType(type);
                smartFaceDiscernTest.setUserId(userId);
                smartFaceDiscernTest.setDateTime(time);
                smartFaceDiscernTest.setIdNum(idNum);
                smartFaceDiscernTest.setSn(sn);

                // Known users are deduplicated on time plus userId. Only a first save triggers the
                // affiliate messages and notifications.
                if (userId != 0) {

                    LambdaQueryWrapper<SmartFaceDiscernTest> wrapperFD = new LambdaQueryWrapper<>();
                    wrapperFD.eq(SmartFaceDiscernTest::getDateTime, time)
                            .eq(SmartFaceDiscernTest::getUserId, userId);
                    List<SmartFaceDiscernTest> list = smartFaceDiscernTestService.list(wrapperFD);
                    if (ObjectUtils.isEmpty(list) && list.size() == 0) {


                        smartFaceDiscernTestService.save(smartFaceDiscernTest);

                        List<SmartUser> userList = smartUserService.getAffiliateList(userId);
                        if (ObjectUtils.isNotEmpty(userList) && userList.size() > 0) {
                            for (SmartUser user : userList) {
                                String gzhOpenId = user.getGzhOpenId();
                                if (ObjectUtils.isNotEmpty(gzhOpenId)) {

                                    String pushType = "";
                                    // The device name decides the push text, and an empty push
                                    // type results when neither marker appears.
                                    if (type.contains("进校")) {
                                        pushType = "进入大门";
                                    } else if (type.contains("出校")) {
                                        pushType = "离开大门";
                                    }


                                    DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
                                    LocalDateTime date = LocalDateTime.now();
                                    String format = date.format(dateTimeFormatter);
                                    // The message uses the current server time, while the
                                    // notification stores the device event time.
                                    Message2.send(gzhOpenId, pushType, address, format);


                                    SmartNotification smartNotification = new SmartNotification();
                                    // Each notification row records the recognised student, not
                                    // the affiliate, so there is one row per affiliate messaged.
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
                    // Unknown people are matched on time, trimmed name and device type, saved with
                    // userId 0, and never notified.
                    smartFaceDiscernTest.setUserId(0);

                    LambdaQueryWrapper<SmartFaceDiscernTest> wrapperFD = new LambdaQueryWrapper<>();
                    wrapperFD.eq(SmartFaceDiscernTest::getDateTime, time)
                            .eq(SmartFaceDiscernTest::getName, s)
                            .eq(SmartFaceDiscernTest::getType, type);
                    List<SmartFaceDiscernTest> list = smartFaceDiscernTestService.list(wrapperFD);
                    if (ObjectUtils.isEmpty(list) && list.size() == 0) {
                        smartFaceDiscernTestService.save(smartFaceDiscernTest);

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

    @Override
    @PassToken
    @DESRespondSecret(validated = false)
    public String heartBeatAlive(HttpServletRequest request, HttpServletResponse response) {
        try {
            BufferedReader streamReader = new BufferedReader(new InputStreamReader(request.getInputStream(), "UTF-8"));
            StringBuilder responseStrBuilder = new StringBuilder();
            String inputStr;
            while ((inputStr = streamReader.readLine()) != null)
                responseStrBuilder.append(inputStr);
            JSONObject jsonObject = JSONObject.parseObject(responseStrBuilder.toString());

            System.out.println("jsonObject = " + jsonObject);

        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONObject r = new JSONObject();
        r.put("message", "Success");
        r.put("result", 0);
        return r.toJSONString();
    }

}
