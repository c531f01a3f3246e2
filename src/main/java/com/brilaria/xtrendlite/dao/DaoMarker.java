package com.brilaria.xtrendlite.dao;

/**
 * <b>功能描述：</b>数据层<br>
 */
public interface DaoMarker {
}
