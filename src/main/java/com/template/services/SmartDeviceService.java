/*
 * Declares device operations over IService: single-row add, update, delete and lookup by id, paged
 * search by name, lookups by device number, the online device list, and a check of the device
 * callback token.
 */
package com.template.services;

import com.baomidou.mybatisplus.extension.service.IService;
import com.template.model.pojo.SmartDevice;
import com.template.model.result.PageUtils;

import java.util.List;

public interface SmartDeviceService extends IService<SmartDevice> {

    int insertSmartDevice(SmartDevice smartDevice);

    int updateSmartDevice(SmartDevice smartDevice);

    PageUtils<SmartDevice> queryPageSmartDevices(int currentPage, int pageCount, String name);

    int deleteSmartDeviceById(int id);

    SmartDevice getSmartById(int id);

    List<SmartDevice> queryOnLineDevice();

    SmartDevice queryDeviceByNum(String num);

    SmartDevice getNum(String mac);

    boolean checkCallbackToken(String token);
}
