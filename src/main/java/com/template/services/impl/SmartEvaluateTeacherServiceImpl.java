/*
 * Stores and reads teacher evaluations through the injected mapper, which also provides the custom
 * queries for term averages, top teachers and rankings. Some methods build their own wrapper,
 * while others use a caller's QueryWrapper unchanged, so for those methods the caller decides
 * which rows come back. Results are returned as the mapper gives them.
 */
package com.template.services.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.template.mapper.SmartEvaluateTeacherMapper;
import com.template.model.evaluate.teacher.SmartEvaluateTeacher;
import com.template.model.result.PageUtils;
import com.template.model.vo.EvaluateTeacherVo;
import com.template.model.vo.RankingVo;
import com.template.services.SmartEvaluateTeacherService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 *教师评价表
 **/
@Service
public class SmartEvaluateTeacherServiceImpl extends ServiceImpl<SmartEvaluateTeacherMapper, SmartEvaluateTeacher> implements SmartEvaluateTeacherService {


    /**
     * Same mapper type that ServiceImpl holds; every method here calls through this field rather
     * than the inherited service methods.
     */
    @Autowired
    private SmartEvaluateTeacherMapper smartEvaluateTeacherMapper;

    @Override
    public int insertSmartEvaluateTeacher(SmartEvaluateTeacher smartEvaluateTeacher) {
        int result = smartEvaluateTeacherMapper.insert(smartEvaluateTeacher);
        return result;
    }

    @Override
    public int updateSmartEvaluateTeacher(SmartEvaluateTeacher smartEvaluateTeacher) {
        // Returns the affected-row count, so 0 means no row had the entity's id.
        int result = smartEvaluateTeacherMapper.updateById(smartEvaluateTeacher);
        return result;
    }

    @Override
    public PageUtils<SmartEvaluateTeacher> queryPageSmartEvaluateTeacher(int currentPage, int pageCount, QueryWrapper<SmartEvaluateTeacher> queryWrapper) {
        Page<SmartEvaluateTeacher> page = new Page<>(currentPage, pageCount);
        // The caller's wrapper is used as is, so the page carries whatever conditions and ordering
        // it holds; currentPage 1 with pageCount 20 returns the first 20 matches.
        IPage<SmartEvaluateTeacher> result = smartEvaluateTeacherMapper.selectPage(page, queryWrapper);
        return new PageUtils<>(result);
    }

    /**
     * 删除
     * @param id
     * @return
     */
    @Override
    public int deleteSmartEvaluateTeacherById(int id) {
        int result = smartEvaluateTeacherMapper.deleteById(id);
        return result;
    }

    @Override
    public SmartEvaluateTeacher getSmartEvaluateTeacherById(int id) {
        SmartEvaluateTeacher result = smartEvaluateTeacherMapper.selectById(id);
        return result;
    }

    /**
     * 获取未删除的全部数据
     * @return
     */
    @Override
    public  List<SmartEvaluateTeacher> getEvaluateTeacherList() {
        QueryWrapper<SmartEvaluateTeacher> queryWrapper = new QueryWrapper<>();
        // The deleted column is matched explicitly as 0 here, whereas the wrapper-taking methods
        // add no such condition.
        queryWrapper.eq("deleted",0);
        List<SmartEvaluateTeacher> result=smartEvaluateTeacherMapper.selectList(queryWrapper);
        return result;
    }

    @Override
    public List<SmartEvaluateTeacher> getEvaluateTeacherByKey(QueryWrapper<SmartEvaluateTeacher> queryWrapper) {
        List<SmartEvaluateTeacher> result=smartEvaluateTeacherMapper.selectList(queryWrapper);
        return result;
    }


    /**
     * 获得学期平均教学值
     * @param term
     * @return
     */
    @Override
    public Double getAvgScore(String term) {
        // The boxed Double is returned unchanged, so any null from the mapper reaches the caller.
        return smartEvaluateTeacherMapper.getAvgScore(term);
    }

    /**
     * 获取优秀教师
     * @return
     */
    @Override
    public List<EvaluateTeacherVo> smartTopTeacherList() {
        List<EvaluateTeacherVo> result=smartEvaluateTeacherMapper.smartTopTeacherList();
        return result;
    }

    /**
     * 排行榜
     * @param term
     * @return
     */
    @Override
    public List<RankingVo> getRankingList(String term) {
        return smartEvaluateTeacherMapper.getRankingList(term);
    }

    /**
     * 排名信息
     * @param term
     * @param cardNo
     * @return
     */
    @Override
    public RankingVo getRanking(String term, String cardNo) {
        // Returns the single RankingVo that the mapper yields for this cardNo in the term.
        return smartEvaluateTeacherMapper.getRanking(term,cardNo);
    }
}
