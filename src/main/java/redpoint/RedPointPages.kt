package redpoint

/**
 * Tab types (pages) of the red point list that are named in code; see also
 * app.redpoint.ConfigHolder for the main and personal pages.
 */
object RedPointPages {
    /** The product detail page. */
    val productDetail: Int = 3
}
