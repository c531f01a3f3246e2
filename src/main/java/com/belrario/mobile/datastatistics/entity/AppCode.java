/*
 * Fixed set of app codes, APP001 through APP006.
 */
package com.belrario.mobile.datastatistics.entity;

/**
 * app编码
 */
public enum AppCode {
    APP001,
    APP002,
    APP003,
    APP004,
    APP005,
    APP006
}
