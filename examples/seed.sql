-- 示例数据: 一个班级、一个门禁设备、一个学生(终端编号1001)和他的家长(公众号openId)
INSERT INTO smart_class (id, name) VALUES (1, '一年级1班');
INSERT INTO smart_device (num, name, address, state) VALUES ('SN001', '南门进校', '南门', 1);
INSERT INTO smart_user (id, name, school_class, bs_student_no) VALUES (1, '张三', 1, '1001');
INSERT INTO smart_user (name, gzh_open_id, student_id) VALUES ('张父', 'openid-parent-1', 1);
