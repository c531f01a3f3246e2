/*
 * Empty serializable type whose instances carry no data beyond their class.
 */
package app.model2;

import java.io.Serializable;

public class Marker implements Serializable {
}
