/*
 * Profile of one student, filled by Gson. The field names must match the reply keys exactly,
 * including corsename, father_name and F_Phone, so renaming a field leaves it null. The profile
 * dialog shows corsename and sectionname as "Class 5, B".
 */
package com.ralnetor.sanskarenglishbssr.model;

public class StudentDetails {
    private String status;
    private String name;
    private String corsename;
    private String sectionname;
    private String rollno;
    private String father_name;
    private String F_Phone;
    private String childimg;

    public String getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getCorsename() {
        return corsename;
    }

    public String getSectionname() {
        return sectionname;
    }

    public String getRollno() {
        return rollno;
    }

    public String getFather_name() {
        return father_name;
    }

    public String getF_Phone() {
        return F_Phone;
    }

    public String getChildimg() {
        return childimg;
    }
}
