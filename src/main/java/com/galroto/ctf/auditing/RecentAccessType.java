package com.galroto.ctf.auditing;

/**
 * The kinds of recently accessed entries kept per user: projects and other objects.
 */
public enum RecentAccessType {
    PROJECTS,
    OBJECTS
}
