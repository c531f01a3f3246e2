package com.brilaria.xtrendlite.dao;

/**
 * Base of the app's data access objects; each reaches its tables through
 * {@link DatabaseManager} and {@link DatabaseHelper}.
 */
public abstract class BaseDao implements DaoMarker {
}
