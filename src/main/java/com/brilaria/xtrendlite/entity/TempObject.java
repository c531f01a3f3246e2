/*
 * Serializable type with no fields, methods or behaviour of its own.
 */
package com.brilaria.xtrendlite.entity;

import java.io.Serializable;

public class TempObject implements Serializable {
    // 临时的一个空类
}
