CREATE TABLE IF NOT EXISTS smart_user (
    id INT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(64),
    school_class INT,
    card_no VARCHAR(64),
    head_image VARCHAR(512),
    bs_student_no VARCHAR(64),
    gzh_open_id VARCHAR(64),
    student_id INT
);

CREATE TABLE IF NOT EXISTS smart_class (
    id INT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(64),
    grade_id INT,
    grade_name VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS smart_device (
    id INT AUTO_INCREMENT PRIMARY KEY,
    num VARCHAR(64),
    name VARCHAR(64),
    address VARCHAR(128),
    state INT
);

CREATE TABLE IF NOT EXISTS smart_face_discern (
    id INT AUTO_INCREMENT PRIMARY KEY,
    user_id INT,
    name VARCHAR(64),
    id_num VARCHAR(64),
    sn VARCHAR(64),
    type VARCHAR(64),
    location VARCHAR(128),
    image VARCHAR(512),
    date_time DATETIME
);

CREATE TABLE IF NOT EXISTS smart_face_discern_test (
    id INT AUTO_INCREMENT PRIMARY KEY,
    user_id INT,
    name VARCHAR(64),
    id_num VARCHAR(64),
    sn VARCHAR(64),
    type VARCHAR(64),
    location VARCHAR(128),
    image VARCHAR(512),
    date_time DATETIME
);

CREATE TABLE IF NOT EXISTS smart_notification (
    id INT AUTO_INCREMENT PRIMARY KEY,
    user_id INT,
    user_name VARCHAR(64),
    type_name VARCHAR(64),
    location VARCHAR(128),
    image VARCHAR(512),
    date_time DATETIME,
    type INT
);

CREATE TABLE IF NOT EXISTS smart_attendance (
    id INT AUTO_INCREMENT PRIMARY KEY,
    user_id INT,
    xw_user_name VARCHAR(64),
    attend_time DATETIME,
    start_time DATETIME,
    status INT
);

CREATE TABLE IF NOT EXISTS smart_qrcode (
    id INT AUTO_INCREMENT PRIMARY KEY,
    create_time DATETIME
);

CREATE TABLE IF NOT EXISTS smart_car_access (
    id INT AUTO_INCREMENT PRIMARY KEY,
    enter_time DATETIME
);

CREATE TABLE IF NOT EXISTS smart_family_index (
    id INT AUTO_INCREMENT PRIMARY KEY,
    student_no VARCHAR(64),
    parent_phone VARCHAR(32),
    index_data INT
);

CREATE TABLE IF NOT EXISTS smart_score (
    id INT AUTO_INCREMENT PRIMARY KEY,
    user_id INT,
    semester_id INT,
    subject_id INT,
    exam_type_id INT,
    score DOUBLE
);

CREATE TABLE IF NOT EXISTS smart_score_manage (
    id INT AUTO_INCREMENT PRIMARY KEY,
    type VARCHAR(64),
    name VARCHAR(64),
    full_score DOUBLE
);

CREATE TABLE IF NOT EXISTS smart_evaluate_teacher (
    id INT AUTO_INCREMENT PRIMARY KEY,
    card_no VARCHAR(64),
    name VARCHAR(64),
    term VARCHAR(64),
    type VARCHAR(64),
    item_scores TEXT,
    score DOUBLE,
    deleted INT DEFAULT 0
);

CREATE TABLE IF NOT EXISTS smart_semester (
    id INT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS smart_subject (
    id INT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(64),
    grade_id INT
);

CREATE TABLE IF NOT EXISTS smart_exam_type (
    id INT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(64),
    subject_id INT
);
