/*
 * REST endpoints for student scores. They cover lookups that walk from a student to the class, the
 * grade's subjects and exam types; paged and filtered score queries; add, edit and delete, each
 * checking bean-validation results first; Excel export, template download and template import; and
 * analyses for one student or one class. Most methods delegate to a single service and wrap the
 * result in CommonResult. Import reads the first sheet of an .xlsx file whose columns follow
 * TEMPLATE_HEADERS. The downloadable template is built from the same headers, so the two must
 * change together.
 */
package com.template.controller;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.template.api.SmartScoreControllerAPI;
import com.template.common.utils.ExcelUtils;
import com.template.common.utils.MultipartFileUtils;
import com.template.model.pojo.SmartExamType;
import com.template.model.pojo.SmartScore;
import com.template.model.pojo.SmartSubject;
import com.template.model.pojo.SmartUser;
import com.template.model.request.deleteSmartScoreRequest;
import com.template.model.request.insertScoreRequest;
import com.template.model.request.updateScoreRequest;
import com.template.model.result.CommonResult;
import com.template.model.vo.ScorePageVo;
import com.template.services.SmartClassService;
import com.template.services.SmartExamTypeService;
import com.template.services.SmartScoreService;
import com.template.services.SmartSemesterService;
import com.template.services.SmartSubjectService;
import com.template.services.SmartUploadService;
import com.template.services.SmartUserService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * 教师端成绩分析
 */
@RestController
public class SmartScoreController implements SmartScoreControllerAPI {

    // 成绩导入模板表头
    private static final String[] TEMPLATE_HEADERS = {"学生ID", "学期ID", "科目ID", "考试类型ID", "分数"};

    @Autowired
    SmartScoreService smartScoreService;
    @Autowired
    SmartSemesterService smartSemesterService;
    @Autowired
    SmartSubjectService smartSubjectService;
    @Autowired
    SmartExamTypeService smartExamTypeService;
    @Autowired
    SmartUserService smartUserService;
    @Autowired
    SmartClassService smartClassService;
    @Autowired
    SmartUploadService smartUploadService;

    @Override
    public CommonResult querySmartSemesters() {
        return CommonResult.ok(smartSemesterService.list());
    }

    @Override
    public CommonResult queryUserGrade(int studentId) {
        SmartUser smartUser = smartUserService.getSmartById(studentId);
        if (smartUser == null) {
            return CommonResult.fail("学生不存在");
        }
        // The response is the whole class record, reached through the student's schoolClass id.
        return CommonResult.ok(smartClassService.getSmartClassById(smartUser.getSchoolClass()));
    }

    @Override
    public CommonResult querySubjects(int gradeId) {
        // Subjects are filtered by grade_id, the same lookup that averageScore uses.
        return CommonResult.ok(smartSubjectService.list(new QueryWrapper<SmartSubject>().eq("grade_id", gradeId)));
    }

    @Override
    public CommonResult queryExamTypes(int subjectId) {
        return CommonResult.ok(smartExamTypeService.list(new QueryWrapper<SmartExamType>().eq("subject_id", subjectId)));
    }

    @Override
    public CommonResult querySmartSecordPage(int pageNum, int pageSize, String name, Integer semesterId) {
        return CommonResult.ok(smartUserService.querySmartSecordPage(pageNum, pageSize, name, semesterId));
    }

    @Override
    public CommonResult querySmartScorePage(int pageNum, int pageSize, String studentName, String className, String subjectName, String examName,
                                            String semester, String gradeName, Double minScore, Double maxScore) {
        // smartScoreExport passes the same eight filters to querySmartScores, so a filter added
        // here also needs to be added there.
        return CommonResult.ok(smartScoreService.querySmartScorePage(pageNum, pageSize, studentName, className, subjectName, examName,
                semester, gradeName, minScore, maxScore));
    }

    @Override
    public CommonResult insertSmartScore(insertScoreRequest insertScoreRequest, BindingResult result) {
        if (result.hasErrors()) {
            // Only the first validation error's message is returned, and the request goes no
            // further.
            return CommonResult.fail(result.getAllErrors().get(0).getDefaultMessage());
        }
        SmartScore smartScore = new SmartScore();
        // copyProperties copies properties that have the same name and a compatible type, so
        // userId, semesterId, subjectId, examTypeId and score land on the entity.
        BeanUtils.copyProperties(insertScoreRequest, smartScore);
        if (smartScoreService.insertSmartScore(smartScore) <= 0) {
            return CommonResult.fail("添加失败");
        }
        return CommonResult.ok(smartScore);
    }

    @Override
    public CommonResult updateSmartScoreById(updateScoreRequest updateScoreRequest, BindingResult result) {
        if (result.hasErrors()) {
            return CommonResult.fail(result.getAllErrors().get(0).getDefaultMessage());
        }
        SmartScore smartScore = new SmartScore();
        BeanUtils.copyProperties(updateScoreRequest, smartScore);
        // Zero affected rows is reported as a missing score, so an id that matches nothing fails
        // here.
        if (smartScoreService.updateSmartScore(smartScore) <= 0) {
            return CommonResult.fail("成绩不存在");
        }
        return CommonResult.ok(smartScore);
    }

    @Override
    public CommonResult querySmartScore() {
        return CommonResult.ok(smartScoreService.list());
    }

    @Override
    public CommonResult queryPageSmartScores(int pageNum, int pageSize, String keyword) {
        return CommonResult.ok(smartScoreService.queryPageSmartScores(pageNum, pageSize, keyword));
    }

    @Override
    public CommonResult deleteSmartScoreById(int id) {
        // As with update, zero affected rows means that no score had this id.
        if (smartScoreService.deleteSmartScoreById(id) <= 0) {
            return CommonResult.fail("成绩不存在");
        }
        return CommonResult.ok("删除成功");
    }

    @Override
    public CommonResult deleteSmartScoresByIds(deleteSmartScoreRequest deleteSmartScoreRequest, BindingResult result) {
        if (result.hasErrors()) {
            return CommonResult.fail(result.getAllErrors().get(0).getDefaultMessage());
        }
        // The service's result is returned as is, without checking how many rows were removed.
        return CommonResult.ok(smartScoreService.deleteSmartScoreByIds(deleteSmartScoreRequest.getIds()));
    }

    @Override
    public void smartScoreExport(HttpServletResponse response, String studentName, String className, String subjectName, String examName,
                                 String semester, String gradeName, Double minScore, Double maxScore) {
        List<ScorePageVo> list = smartScoreService.querySmartScores(studentName, className, subjectName, examName, semester, gradeName, minScore, maxScore);
        // The values must stay in the same order as the seven headers passed to export.
        List<Object[]> rows = list.stream()
                .map(s -> new Object[]{s.getStudentName(), s.getGradeName(), s.getClassName(), s.getSubjectName(), s.getExamName(), s.getSemester(), s.getScore()})
                .collect(Collectors.toList());
        try {
            ExcelUtils.export(response, "成绩", new String[]{"学生", "年级", "班级", "科目", "考试类型", "学期", "分数"}, rows);
        } catch (IOException e) {
            // The IOException is rethrown unchecked, with the original kept as its cause.
            throw new IllegalStateException("导出成绩失败", e);
        }
    }

    @Override
    public void testSmartUserExport(HttpServletResponse response) {
        smartScoreExport(response, null, null, null, null, null, null, null, null);
    }

    @Override
    public void smartUserExport(HttpServletResponse response, String studentName, String className, String subjectName, String examName,
                                String semester, String gradeName, Double minScore, Double maxScore) {
        smartScoreExport(response, studentName, className, subjectName, examName, semester, gradeName, minScore, maxScore);
    }

    /**
     * 按模板(学生ID、学期ID、科目ID、考试类型ID、分数)导入
     */
    @Override
    public CommonResult importSmartScoreExcel(MultipartFile multipartFile) throws IOException {
        List<SmartScore> scores = new ArrayList<>();
        // try-with-resources closes both the stream and the workbook, even when parsing fails.
        try (InputStream inputStream = multipartFile.getInputStream(); XSSFWorkbook workbook = new XSSFWorkbook(inputStream)) {
            Sheet sheet = workbook.getSheetAt(0);
            // Row 0 holds the headers, so reading starts at row 1; getLastRowNum is inclusive,
            // which is why the loop uses <=.
            for (int i = 1; i <= sheet.getLastRowNum(); i++) {
                Row row = sheet.getRow(i);
                // Rows that are missing, or whose first cell was never created, are skipped
                // instead of failing the import.
                if (row == null || row.getCell(0) == null) {
                    continue;
                }
                SmartScore smartScore = new SmartScore();
                // Ids are cast from double, which truncates toward zero: 12.0 or the text "12"
                // becomes 12, and 12.9 also becomes 12.
                smartScore.setUserId((int) number(row.getCell(0)));
                smartScore.setSemesterId((int) number(row.getCell(1)));
                smartScore.setSubjectId((int) number(row.getCell(2)));
                smartScore.setExamTypeId((int) number(row.getCell(3)));
                smartScore.setScore(number(row.getCell(4)));
                scores.add(smartScore);
            }
        } catch (RuntimeException e) {
            // Any unchecked failure while parsing aborts the whole import and saves no rows. A
            // missing later cell throws NullPointerException, and text that is not a number throws
            // NumberFormatException. An IOException propagates to the caller instead.
            return CommonResult.fail("模板格式不正确");
        }
        // Rows are saved in one batch, only after every row has been parsed. The response is the
        // number of parsed rows, so an empty sheet yields 0.
        smartScoreService.saveBatch(scores);
        return CommonResult.ok(scores.size());
    }

    private static double number(Cell cell) {
        // Numeric cells are read directly. Any other cell is read as text and trimmed, so " 85 "
        // gives 85.0, and text that is not a number throws NumberFormatException.
        return cell.getCellType() == CellType.NUMERIC ? cell.getNumericCellValue() : Double.parseDouble(cell.getStringCellValue().trim());
    }

    @Override
    public CommonResult downloadScoreExcel() {
        try {
            // The template is built in memory with headers only, wrapped as a MultipartFile and
            // sent through the upload service; the upload's result becomes the response data.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ExcelUtils.write(out, TEMPLATE_HEADERS, Collections.emptyList());
            MultipartFile file = MultipartFileUtils.toMultipartFile(out.toByteArray(), "成绩导入模板.xlsx", ExcelUtils.CONTENT_TYPE);
            return CommonResult.ok(smartUploadService.upload(new MultipartFile[]{file}));
        } catch (IOException e) {
            // An IOException from writing or uploading becomes a fail response instead of
            // propagating.
            return CommonResult.fail("模板生成失败");
        }
    }

    /**
     * 学生所在年级各科目的平均分
     */
    @Override
    public CommonResult averageScore(int tenantId) {
        // The tenantId parameter is used as a student id throughout this method.
        SmartUser smartUser = smartUserService.getSmartById(tenantId);
        if (smartUser == null) {
            return CommonResult.fail("学生不存在");
        }
        // The grade comes from the student's class record, and each subject of that grade then
        // gets one entry.
        Integer gradeId = smartClassService.getSmartClassById(smartUser.getSchoolClass()).getGradeId();
        JSONArray averages = new JSONArray();
        for (SmartSubject subject : smartSubjectService.list(new QueryWrapper<SmartSubject>().eq("grade_id", gradeId))) {
            JSONObject average = new JSONObject();
            average.put("subjectId", subject.getId());
            average.put("subjectName", subject.getName());
            // There is one service call per subject, so the number of queries grows with the
            // number of subjects in the grade.
            average.put("averageScore", smartScoreService.getAverageScore(tenantId, null, subject.getId()));
            averages.add(average);
        }
        return CommonResult.ok(averages);
    }

    /**
     * 按分数段给出老师寄语
     */
    @Override
    public CommonResult teacherMessage(String str) {
        double score;
        try {
            // parseDouble ignores surrounding whitespace and accepts exponent forms, so "1e2" is
            // read as 100.0.
            score = Double.parseDouble(str);
        } catch (NumberFormatException e) {
            return CommonResult.fail("分数格式不正确");
        }
        // The thresholds are checked from the top and are inclusive: 90 and above is excellent, 75
        // up to 90 is good, and 60 up to 75 is a pass. So "74.9" gets the pass message. Anything
        // lower, including negative values and "NaN" (which fails every comparison), gets the last
        // message.
        if (score >= 90) {
            return CommonResult.ok("成绩优秀，继续保持！");
        } else if (score >= 75) {
            return CommonResult.ok("成绩良好，再接再厉！");
        } else if (score >= 60) {
            return CommonResult.ok("成绩合格，还有进步空间，加油！");
        }
        return CommonResult.ok("成绩不够理想，要查漏补缺，老师相信你！");
    }

    @Override
    public CommonResult studentExamName(int studentId) {
        return CommonResult.ok(smartScoreService.getStudentExamName(studentId));
    }

    @Override
    public CommonResult historicalExam(int studentId, int subjectId, int examTypeId) {
        return CommonResult.ok(smartScoreService.getHistoricalExam(studentId, subjectId, examTypeId));
    }

    @Override
    public CommonResult teachingResultsExamName(int studentId) {
        return CommonResult.ok(smartScoreService.getTeachingResultsExamName(studentId));
    }

    /**
     * 班级某科目某考试类型的成绩
     */
    @Override
    public CommonResult teachingResults(int classId, int subjectId, int examNameId) {
        QueryWrapper<SmartScore> queryWrapper = new QueryWrapper<>();
        // examNameId is matched against exam_type_id. Class membership comes from a subquery on
        // smart_user.school_class, and classId is bound as a parameter through the {0} placeholder
        // instead of being pasted into the SQL.
        queryWrapper.eq("subject_id", subjectId)
                .eq("exam_type_id", examNameId)
                .apply("user_id IN (SELECT id FROM smart_user WHERE school_class = {0})", classId)
                .orderByDesc("score");
        return CommonResult.ok(smartScoreService.list(queryWrapper));
    }
}
