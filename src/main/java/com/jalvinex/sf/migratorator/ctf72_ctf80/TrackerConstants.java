package com.jalvinex.sf.migratorator.ctf72_ctf80;

/** Defines several tracker-related constant values. */
interface TrackerConstants {

    /** the type of the field when it is a customizable field. */
    String FIELD_TYPE_CUSTOMIZABLE = "customizable";

    /** the name of the team field. */
    String TEAM_FIELD_NAME = "team";

    /** type of the field when it is a user defined field. */
    String FIELD_TYPE_USERDEFINED = "userdefined";

    // priority constants
    int PRIORITY_HIGHEST = 1;
    int PRIORITY_HIGH = 2;
    int PRIORITY_MEDIUM = 3;
    int PRIORITY_LOW = 4;
    int PRIORITY_LOWEST = 5;
    /**
     * None is 0, below PRIORITY_HIGHEST.
     */
    int PRIORITY_NONE = 0;

    // all priority values, and the priority values without "none"
    int[] PRIORITY_ARRAY = new int[] {PRIORITY_NONE, PRIORITY_HIGHEST, PRIORITY_HIGH, PRIORITY_MEDIUM, PRIORITY_LOW, PRIORITY_LOWEST};
    int[] PRIORITY_DEFAULT_ARRAY = new int[] {PRIORITY_HIGHEST, PRIORITY_HIGH, PRIORITY_MEDIUM, PRIORITY_LOW, PRIORITY_LOWEST};
}
