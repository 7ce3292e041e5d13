package com.galroto.ctf.common.server.types;

/**
 * The kinds of planning folders.
 */
public enum EnumPlanningFolderType {
    Standard, Release, Iteration
}
