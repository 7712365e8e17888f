/*
 * Declares user operations over IService<SmartUser>: a paged query returning GradeVo rows rather
 * than users, a lookup by id, a user's affiliate list, and a lookup by student id string.
 */
package com.template.services;

import com.baomidou.mybatisplus.extension.service.IService;
import com.template.model.pojo.SmartUser;
import com.template.model.result.PageUtils;
import com.template.model.vo.GradeVo;

import java.util.List;

/**
 * 用户表服务接口
 */
public interface SmartUserService extends IService<SmartUser> {

    PageUtils<GradeVo> querySmartSecordPage(int currentPage, int pageCount, String xm, Integer semesterId);

    SmartUser getSmartById(Integer userId);

    List<SmartUser> getAffiliateList(Integer userId);

    SmartUser getBsStudentNo(String studentId);
}
