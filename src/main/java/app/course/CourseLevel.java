/*
 * Serializable entry with a course name, description and int course type; CourseType keeps a list
 * of these, and fields read null or 0 until set.
 */
package app.course;

import java.io.Serializable;

public class CourseLevel implements Serializable {
    private String courseName, desc;
    private int courseType;

    public String getCourseName() {
        return courseName;
    }

    public int getCourseType() {
        return courseType;
    }

    public String getDesc() {
        return desc;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
