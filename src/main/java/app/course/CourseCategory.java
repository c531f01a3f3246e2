/*
 * Serializable named group with a description and a list of course details; every member is a
 * plain getter or setter, and fields stay null until set.
 */
package app.course;

import java.io.Serializable;
import java.util.List;

public class CourseCategory implements Serializable {
    private String name, desc;
    private List<CourseDetail> courses;

    public List<CourseDetail> getCourses() {
        return courses;
    }

    public String getDesc() {
        return desc;
    }

    public void setCourses(List<CourseDetail> courses) {
        this.courses = courses;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
