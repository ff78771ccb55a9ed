package com.cyterel.efoto.event;

/**
 * Asks the schedule list to load again.
 */
public class RefreshEvent {
}
