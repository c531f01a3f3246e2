/*
 * Fixed set of product codes: DJ0001 and JH0001.
 */
package com.belrario.mobile.datastatistics.entity;

/**
 * 产品编码
 */
public enum ProductCode {
    DJ0001,
    JH0001
}
