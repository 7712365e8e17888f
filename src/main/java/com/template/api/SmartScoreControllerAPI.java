/*
 * Declares the Spring MVC endpoints under /api/smartScore that an implementing controller must
 * serve for score analysis: lookups of semesters, a student's grade and class, subjects by grade
 * and exam types by subject; paged student and score queries; create, update and delete of score
 * records; Excel import, export and template download; and score statistics. Mapping annotations
 * on these methods are inherited by the implementation, so changing a path or parameter binding
 * here changes the public URL contract. Create, update and batch-delete take a @Validated JSON
 * body followed by a BindingResult, so validation errors reach the method instead of failing the
 * request. Primitive @RequestParam values are required, while unannotated object parameters are
 * optional and arrive as null when absent.
 */
package com.template.api;

import com.template.model.request.deleteSmartScoreRequest;
import com.template.model.request.insertScoreRequest;
import com.template.model.request.updateScoreRequest;
import com.template.model.result.CommonResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.multipart.MultipartFile;

/**
 * 〈教师端成绩分析〉<br>
 *
 **/
@RequestMapping("/api/smartScore")
@Api(tags = "SmartScoreController", value = "成绩")
public interface SmartScoreControllerAPI {

    /**
     * 获取学期列表数据
     *
     * @return
     */
    @GetMapping(value = "/querySmartSemesters")
    @ApiOperation(value = "获取学期列表数据", notes = "获取学期列表数据", httpMethod = "GET")
    CommonResult querySmartSemesters();


    /**
     * 根据学生ID获取年级和班级数据
     *
     * @return
     */
    @GetMapping(value = "/queryUserGrade")
    @ApiOperation(value = "根据学生ID获取年级和班级数据", notes = "根据学生ID获取年级和班级数据", httpMethod = "GET")
    CommonResult queryUserGrade(@RequestParam int studentId);

    /**
     * 获取科目集合数据
     *
     * @param gradeId
     * @return
     */
    @GetMapping(value = "/querySubjects")
    @ApiOperation(value = "获取科目集合数据", notes = "获取科目集合数据", httpMethod = "GET")
    CommonResult querySubjects(@RequestParam int gradeId);


    /**
     * 获取考试类型集合数据
     *
     * @param subjectId
     * @return
     */
    @GetMapping(value = "/queryExamTypes")
    @ApiOperation(value = "获取考试类型集合数据", notes = "获取考试类型集合数据", httpMethod = "GET")
    CommonResult queryExamTypes(@RequestParam int subjectId);


    /**
     * 获取学生分页数据
     *
     * @return
     */
    @GetMapping(value = "/querySmartSecordPage")
    @ApiOperation(value = "获取学生分页数据", notes = "获取学生分页数据", httpMethod = "GET")
    CommonResult querySmartSecordPage(@RequestParam int pageNum, @RequestParam int pageSize, String name, Integer semesterId);


    /**
     * 获取成绩分页数据
     *
     * @return
     */
    @GetMapping(value = "/querySmartScorePage")
    @ApiOperation(value = "获取成绩分页数据", notes = "获取成绩分页数据", httpMethod = "GET")
    CommonResult querySmartScorePage(@RequestParam int pageNum, @RequestParam int pageSize, String studentName,
                                     String className, String subjectName, String examName, String semester, String gradeName,
                                     Double minScore, Double maxScore);


    /**
     * 添加成绩数据
     *
     * @return
     */
    @PostMapping(value = "/insertSmartScore")
    @ApiOperation(value = "添加成绩基本信息", notes = "添加成绩基本信息数据", httpMethod = "POST")
    CommonResult insertSmartScore(@Validated @RequestBody insertScoreRequest insertScoreRequest, BindingResult result);

    /**
     * 编辑成绩基本信息数据
     *
     * @return
     */
    @PostMapping(value = "/updateSmartScoreById")
    @ApiOperation(value = "编辑成绩基本信息数据", notes = "编辑成绩基本信息数据", httpMethod = "POST")
    CommonResult updateSmartScoreById(@Validated @RequestBody updateScoreRequest updateScoreRequest, BindingResult result);


    /**
     * 获取成绩基本信息数据
     *
     * @return
     */
    @GetMapping(value = "/querySmartScore")
    @ApiOperation(value = "获取成绩基本信息数据", notes = "获取成绩基本信息数据", httpMethod = "GET")
    CommonResult querySmartScore();


    /**
     * 成绩基本信息分页数据
     *
     * @return
     */
    @GetMapping(value = "/queryPageSmartScore")
    @ApiOperation(value = "成绩基本信息分页数据", notes = "成绩基本信息分页数据", httpMethod = "GET")
    CommonResult queryPageSmartScores(@RequestParam int pageNum, @RequestParam int pageSize, String keyword);


    /**
     * 根据ID删除指定成绩基本信息
     *
     * @param id
     * @return
     */
    @GetMapping(value = "/deleteSmartScoreById")
    @ApiOperation(value = "根据ID删除指定成绩基本信息", notes = "根据ID删除指定成绩基本信息", httpMethod = "GET")
    CommonResult deleteSmartScoreById(@RequestParam int id);


    /**
     * 根据ID集合删除成绩基本信息
     *
     * @param deleteSmartScoreRequest
     * @return
     */
    @PostMapping(value = "/deleteSmartScoreByIds")
    @ApiOperation(value = "根据ID删除对应成绩基本信息", notes = "根据ID集合删除对应成绩基本信息", httpMethod = "POST")
    CommonResult deleteSmartScoresByIds(@Validated @RequestBody deleteSmartScoreRequest deleteSmartScoreRequest, BindingResult result);

    /**
     * The path has no leading slash, but Spring joins it with the class-level prefix, so it still
     * resolves to /api/smartScore/smartScoreExport. The method returns void and receives the
     * HttpServletResponse, so the implementation must write the file into the response body
     * itself. Its filters match querySmartScorePage; each is optional and is null when omitted,
     * which is why minScore and maxScore are boxed Double rather than double.
     */
    @GetMapping(value = "smartScoreExport")
    @ApiOperation(value = "导出成绩数据", notes = "导出成绩数据", httpMethod = "GET")
    void smartScoreExport(HttpServletResponse response, String studentName,
                          String className, String subjectName, String examName, String semester, String gradeName,
                          Double minScore, Double maxScore);


    /**
     * Takes no filters, only the response to write into, so every call exports with the same fixed
     * input.
     */
    @GetMapping(value = "testSmartUserExport")
    @ApiOperation(value = "测试导出成绩数据", notes = "测试导出成绩数据", httpMethod = "GET")
    void testSmartUserExport(HttpServletResponse response);


    /**
     * Shares the Swagger value "导出成绩数据" and the exact filter list with smartScoreExport, so the
     * generated docs show two identical descriptions; clients can tell them apart only by path.
     */
    @GetMapping(value = "smartUserExport")
    @ApiOperation(value = "导出成绩数据", notes = "导出成绩数据", httpMethod = "GET")
    void smartUserExport(HttpServletResponse response, String studentName,
                         String className, String subjectName, String examName, String semester, String gradeName,
                         Double minScore, Double maxScore);


    /**
     * 导入成绩数据
     *
     * @param multipartFile
     * @return
     */
    @PostMapping(value = "/importSmartScoreExcel")
    @ApiOperation(value = "导入成绩数据", notes = "导入成绩数据", httpMethod = "POST")
    CommonResult importSmartScoreExcel(@RequestParam("file") MultipartFile multipartFile) throws IOException;

    /**
     * Unlike the export methods it receives no HttpServletResponse and returns a CommonResult, so
     * the template reaches the client through the result body rather than a streamed download.
     */
    @GetMapping(value = "/downloadScoreExcel")
    @ApiOperation(value = "导出成绩Excel模板", notes = "导出成绩Excel模板", httpMethod = "GET")
    CommonResult downloadScoreExcel();


    /**
     * tenantId is a required primitive int, so a request without it or with a non-numeric value is
     * rejected by Spring before the method runs; zero is passed through as an ordinary value.
     */
    @GetMapping(value = "/averageScore")
    @ApiOperation(value = "各科成绩的平均分", notes = "各科成绩的平均分", httpMethod = "GET")
    CommonResult averageScore(@RequestParam int tenantId);

    /**
     * str is a required request parameter; an empty string still binds, but a missing parameter
     * fails the request.
     */
    @GetMapping(value = "/teacherMessage")
    @ApiOperation(value = "老师寄语", notes = "老师寄语", httpMethod = "GET")
    CommonResult teacherMessage(@RequestParam String str);


    /**
     * Keyed by studentId, as is teachingResultsExamName below, whereas teachingResults takes
     * classId, subjectId and examNameId; all are required primitives with no default.
     */
    @GetMapping(value = "/studentExamName")
    @ApiOperation(value = "学生考试名称分组", notes = "学生考试名称分组", httpMethod = "GET")
    CommonResult studentExamName(@RequestParam int studentId);

    // 查询历史成绩统计
    @GetMapping(value = "/historicalExam")
    @ApiOperation(value = "历史成绩统计", notes = "历史成绩统计", httpMethod = "GET")
    CommonResult historicalExam(@RequestParam int studentId, @RequestParam int subjectId, @RequestParam int examTypeId);


    // 教学成果考试分组
    @GetMapping(value = "/teachingResultsExamName")
    @ApiOperation(value = "教学成果考试分组", notes = "教学成果考试分组", httpMethod = "GET")
    CommonResult teachingResultsExamName(@RequestParam int studentId);


    // 教学成果
    @GetMapping(value = "/teachingResults")
    @ApiOperation(value = "教学成果", notes = "教学成果", httpMethod = "GET")
    CommonResult teachingResults(@RequestParam int classId, @RequestParam int subjectId, @RequestParam int examNameId);


}
