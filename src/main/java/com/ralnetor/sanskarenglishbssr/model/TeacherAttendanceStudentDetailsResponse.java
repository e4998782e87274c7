/*
 * The outer class holds no data. Its nested row serves StudentAdapter and is the base of
 * StatusWiseStudent rows.
 */
package com.ralnetor.sanskarenglishbssr.model;

public class TeacherAttendanceStudentDetailsResponse {

    public static class ResultBean {
        private String studentname;
        private String imgurl;

        public String getStudentname() {
            return studentname;
        }

        public String getImgurl() {
            return imgurl;
        }
    }
}
