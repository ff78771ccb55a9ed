package com.cyterel.efoto.event;

/**
 * A bus event that carries nothing; the upload screen only takes note of it.
 */
public class Marker {
}
