/*
 * Manages device rows through MyBatis-Plus and checks a configured callback token. Most methods
 * wrap one mapper call and return either the affected-row count or the entity, so 0 or null means
 * no row matched. The token is injected from the device.callback-token property and is only read
 * afterwards.
 */
package com.template.services.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.template.mapper.SmartDeviceMapper;
import com.template.model.pojo.SmartDevice;
import com.template.model.result.PageUtils;
import com.template.services.SmartDeviceService;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/***
 * @DESC 门禁考勤设备实体服务实现层
 *
 */
@Service
public class SmartDeviceServiceImpl extends ServiceImpl<SmartDeviceMapper, SmartDevice> implements SmartDeviceService {

    @Autowired
    private SmartDeviceMapper smartDeviceMapper;

    /**
     * Defaults to empty when the property is absent, and then checkCallbackToken rejects every
     * token.
     */
    @Value("${device.callback-token:}")
    private String callbackToken;

    /**
     * 设备新增
     * @param smartDevice
     * @return
     */
    @Override
    public int insertSmartDevice(SmartDevice smartDevice) {
        int result = smartDeviceMapper.insert(smartDevice);
        return result;
    }

    /**
     * 修改设备信息
     * @param smartDevice
     * @return
     */
    @Override
    public int updateSmartDevice(SmartDevice smartDevice) {
        int result = smartDeviceMapper.updateById(smartDevice);
        return result;
    }

    /**
     * 分页展示
     * @param currentPage
     * @param pageCount
     * @param name
     * @return
     */
    @Override
    public PageUtils<SmartDevice> queryPageSmartDevices(int currentPage, int pageCount,String name) {
        // currentPage counts from 1; with currentPage 2 and pageCount 10, the page holds matches
        // 11 to 20.
        Page<SmartDevice> page = new Page<>(currentPage, pageCount);
        QueryWrapper<SmartDevice> queryWrapper = new QueryWrapper<>();
        // A blank name adds no condition, so every device is paged; otherwise the name column is
        // matched as a substring.
        queryWrapper.like(StringUtils.hasText(name), "name", name);
        IPage<SmartDevice> result = smartDeviceMapper.selectPage(page, queryWrapper);
        return new PageUtils<>(result);
    }

    /**
     * 删除
     * @param id
     * @return
     */
    @Override
    public int deleteSmartDeviceById(int id) {
        int result = smartDeviceMapper.deleteById(id);
        return result;
    }

    /**
     * 查询
     * @param id
     * @return
     */
    @Override
    public SmartDevice getSmartById(int id) {
        SmartDevice result = smartDeviceMapper.selectById(id);
        return result;
    }

    /***
     * 查询出所有在线的设备(1代表在线)
     */
    @Override
    public List<SmartDevice> queryOnLineDevice() {
        QueryWrapper<SmartDevice> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("state",1);
        List<SmartDevice> devices = smartDeviceMapper.selectList(queryWrapper);
        return devices;
    }

    /**
     * 存在就返回该设备对象，不存在就返回null
     * @param num
     * @return
     */
    @Override
    public SmartDevice queryDeviceByNum(String num) {
        QueryWrapper<SmartDevice> queryWrapper = new QueryWrapper<>();
        // With a blank num no condition is added, so selectOne runs over the whole table: it
        // returns null when no rows exist and fails when more than one row is found.
        queryWrapper.eq(StringUtils.hasText(num),"num",num);
        SmartDevice result = smartDeviceMapper.selectOne(queryWrapper);
        return result;
    }

    /***
     * 通过mac设备号查询
     * @param mac
     * @return
     */
    @Override
    public SmartDevice getNum(String mac) {
        LambdaQueryWrapper<SmartDevice> wrapper = new LambdaQueryWrapper<>();
        // The mac argument is matched against the num column, as in queryDeviceByNum, but here the
        // condition is always added; getOne fails when several rows match.
        wrapper.eq(SmartDevice::getNum,mac);
        SmartDevice smartDevice = this.getOne(wrapper);
        return smartDevice;
    }

    /***
     * 校验门禁终端回调口令(回调地址上的token参数),未配置口令时一律拒绝
     * @param token
     * @return
     */
    @Override
    public boolean checkCallbackToken(String token) {
        // The order of the checks matters: a blank configured token or a null argument returns
        // false before getBytes is reached. Otherwise the UTF-8 bytes are compared with
        // MessageDigest.isEqual. Example: with abc configured, the token abc gives true, while abd
        // or null gives false.
        return StringUtils.hasText(callbackToken) && token != null
                && MessageDigest.isEqual(callbackToken.getBytes(StandardCharsets.UTF_8), token.getBytes(StandardCharsets.UTF_8));
    }
}
