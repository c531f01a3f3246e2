package app.video

import app.edu.video.EduVideo

/**
 * Holds one EduVideo; the val reference cannot be reassigned.
 */
class VideoWrapper(
    val video: EduVideo
)
