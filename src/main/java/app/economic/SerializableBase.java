/*
 * Empty Serializable base type; subclasses become Serializable without declaring it themselves.
 */
package app.economic;

import java.io.Serializable;

public class SerializableBase implements Serializable {
}
