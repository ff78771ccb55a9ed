package com.cyterel.efoto.event;

/**
 * Posted on RxBus after a new album was created.
 */
public class GalleryCreatedEvent {
}
