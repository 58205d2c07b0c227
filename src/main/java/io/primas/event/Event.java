package io.primas.event;

/**
 * Carries no data; the common event that list screens listen for.
 */
public class Event {
}
