package com.template.services;

import com.baomidou.mybatisplus.extension.service.IService;
import com.template.model.dto.WarningUserDto;
import com.template.model.pojo.SmartUser;
import com.template.model.result.PageUtils;
import com.template.model.vo.AffiliateParentVo;
import com.template.model.vo.AffiliateUserVo;
import com.template.model.vo.GradeVo;
import com.template.model.vo.SmartStudentVo;
import com.template.model.vo.SmartUserVo;
import com.template.model.vo.UserDeleteVo;
import com.template.model.vo.UserVo;
import com.template.model.vo.deleteUserVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 用户表服务接口
 */
public interface SmartUserService extends IService<SmartUser> {

    int insertSmartUser(SmartUser smartUser);

    int updateSmartUser(SmartUser smartUser);

    PageUtils<SmartUser> queryPageSmartUsers(int currentPage, int pageCount,List<Integer> classIds);

    List<SmartUser> getSmartUserByIds(List<Integer> ids);

    List<SmartUser> getSmartUserIds(List<String> cardNos);

    int getSmartUserCountByIds(List<Integer> ids);

    boolean updateUserBatchById(List<SmartUser> users);

    Integer querySmartUserByCardNo(String cardNo);

    int deleteSmartUserById(int id);

    int deleteSmartUserByIds(List<Integer> ids);

    List<SmartUser> getSmartUserList(List<Integer> classIds);

    List<AffiliateUserVo> queryAffiliateUserById(@Param("id") Integer id);

    PageUtils<UserVo> querySmartUserPages(int currentPage, int pageCount, List<Integer> classLIds, String name);

    PageUtils<GradeVo> querySmartSecordPage(int currentPage, int pageCount, String xm, Integer gradeId);

    List<SmartUser> querySmartUsers(List<Integer> classlIds,String xm);

    List<SmartUser> queryStudentDatas();

    List<SmartUser> queryStudentBySchoolClass(Integer id);

    PageUtils<WarningUserDto> warningUserList(int currentPage, int pageCount, String xm);

    List<WarningUserDto> warningPushList();

    List<AffiliateParentVo> queryAffiliateParents(Integer id);

    SmartUser queryUserInfo(String phone, String notifiedCardNo, String name);

    SmartUser getSmartById(Integer userId);

    List<SmartUser> getSmartUserByxwuids(List<String> xwuids);

    List<SmartUser> getListPush();

    List<SmartUser> getAffiliateList(Integer userId);

    List<SmartUser> querySmartUserByCardNos(List<String> xgh);

    SmartUserVo querySmartUserById(Integer id);

    int deleteUserBatch(List<deleteUserVo> users);

    PageUtils<UserDeleteVo> queryUserDeletePage(int currentPage, int pageCount);

    SmartStudentVo querySmartStudentById(Integer userId);

    List<SmartUser> queryStudentsByGrade(List<String> gradeIds);

    List<SmartUser> queryUsersByClass(Integer classId);

    List<SmartUser> getListUser();

    SmartUser getPhoneUser(String phone);

    List<SmartUser> getAffiliateUser(String id);

    SmartUser getCard(String cardNo);

    SmartUser getBsStudentNo(String studentId);
}
