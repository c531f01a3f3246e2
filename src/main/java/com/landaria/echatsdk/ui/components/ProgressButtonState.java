/*
 * Display states of ProgressButton, each mapped to colors, icons and progress in setState.
 */
package com.landaria.echatsdk.ui.components;

public enum ProgressButtonState {
    NORMAL,
    PROGRESS,
    SUCCESS,
    FAILED,
    NONE
}
