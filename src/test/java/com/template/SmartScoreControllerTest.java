/*
 * Tests the score endpoints over a fixed data set: two classes in two grades, three students, two
 * semesters, two grade-one subjects, two exam types for the first subject and five scores. Student
 * 1 has 80 in semester 1 and 90 and 70 in semester 2, student 2 has 60 and student 3 has 100.
 * Lookups, page filters, create-edit-delete flows, Excel exports, template import, averages, the
 * teacher message and the exam history queries are all checked against these five rows or against
 * rows added on top of them.
 */
package com.template;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.util.LinkedMultiValueMap;

/**
 * 成绩
 */
class SmartScoreControllerTest extends ApiTest {

    private static final String API = "/api/smartScore/";

    @BeforeEach
    void givenScores() {
        jdbc.update("INSERT INTO smart_class (id, name, grade_id, grade_name) VALUES (1, '一班', 1, '一年级'), (2, '二班', 2, '二年级')");
        jdbc.update("INSERT INTO smart_user (id, name, school_class) VALUES (1, '张三', 1), (2, '李四', 1), (3, '王五', 2)");
        jdbc.update("INSERT INTO smart_semester (id, name) VALUES (1, '2025下'), (2, '2026上')");
        jdbc.update("INSERT INTO smart_subject (id, name, grade_id) VALUES (1, '语文', 1), (2, '数学', 1)");
        jdbc.update("INSERT INTO smart_exam_type (id, name, subject_id) VALUES (1, '期中', 1), (2, '期末', 1)");
        // Columns are user, semester, subject, exam type and score; student 1 holds three of the
        // five rows.
        jdbc.update("INSERT INTO smart_score (user_id, semester_id, subject_id, exam_type_id, score) VALUES "
                + "(1, 1, 1, 1, 80), (1, 2, 1, 1, 90), (1, 2, 2, 2, 70), (2, 2, 1, 1, 60), (3, 2, 1, 1, 100)");
    }

    private static Sheet sheet(byte[] xlsx) throws IOException {
        // Reads the first sheet of an xlsx byte array; the workbook stays open.
        return new XSSFWorkbook(new ByteArrayInputStream(xlsx)).getSheetAt(0);
    }

    @Test
    void lookupsAnswerSemestersGradeSubjectsAndExamTypes() {
        assertEquals(2, get(API + "querySmartSemesters").getJSONArray("data").size());
        assertEquals("二年级", get(API + "queryUserGrade?studentId=3").getJSONObject("data").getString("gradeName"));
        // Both subjects belong to grade 1, so grade 2 lists none, and both exam types hang off
        // subject 1.
        assertEquals(2, get(API + "querySubjects?gradeId=1").getJSONArray("data").size());
        assertEquals(0, get(API + "querySubjects?gradeId=2").getJSONArray("data").size());
        assertEquals(2, get(API + "queryExamTypes?subjectId=1").getJSONArray("data").size());
    }

    @Test
    void studentPageHasClassAndTheSemesterAverage() {
        // Only student 1 matches the name; the semester 2 average is (90 + 70) / 2 = 80.
        JSONObject page = get(API + "querySmartSecordPage?pageNum=1&pageSize=10&name=张&semesterId=2").getJSONObject("data");

        assertEquals(1, page.getIntValue("totalCount"));
        JSONObject student = page.getJSONArray("list").getJSONObject(0);
        assertEquals("一班", student.getString("className"));
        assertEquals(80.0, student.getDoubleValue("averageScore"));
    }

    @Test
    void eachScorePageFilterNarrowsAndTheRangeBoundsAreInclusive() {
        Map<String, Integer> expected = new LinkedHashMap<>();
        // Empty filter is all five rows; the map keeps insertion order and each filter is passed
        // as the assertion message.
        expected.put("", 5);
        expected.put("&studentName=张", 3);
        expected.put("&className=二班", 1);
        expected.put("&gradeName=二年级", 1);
        expected.put("&subjectName=数学", 1);
        expected.put("&examName=期末", 1);
        expected.put("&semester=2025下", 1);
        // minScore 90 keeps 90 and 100, maxScore 70 keeps 70 and 60, and 70 to 90 keeps 70, 80 and
        // 90, so both bounds are inclusive.
        expected.put("&minScore=90", 2);
        expected.put("&maxScore=70", 2);
        expected.put("&minScore=70&maxScore=90", 3);
        expected.forEach((filter, count) -> assertEquals(count,
                get(API + "querySmartScorePage?pageNum=1&pageSize=10" + filter).getJSONObject("data").getInteger("totalCount"), filter));

        JSONObject row = get(API + "querySmartScorePage?pageNum=1&pageSize=10&className=二班").getJSONObject("data").getJSONArray("list").getJSONObject(0);
        // The class filter leaves student 3's only score; the numeric score comes back as the text
        // 100.0.
        assertEquals("王五 二年级 语文 期中 2026上 100.0", String.join(" ", row.getString("studentName"), row.getString("gradeName"),
                row.getString("subjectName"), row.getString("examName"), row.getString("semester"), row.getString("score")));
    }

    @Test
    void scoresAreAddedValidatedEditedListedPagedAndDeleted() {
        // A score left out is rejected with a message before any row is written.
        JSONObject invalid = post(API + "insertSmartScore", JSONObject.parseObject("{\"userId\":2,\"semesterId\":1,\"subjectId\":1,\"examTypeId\":1}"));
        assertEquals("分数不能为空", invalid.getString("msg"));

        int id = post(API + "insertSmartScore", JSONObject.parseObject("{\"userId\":2,\"semesterId\":1,\"subjectId\":1,\"examTypeId\":1,\"score\":66}"))
                .getJSONObject("data").getIntValue("id");
        post(API + "updateSmartScoreById", JSONObject.parseObject("{\"id\":" + id + ",\"userId\":2,\"semesterId\":1,\"subjectId\":1,\"examTypeId\":1,\"score\":77}"));

        assertEquals(77.0, jdbc.queryForObject("SELECT score FROM smart_score WHERE id = ?", Double.class, id));
        // The new row makes six scores, and the keyword matches student 2's seeded row plus the
        // new one.
        assertEquals(6, get(API + "querySmartScore").getJSONArray("data").size());
        assertEquals(2, get(API + "queryPageSmartScore?pageNum=1&pageSize=10&keyword=李").getJSONObject("data").getIntValue("totalCount"));

        assertEquals("删除成功", get(API + "deleteSmartScoreById?id=" + id).getString("data"));
        // Truncation restarted ids at 1, so ids 1 and 2 are two seeded rows; data carries the
        // deleted count.
        assertEquals(2, post(API + "deleteSmartScoreByIds", JSONObject.parseObject("{\"ids\":[1,2]}")).getIntValue("data"));
        // An empty id list is refused with a message.
        assertEquals("成绩ID集合不能为空", post(API + "deleteSmartScoreByIds", JSONObject.parseObject("{\"ids\":[]}")).getString("msg"));
        // Five seeded plus one added, minus the single delete and the two batch deletes, leaves 3.
        assertEquals(3, jdbc.queryForObject("SELECT COUNT(*) FROM smart_score", Integer.class));
    }

    @Test
    void exportsHoldTheMatchingRows() throws IOException {
        // One data row after the header; column 0 is the student name and column 6 the score.
        Sheet filtered = sheet(rest.getForObject(API + "smartScoreExport?className=二班", byte[].class));
        assertEquals(1, filtered.getLastRowNum());
        assertEquals("王五", filtered.getRow(1).getCell(0).getStringCellValue());
        assertEquals(100.0, filtered.getRow(1).getCell(6).getNumericCellValue());

        // The user export filtered by name holds student 1's three scores, and the unfiltered test
        // export holds all five.
        assertEquals(3, sheet(rest.getForObject(API + "smartUserExport?studentName=张", byte[].class)).getLastRowNum());
        assertEquals(5, sheet(rest.getForObject(API + "testSmartUserExport", byte[].class)).getLastRowNum());
    }

    @Test
    void downloadedTemplateFilledInIsImported() throws IOException {
        // The answer holds a URL from which the template file is fetched.
        String url = get(API + "downloadScoreExcel").getString("data");
        XSSFWorkbook workbook = new XSSFWorkbook(new ByteArrayInputStream(rest.getForObject(url, byte[].class)));
        Sheet sheet = workbook.getSheetAt(0);
        assertEquals("分数", sheet.getRow(0).getCell(4).getStringCellValue());
        for (int i = 1; i <= 2; i++) {
            Row row = sheet.createRow(i);
            // Both new rows are for student 3 with scores 51 and 52, written in the template's
            // column order with the score in column 4.
            double[] values = {3, 1, i, i, 50 + i};
            for (int j = 0; j < values.length; j++) {
                row.createCell(j).setCellValue(values[j]);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        workbook.write(out);
        LinkedMultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
        // Overriding getFilename makes the part go out as an uploaded file rather than a plain
        // form field.
        form.add("file", new ByteArrayResource(out.toByteArray()) {
            @Override
            public String getFilename() {
                return "scores.xlsx";
            }
        });

        // data is the number of rows imported, and student 3 then has its seeded score plus the
        // two imported ones.
        assertEquals(2, post(API + "importSmartScoreExcel", form).getIntValue("data"));
        assertEquals(3, get(API + "querySmartScorePage?pageNum=1&pageSize=10&studentName=王五").getJSONObject("data").getIntValue("totalCount"));
    }

    @Test
    void averageScoreIsPerSubjectOfTheStudentsGrade() {
        // Entries are per subject for student 1: (80 + 90) / 2 = 85 for subject 1, then the single
        // 70 for subject 2.
        JSONArray averages = get(API + "averageScore?tenantId=1").getJSONArray("data");

        assertEquals(2, averages.size());
        assertEquals(85.0, averages.getJSONObject(0).getDoubleValue("averageScore"));
        assertEquals(70.0, averages.getJSONObject(1).getDoubleValue("averageScore"));
    }

    @Test
    void teacherMessageFollowsTheScoreBand() {
        // The numeric text picks a message by score band, and text that is not a number gives an
        // error message instead.
        assertEquals("成绩优秀，继续保持！", get(API + "teacherMessage?str=95").getString("data"));
        assertEquals("成绩合格，还有进步空间，加油！", get(API + "teacherMessage?str=60").getString("data"));
        assertEquals("分数格式不正确", get(API + "teacherMessage?str=abc").getString("msg"));
    }

    @Test
    void studentExamsAndHistoricalResults() {
        // Student 1 has three semester and exam combinations; totalName joins the semester name
        // with the exam name.
        JSONArray exams = get(API + "studentExamName?studentId=1").getJSONArray("data");
        assertEquals(3, exams.size());
        assertEquals("2025下期中", exams.getJSONObject(0).getString("totalName"));

        // Subject 1 with exam type 1 gives the 80 then the 90, so the semester 2 entry is second.
        JSONArray history = get(API + "historicalExam?studentId=1&subjectId=1&examTypeId=1").getJSONArray("data");
        assertEquals(2, history.size());
        assertEquals("2026上", history.getJSONObject(1).getString("semester"));
        assertEquals(90.0, history.getJSONObject(1).getDoubleValue("score"));
    }

    @Test
    void classExamsAndTeachingResults() {
        // Student 2 is in class 1, whose scores cover the same three exam combinations.
        JSONArray exams = get(API + "teachingResultsExamName?studentId=2").getJSONArray("data");
        assertEquals(3, exams.size());
        assertEquals("一班", exams.getJSONObject(0).getString("schoolClass"));

        // Class 1, subject 1, exam type 1 matches 80, 90 and 60; the first entry is the 90.
        JSONArray results = get(API + "teachingResults?classId=1&subjectId=1&examNameId=1").getJSONArray("data");
        assertEquals(3, results.size());
        assertEquals(90.0, results.getJSONObject(0).getDoubleValue("score"));
    }
}
