/*
 * Empty serializable base type that passes Serializable to its subclasses.
 */
package com.common.lib.language;

import java.io.Serializable;

public class SerializableLanguageBase implements Serializable {
}
