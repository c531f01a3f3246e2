/*
 * Carries no data; only its type tells receivers an event happened.
 */
package com.brilaria.xtrendlite.moudle.product.event;

public class EmptyEventC {
}
