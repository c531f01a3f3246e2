package app.video

import video.EduVideoObj

/**
 * Holds one EduVideoObj; the val reference cannot be reassigned.
 */
class VideoWrapper(
    val video: EduVideoObj
)
