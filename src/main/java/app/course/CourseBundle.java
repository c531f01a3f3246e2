/*
 * Serializable container pairing a list of course videos with a list of course details; getters
 * return the stored list references, which stay null until set.
 */
package app.course;

import java.io.Serializable;
import java.util.List;

public class CourseBundle implements Serializable {
    private List<CourseVideo> videos;
    private List<CourseDetail> courses;

    public List<CourseDetail> getCourses() {
        return courses;
    }

    public List<CourseVideo> getVideos() {
        return videos;
    }

    public void setCourses(List<CourseDetail> courses) {
        this.courses = courses;
    }

    public void setVideos(List<CourseVideo> videos) {
        this.videos = videos;
    }
}
