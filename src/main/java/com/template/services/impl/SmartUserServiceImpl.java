/*
 * MyBatis-Plus user service. It pages students with an average score for one semester, fetches a
 * user by id, lists the parents tied to a student, and finds the student matching an
 * access-terminal person number. Paging goes through a custom mapper query, and the other lookups
 * use the mapper's generic select methods.
 */
package com.template.services.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.template.mapper.SmartUserMapper;
import com.template.model.pojo.SmartUser;
import com.template.model.result.PageUtils;
import com.template.model.vo.GradeVo;
import com.template.services.SmartUserService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 用户 实体服务实现层
 */
@Service
public class SmartUserServiceImpl extends ServiceImpl<SmartUserMapper, SmartUser> implements SmartUserService {

    @Autowired
    private SmartUserMapper smartUserMapper;

    /**
     * 学生分页，带所选学期的平均分
     */
    @Override
    public PageUtils<GradeVo> querySmartSecordPage(int currentPage, int pageCount, String xm, Integer semesterId) {
        // The Page object carries the current page and page size into the mapper query, and
        // PageUtils wraps what comes back.
        Page<GradeVo> page = new Page<>(currentPage, pageCount);
        return new PageUtils<>(smartUserMapper.querySmartSecordPage(page, xm, semesterId));
    }

    @Override
    public SmartUser getSmartById(Integer userId) {
        return smartUserMapper.selectById(userId);
    }

    /**
     * 学生关联的家长
     */
    @Override
    public List<SmartUser> getAffiliateList(Integer userId) {
        LambdaQueryWrapper<SmartUser> wrapper = new LambdaQueryWrapper<>();
        // Parents are the users whose studentId equals the given student's user id.
        wrapper.eq(SmartUser::getStudentId, userId);
        return smartUserMapper.selectList(wrapper);
    }

    /**
     * 门禁终端人员编号对应的学生
     */
    @Override
    public SmartUser getBsStudentNo(String studentId) {
        LambdaQueryWrapper<SmartUser> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(SmartUser::getBsStudentNo, studentId);
        // selectOne gives null when no row matches and throws when more than one matches.
        return smartUserMapper.selectOne(wrapper);
    }
}
