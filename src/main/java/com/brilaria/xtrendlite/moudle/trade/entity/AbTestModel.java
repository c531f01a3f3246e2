package com.brilaria.xtrendlite.moudle.trade.entity;

import java.io.Serializable;

/**
 * The A/B test part of a popup. The server sends it with the popup; no screen reads a field of it yet.
 */
public class AbTestModel implements Serializable {
}
