package event;

/**
 * The user voted in a guess; guess pages reload their data.
 */
public class GuessDataChangedEvent {
}
